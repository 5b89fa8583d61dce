/*
 * Callbacks for a WebSocket's lifecycle: opening with the handshake response, incoming messages,
 * pongs, close with code and reason, and failures.
 */
package com.calvenor.krunner.httpUtils.websocket;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public interface WebSocketListener {
    void onOpen(WebSocket webSocket, Response response);

    void onMessage(ResponseBody message) throws IOException;

    void onPong(Buffer payload);

    void onClose(int code, String reason);

    void onFailure(IOException e,Response response);
}
