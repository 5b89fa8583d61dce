/*
 * Lets a screen control a car over a websocket that is opened in onResume and closed in onPause.
 * On open, the socket sends an auth message carrying the member id. The auth reply is decrypted
 * with a fixed key and yields a session key in CarControlWS.AES_OPEN_KEY, and control messages can
 * be sent only after that. A command shows a loading dialog, arms a 15-second timeout and sends
 * its message; the CONTROL acknowledgement and the CONTROL_BACKPACK final result are matched
 * through idMap and reported on ControlResult. If a send fails, the command is kept in controlType
 * and sent again once the new connection is authenticated.
 */
package com.calvenor.krunner.business.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.util.Base64;

import com.google.gson.Gson;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.WSCarControlBean;
import com.calvenor.krunner.command.CarControlWS;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.common.WebSCommand;
import com.calvenor.krunner.enums.CarControlType;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.httpUtils.websocket.WebSocket;
import com.calvenor.krunner.httpUtils.websocket.WebSocketCall;
import com.calvenor.krunner.httpUtils.websocket.WebSocketListener;
import com.calvenor.krunner.tcpbean.ControlBody;
import com.calvenor.krunner.tcpbean.MsgType;
import com.calvenor.krunner.tcpbean.RespBody;
import com.calvenor.krunner.utils.AES;
import com.calvenor.krunner.utils.L;
import com.calvenor.krunner.utils.LoadingDialog;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 描述：控车基类
 */

public class CarControlWSActivity extends BaseActivity {

    /** The results of car control over the websocket, as the old screens receive them. */
    public interface ControlResult {
        void onHonkSuccess();

        void onOpenSuccess();

        void onCloseSuccess();

        void onStopRentSuccess();

        void onControlError();

        /**
         * prompt is a string resource id, for example R.string.car_is_not_online when an
         * acknowledgement carries err 404.
         */
        void onRequestError(int prompt);

        void onRequestTimeout();
    }

    /**
     * Default means nothing is pending; any other value is a command whose send failed and is
     * replayed after the next auth reply.
     */
    private CarControlType controlType = CarControlType.Default;
    /**
     * The order of the last command sent, which is used when a failed command is replayed.
     */
    private OrderBean.Content.Order defaultOrder;
    private Handler handler;
    private ControlResult result;
    private WebSocket client;
    private WebSCommand webSCommand;
    private LoadingDialog loadingDialog;
    /**
     * Maps a reply id to the command number from the first reply seen with that id, so a
     * CONTROL_BACKPACK result can pick the right success callback.
     */
    private Map<String, Integer> idMap = new ArrayMap<>();

