/*
 * Wraps OkHttp's websocket in this package's WebSocket and WebSocketListener types. enqueue opens
 * the connection; on open it builds an adapter whose send methods forward to OkHttp's socket and
 * throw IOException when a frame is refused. Incoming frames, closing and failure are translated
 * into the listener's callbacks.
 */
package com.calvenor.krunner.httpUtils.websocket;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ByteString;

/**
 * Opens a websocket with OkHttp's client and reports it through this package's listener: text
 * and binary frames arrive as a ResponseBody of type WebSocket.TEXT or BINARY.
 */
public class WebSocketCall {
    private final OkHttpClient client;
    private final Request request;

    private WebSocketCall(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public static WebSocketCall create(OkHttpClient client, Request request) {
        return new WebSocketCall(client, request);
    }

    public void enqueue(final WebSocketListener listener) {
        client.newWebSocket(request, new okhttp3.WebSocketListener() {
            private WebSocket socket;

            @Override
            public void onOpen(final okhttp3.WebSocket ws, Response response) {
                socket = new WebSocket() {
                    @Override
                    public void sendMessage(RequestBody message) throws IOException {
                        Buffer b = new Buffer();
                        message.writeTo(b);
                        // A body typed WebSocket.TEXT is sent as a text frame read as UTF-8; any
                        // other type is sent as a binary frame.
                        boolean ok = TEXT.equals(message.contentType()) ? ws.send(b.readUtf8()) : ws.send(b.readByteString());
                        check(ok);
                    }

                    @Override
                    public void sendPing(Buffer payload) throws IOException {
                        check(ws.send(payload.readByteString()));
                    }

                    @Override
                    public void sendMessage(String text) throws IOException {
                        check(ws.send(text));
                    }

                    @Override
                    public void close(int code, String reason) throws IOException {
                        ws.close(code, reason);
                    }
                };
                listener.onOpen(socket, response);
            }

            @Override
            public void onMessage(okhttp3.WebSocket ws, String text) {
                // Text frames are wrapped with type TEXT and binary frames with type BINARY, so
                // the listener can tell them apart by contentType.
                deliver(ResponseBody.create(WebSocket.TEXT, text));
            }

            @Override
            public void onMessage(okhttp3.WebSocket ws, ByteString bytes) {
                deliver(ResponseBody.create(WebSocket.BINARY, bytes));
            }

            private void deliver(ResponseBody body) {
                try {
                    listener.onMessage(body);
                } catch (IOException e) {
                    // An IOException thrown by the listener is passed back to its own onFailure,
                    // with no response.
                    listener.onFailure(e, null);
                }
            }

            @Override
            public void onClosing(okhttp3.WebSocket ws, int code, String reason) {
                // Answering the peer's close completes the close handshake; onClosed then tells
                // the listener.
                ws.close(code, reason);
            }

            @Override
            public void onClosed(okhttp3.WebSocket ws, int code, String reason) {
                listener.onClose(code, reason);
            }

            @Override
            public void onFailure(okhttp3.WebSocket ws, Throwable t, Response response) {
                // OkHttp can hand over any Throwable; anything that is not an IOException is
                // wrapped, so the listener always gets an IOException.
                listener.onFailure(t instanceof IOException ? (IOException) t : new IOException(t), response);
            }
        });
    }

    /**
     * OkHttp's send returns false when the message cannot be queued, for example while the socket
     * is closing or closed; that becomes an IOException here.
     */
    private static void check(boolean sent) throws IOException {
        if (!sent) {
            throw new IOException("websocket closed");
        }
    }
}
