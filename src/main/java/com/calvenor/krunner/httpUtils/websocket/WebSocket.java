/*
 * Sending side of a WebSocket connection: body or text messages, pings, and close with a status
 * code and reason. TEXT and BINARY are the media types that mark a message body as text or binary.
 */
package com.calvenor.krunner.httpUtils.websocket;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

public interface WebSocket {
    MediaType TEXT   = MediaType.parse("application/vnd.okhttp.websocket+text; charset=utf-8");
    MediaType BINARY = MediaType.parse("application/vnd.okhttp.websocket+binary");

    void sendMessage(RequestBody message) throws IOException;

    void sendPing(Buffer payload) throws IOException;

    void sendMessage(String text) throws IOException;

    void close(int code, String reason) throws IOException;

}
