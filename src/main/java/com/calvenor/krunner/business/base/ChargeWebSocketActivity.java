/*
 * Keeps a charging websocket open while the screen is in the foreground and forwards server
 * messages to a WebSocketCallBack. onResume opens the connection and onPause closes it.
 * chargingStatus becomes true once the open has been reported on the UI thread, and false on
 * failure or close. Each incoming message is parsed first as ErrorBean for its code and type, then
 * again as ChargeBean or MessageBean, and is dispatched on the UI thread. sendMessage writes
 * requests built by CommonUtils.requestParamsWeb through the current connection.
 */
package com.calvenor.krunner.business.base;

import android.app.Activity;

import com.google.gson.Gson;
import com.calvenor.krunner.business.beans.ChargeBean;
import com.calvenor.krunner.business.beans.ErrorBean;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.httpUtils.websocket.WebSocket;
import com.calvenor.krunner.httpUtils.websocket.WebSocketCall;
import com.calvenor.krunner.httpUtils.websocket.WebSocketListener;
import com.calvenor.krunner.utils.L;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 描述：充电WebSocket
 */

public class ChargeWebSocketActivity extends Activity {


    /**
     * Must be set before onResume, because onOpen and every message call it.
     */
    private WebSocketCallBack callback;
    private WebSocket client;
    /**
     * True from the reported open until a failure or close; callers can also set it directly.
     */
    private boolean chargingStatus = false;

    public void setChargingStatus(boolean chargingStatus){
        this.chargingStatus = chargingStatus;
    }

    public boolean getChargingStatus(){
        return chargingStatus;
    }

    public void setCallback(WebSocketCallBack webSocketCallback) {
        this.callback = webSocketCallback;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initWebSocket();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (client != null) {
            try {
                // Close code 1000 is a normal websocket closure; the next onResume opens a new
                // connection.
                client.close(1000, "close");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initWebSocket() {
        // Connects to a fixed charging endpoint written here, rather than one built from
        // API.WS_URL.
        Request request = new Request.Builder().url("ws://m.carshare.example:23692/kr-is/app/charging/websocket").build();
        WebSocketCall webSocketCall = WebSocketCall.create(OkHttpUtils.getInstance().getOkHttpClient(), request);
        webSocketCall.enqueue(new WebSocketListener() {
            private final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                L.i("WebSocketCall", "onOpen");
                client = webSocket;
                // onOpen arrives off the UI thread; the callback and the status update are posted
                // to the UI thread, so the status turns true only after onOpened returns.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        L.i("onOpened");
                        callback.onOpened();
                        setChargingStatus(true);
                    }
                });

            }

            @Override
            public void onFailure(IOException e, Response response) {
                L.i("WebSocketCall", "onFailure");
                // A failure only clears the status; no reconnect is attempted here.
                setChargingStatus(false);
            }

            @Override
            public void onMessage(ResponseBody message) throws IOException {
                final String content = message.source().readByteString().utf8();
                message.source().close();
                L.i("WebSocketCall", content);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final ErrorBean bean = new Gson().fromJson(content, ErrorBean.class);
                        if (bean.getCode() == 0) {
                            // requestStop and requestStart carry no body. Every type other than
                            // requestStart is also parsed as ChargeBean, so a requestStop message
                            // goes through that parse too before matching none of the later types.
                            if (bean.getType().equals("requestStop")) {
                                callback.requestStop();
                            }
                            if (bean.getType().equals("requestStart")) {
                                callback.requestStart();
                            } else {
                                ChargeBean chargeBean = new Gson().fromJson(content, ChargeBean.class);
                                if (bean.getType().equals("requestStartCallback")) {
                                    callback.requestStartCallBack(chargeBean);
                                }
                                if (bean.getType().equals("polling")) {
                                    callback.polling(chargeBean);
                                }
                                if (bean.getType().equals("login")) {
                                    callback.login(chargeBean);
                                }
                            }
                        } else if (bean.getCode() == -1) {
                            // Code -1 carries server text in content.data.message, which is passed
                            // to callBack; messages with any other non-zero code are ignored.
                            MessageBean messageBean = new Gson().fromJson(content, MessageBean.class);
                            callback.callBack(messageBean.getContent().getData().getMessage());
                        }
                    }
                });
            }

            @Override
            public void onPong(Buffer payload) {
                L.i("WebSocketCall", "onPong:");
            }

            @Override
            public void onClose(int code, String reason) {
                L.i("WebSocketCall", "onClose:");
                sendExecutor.shutdown();
                setChargingStatus(false);
            }
        });
    }

    public void sendMessage(String portName, Map<String, String> map) {


        try {
            // requestParamsWeb turns portName and the map into the outgoing message; a send
            // failure is only logged, and the caller is not told.
            client.sendMessage(CommonUtils.requestParamsWeb(portName, map));
        } catch (IOException e) {
            L.i("WebSocketCall", e.getMessage());
        }

    }
}