    public void setCallback(ControlResult result) {
        this.result = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here on the UI thread; controlCar creates one only if this has not run yet.
        handler = new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a fresh connection, matching the close in onPause.
        initWebSocket();
        webSCommand = WebSCommand.getInstance();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (client != null) {
            try {
                // Close code 1000 is a normal websocket closure.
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
        L.i("WebSocketCall", "onStart");
        Request request = new Request.Builder().url(API.WS_URL + "carcontrol/websocket").build();
        WebSocketCall webSocketCall = WebSocketCall.create(OkHttpUtils.getInstance().getOkHttpClient(), request);
        webSocketCall.enqueue(new WebSocketListener() {
            private final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                L.i("WebSocketCall", "onOpen");
                // Storing the socket lets controlCar send. The auth message goes out at once with
                // the stored member id, which is an empty string if none is saved.
                client = webSocket;
                try {
                    client.sendMessage(webSCommand.authMessage((String) SPUtils.get(mContext, "memberid", "")));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e, Response response) {
                L.i("WebSocketCall", "onFailure");
                // A failure immediately starts a new connection attempt by calling initWebSocket
                // again.
                initWebSocket();
            }

            @Override
            public void onMessage(ResponseBody message) throws IOException {
                // The frame is read in full as UTF-8 on the socket's thread; handling then moves
                // to the UI thread because it touches the dialog, the handler and the callbacks.
                final String content = message.source().readByteString().utf8();
                message.source().close();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        L.i("WebSocketCall", "onMessage:" + content);
                        if (content == null) {
                            result.onRequestError(R.string.server_error);
                            handler.removeCallbacks(timeOutRun);
                        } else {
                            final WSCarControlBean bean = new Gson().fromJson(content, WSCarControlBean.class);
                            // Code 0 is dispatched by message type; any other code reports
                            // server_error, cancels the timeout and closes the dialog if one
                            // exists.
                            if (bean.getCode() == 0) {
                                switch (MsgType.forValue(bean.getType())) {
                                    case AUTH://认证
                                        // The auth content is Base64 (NO_WRAP) AES ciphertext
                                        // decrypted with the fixed CarControlWS.AES_PRIVATE_KEY.
                                        // Its session_key replaces AES_OPEN_KEY, which
                                        // getControlBody uses for every later reply and which
                                        // controlCar checks before sending.
                                        String aesDecode = new String(new AES(CarControlWS.AES_PRIVATE_KEY.getBytes()).decrypt(Base64.decode(bean.getContent(), Base64.NO_WRAP), CarControlWS.AES_PRIVATE_KEY.getBytes()));
                                        L.i("解密");
                                        L.i("jsonBody", aesDecode);
                                        RespBody respBody = new Gson().fromJson(aesDecode, RespBody.class);
                                        CarControlWS.AES_OPEN_KEY = respBody.getSession_key();
                                        // Replays a command whose send failed before the
                                        // reconnect, using the order it was sent with.
                                        if (controlType != CarControlType.Default) {
                                            controlCar(controlType.getValue(), defaultOrder);
                                        }
                                        break;
                                    case CONTROL://请求回调
                                        ControlBody controlBody = getControlBody(bean.getContent());
                                        if (idMap.get(controlBody.getId()) == null) {
                                            idMap.put(controlBody.getId(), controlBody.getCmd());
                                        }
                                        // err 0 only shows a toast and keeps the dialog and
                                        // timeout until the final result arrives. 404, 403, 401
                                        // and 505 each map to a message resource through
                                        // requestError; any other value is ignored, so the timeout
                                        // still fires.
                                        switch (Integer.valueOf(controlBody.getErr())) {
                                            case 0:
                                                T.showShort(mContext, "请求已发送成功，请稍等");
                                                break;
                                            case 404:
                                                requestError(R.string.car_is_not_online);
                                                break;
                                            case 403:
                                                requestError(R.string.order_is_dispatch);
                                                break;
                                            case 401:
                                                requestError(R.string.order_is_error);
                                                break;
                                            case 505:
                                                requestError(R.string.server_error);
                                                break;
                                        }
                                        break;
                                    case CONTROL_BACKPACK:
                                        // A final result always cancels the timeout and closes the
                                        // dialog, before its outcome is examined.
                                        handler.removeCallbacks(timeOutRun);
                                        loadingDialog.cancel();
                                        ControlBody reply = getControlBody(bean.getContent());
                                        // A non-zero err reports onControlError. On success, the
                                        // recorded command picks the callback: 1 honk, 2 open, 3
                                        // close, 8 stop rent. An unknown id returns from the
                                        // runnable without touching the table.
                                        if (reply.getErr() != 0) {
                                            result.onControlError();
                                        } else {
                                            if (idMap.get(reply.getId()) == null) {
                                                return;
                                            }
                                            switch (idMap.get(reply.getId())) {
                                                case 1://鸣笛
                                                    result.onHonkSuccess();
                                                    break;
                                                case 2://开门
                                                    result.onOpenSuccess();
                                                    break;
                                                case 3://关门
                                                    result.onCloseSuccess();
                                                    break;
                                                case 8://停止租车
                                                    result.onStopRentSuccess();
                                                    break;
                                            }
                                        }
                                        // Removing the id means a repeated final result for the
                                        // same id finds no entry and returns early.
                                        idMap.remove(reply.getId());
                                        break;
                                }
                            } else {
                                result.onRequestError(R.string.server_error);
                                handler.removeCallbacks(timeOutRun);
                                if (loadingDialog != null) {
                                    loadingDialog.cancel();
                                }
                            }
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
            }
        }) ;
    }

    /**
     * 描述：鸣笛
     */
    public void honkingCar(OrderBean.Content.Order order) {
        showLoadingDialog();
        controlCar(1, order);

    }

    /**
     * 描述：开门
     */
    public void openDoor(OrderBean.Content.Order order) {
        showLoadingDialog();
        controlCar(2, order);
    }

    /**
     * 描述：关门
     */
    public void closeDoor(OrderBean.Content.Order order) {
        showLoadingDialog();
        controlCar(3, order);
    }

    /**
     * 描述：停止租车
     */
    public void stopRent(OrderBean.Content.Order order) {
        showLoadingDialog();
        controlCar(8, order);
    }

    private void controlCar(int cmd, OrderBean.Content.Order order) {
        idMap.clear();
        // A command is refused until both a socket and a session key exist; the dialog opened by
        // the public method is closed and a toast is shown. Because a refused command is not
        // stored in controlType, it is not replayed.
        if (CarControlWS.AES_OPEN_KEY.isEmpty() || client == null) {
            T.showShort(mContext, "正在连接车辆，请稍等");
            loadingDialog.cancel();
        } else {
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(timeOutRun, 15 * 1000);// 15秒超时
            // WebSCommand builds the message with id 0 from the order fields and the stored member
            // id.
            String message = webSCommand.ControlMessage(cmd, 0, order.getCarId(),
                    order.getOrderId(), order.getOrderType(), order.getCarTypeId(), (String) SPUtils.get(mContext, "memberid", ""));
            defaultOrder = order;
            try {
                client.sendMessage(message);
                // A successful send clears any pending replay.
                controlType = CarControlType.Default;
            } catch (IOException e) {
                L.i("WebSocketCall", e.getMessage());
                // A failed send stores the command for replay after the reconnect; defaultOrder
                // already holds its order.
                controlType = CarControlType.forValue(cmd);
                initWebSocket();
            }
        }
    }


    /**
     * 描述：处理控制返回信息
     */
    private ControlBody getControlBody(String content) {
        // Uses the same Base64 and AES scheme as the auth reply, but with the session key from
        // AES_OPEN_KEY instead of the fixed key.
        String jsonBody = new String(new AES(CarControlWS.AES_OPEN_KEY.getBytes()).decrypt(Base64.decode(content, Base64.NO_WRAP), CarControlWS.AES_OPEN_KEY.getBytes()));
        L.i("解密");
        L.i("jsonBody", jsonBody);
        return new Gson().fromJson(jsonBody, ControlBody.class);
    }

    /**
     * Fires 15 s after a send unless a final result, an error acknowledgement or a non-zero code
     * cancels it. It then closes the dialog and reports onRequestTimeout, but only if a callback
     * is set.
     */
    private Runnable timeOutRun = new Runnable() {
        @Override
        public void run() {
            if (result != null) {
                loadingDialog.cancel();
                result.onRequestTimeout();
            }

        }
    };

    /**
     * Handles every acknowledgement error the same way: the message id goes to the callback, the
     * timeout is cancelled and the dialog is closed.
     */
    private void requestError(int messageRes) {
        result.onRequestError(messageRes);
        handler.removeCallbacks(timeOutRun);
        loadingDialog.cancel();
    }

    private void showLoadingDialog() {
        // The dialog is created once, made not cancelable by touching outside it, and reused for
        // later commands.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.loadingDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCloseSelf(false);
        }
        loadingDialog.show();
    }

}
