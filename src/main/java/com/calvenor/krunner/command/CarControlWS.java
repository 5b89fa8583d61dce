/*
 * Sends car commands (honk, unlock, lock, end rental) over a WebSocket and reports the results
 * through CarControlWSResult. A command first records the requested type and order and starts a
 * 15-second timeout. If there is no socket or no session key yet, it authenticates with the stored
 * member id instead of sending. The auth reply is decrypted with the private key to obtain a
 * session key, and the queued command is then replayed. Each command is acknowledged twice: a
 * CONTROL reply maps the reply id to the command number, and a later CONTROL_BACKPACK reply with
 * the same id completes it. Replies are parsed on an IO thread and delivered on the main thread,
 * where the numeric outcome selects the callback.
 */
package com.calvenor.krunner.command;

import android.content.Context;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.beans.WSCarControlBean;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.common.WebSCommand;
import com.calvenor.krunner.enums.CarControlType;
import com.calvenor.krunner.tcpbean.ControlBody;
import com.calvenor.krunner.tcpbean.MsgType;
import com.calvenor.krunner.tcpbean.RespBody;
import com.calvenor.krunner.utils.AES;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.L;
import com.calvenor.krunner.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 *
 * 车辆控制协议
 */
public class CarControlWS {
    /**
     * Set only in onOpen and cleared in onClosed and onDestroy. A null value makes the next
     * command reconnect.
     */
    private WebSocket webSocketClient;
    private CarControlWSResult result;
    private WebSCommand webSCommand;
    private Context mContext;
    private Handler handler;
    /**
     * Maps the id from a CONTROL reply to the command number that was sent, so the matching
     * CONTROL_BACKPACK reply can be turned back into a command-specific success.
     */
    private Map<String, Integer> idMap = new ArrayMap<>();
    /**
     * Both keys are static, so a session key obtained by one instance is seen by every instance.
     */
    public static String AES_PRIVATE_KEY = "";
    public static String AES_OPEN_KEY = "";
    /**
     * Holds the command waiting for authentication. Default means none is waiting. It is reset
     * once a send succeeds.
     */
    private CarControlType controlType = CarControlType.Default;
    private OrderDb defaultOrder;
    private final String TAG = "CarControlWS";

    /**
     * No connection is made here; the first command opens it.
     */
    public CarControlWS(CarControlWSResult callback) {
        this.result = callback;
        webSCommand = WebSCommand.getInstance();
        mContext = KRunnerApp.getContext();
    }

    /**
     * 1001 is the standard WebSocket "going away" close code. Unlike onDestroy, this keeps the
     * reference and the callback; onClosed clears the reference later.
     */
    public void closed() {
        if (webSocketClient != null)
            webSocketClient.close(1001,"finish");
    }

    /**
     * After this, callbacks and a pending timeout report nothing, because every report checks
     * result first.
     */
    public void onDestroy() {
        if (webSocketClient != null)
            webSocketClient.close(1001,"finish");
        webSocketClient = null;

        result = null;
    }

    private void initWebSocket() {
        // 连接服务器
        final OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        // Each connect builds a new OkHttpClient. Its dispatcher threads are shut down in
        // onClosed.
        Request request = new Request.Builder().url(API.WS_URL + "carcontrol/websocket").build();
        client.newWebSocket(request, new WebSocketListener() {
            /**
             * 连接成功回调
             * @param webSocket 实例对象
             */
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                // The socket is stored only once it is open, so commands sent before this point go
                // through the reconnect path in controlCar.
                webSocketClient = webSocket;
                if (!CommonUtils.isEmpty((String) SPUtils.get(mContext, "memberid", "")))
                    webSocketClient.send(webSCommand.authMessage((String) SPUtils.get(mContext, "memberid", "")));
            }

            /**
             * 接受消息后调
             */
            @Override
            public void onMessage(final WebSocket webSocket, final String content) {
                super.onMessage(webSocket, content);
                // Parsing and decryption run on the IO scheduler. Every outcome is reduced to a
                // ControlBean whose id is either an error code or a command number, and that bean
                // is handled on the main thread.
                Observable.create(new ObservableOnSubscribe<ControlBean>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<ControlBean> subscriber) throws Exception {
                        L.i(TAG, "onMessage:" + content);
                        if (CommonUtils.isEmpty(content)) {
                            // An empty frame and a nonzero top-level code are both sent as -1,
                            // which reaches the default branch below and calls controlError.
                            subscriber.onNext(new ControlBean(-1, "请求失败，请稍后重试"));
                        } else {
                            WSCarControlBean ws = JSON.parseObject(content, WSCarControlBean.class);
                            if (ws.getCode() == 0) {
                                switch (MsgType.forValue(ws.getType())) {
                                    case AUTH:
                                        // Without a private key or any content there is nothing to
                                        // decrypt, so authentication is simply sent again.
                                        if (CommonUtils.isEmpty(AES_PRIVATE_KEY) ||
                                                CommonUtils.isEmpty(ws.getContent())) {
                                            webSocketClient.send(webSCommand.authMessage((String) SPUtils.get(mContext, "memberid", "")));
                                        } else {
                                            // The content is Base64 without line wraps, decrypted
                                            // using the private key bytes, and the resulting JSON
                                            // carries the session key used for all later control
                                            // frames.
                                            String jsonBody = new String(new AES(AES_PRIVATE_KEY.getBytes()).decrypt(Base64.decode(ws.getContent(), Base64.NO_WRAP), AES_PRIVATE_KEY.getBytes()));
                                            RespBody respBody = JSON.parseObject(jsonBody, RespBody.class);
                                            AES_OPEN_KEY = respBody.getSession_key();
                                            // Replays the command that was queued while
                                            // authentication was pending, with the order saved
                                            // earlier.
                                            if (controlType != CarControlType.Default) {
                                                controlCar(controlType.getValue(), defaultOrder);
                                            }
                                        }
                                        break;
                                    case CONTROL:
                                        // The first acknowledgement only records id to command. It
                                        // emits the err code, and err 0 falls into case 0, so no
                                        // success callback fires yet.
                                        ControlBody body = getControlBody(ws.getContent());
                                        if (body.getErr() != 0) {
                                            subscriber.onNext(new ControlBean(body.getErr(), body.getMsg()));
                                        } else {
                                            // A repeated id keeps the command first recorded for
                                            // it.
                                            if (idMap.get(body.getId()) == null) {
                                                idMap.put(body.getId(), body.getCmd());
                                            }
                                            subscriber.onNext(new ControlBean(body.getErr(), body.getMsg()));
                                        }
                                        break;
                                    case CONTROL_BACKPACK:
                                        ControlBody reply = getControlBody(ws.getContent());
                                        // The timestamp and token are saved whenever present, even
                                        // for an id this instance does not know.
                                        if (!CommonUtils.isEmpty(reply.getTimestamp()))
                                            CustomSPUtil.put(mContext, "carTimeStamp", reply.getTimestamp());
                                        if (!CommonUtils.isEmpty(reply.getToken()))
                                            CustomSPUtil.put(mContext, "carToken", reply.getToken());
                                        // Replies whose id was never acknowledged are ignored. For
                                        // example, after openDoor, a CONTROL reply with id X and
                                        // err 0 stores X mapped to 2. A CONTROL_BACKPACK reply
                                        // with id X and err 0 then cancels the timeout and emits
                                        // 2, which calls onOpenSuccess.
                                        if (idMap.get(reply.getId()) != null) {
                                            if (reply.getErr() == 0) {
                                                requestFinish();
                                                subscriber.onNext(new ControlBean(idMap.get(reply.getId()), reply.getMsg()));
                                            } else {
                                                subscriber.onNext(new ControlBean(reply.getErr(), reply.getMsg()));
                                            }
                                            // Removing the id means a duplicate completion reply
                                            // for the same id is ignored.
                                            idMap.remove(reply.getId());
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                subscriber.onNext(new ControlBean(-1, "请求失败，请稍后重试"));
                            }
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ControlBean>() {
                            @Override
                            public void accept(@NonNull ControlBean controlBean) throws Exception {
                                if(!CommonUtils.isEmpty(result))
                                    result.onShowMsg(controlBean.msg);
                                // The cases 1, 2, 3 and 8 match the command numbers used by
                                // honkingCar, openDoor, closeDoor and stopRent. 401 and 404 are
                                // error codes with their own callbacks. Any other nonzero value,
                                // including -1, goes to controlError.
                                switch (controlBean.id) {
                                    case 1:
                                        if(!CommonUtils.isEmpty(result))
                                            result.onHonkSuccess();
                                        break;
                                    case 2:
                                        if(!CommonUtils.isEmpty(result))
                                            result.onOpenSuccess();
                                        break;
                                    case 3:
                                        if(!CommonUtils.isEmpty(result))
                                            result.onCloseSuccess();
                                        break;
                                    case 8:
                                        if(!CommonUtils.isEmpty(result))
                                            result.onStopRentSuccess();
                                        break;
                                    case 401:
                                        // The timeout is cancelled before the callback, so
                                        // "request timed out" is not also shown.
                                        requestFinish();
                                        if(!CommonUtils.isEmpty(result))
                                            result.onOrderFailed();
                                        break;
                                    case 404:
                                        requestFinish();
                                        if(!CommonUtils.isEmpty(result))
                                            result.onCarIsLineDown();
                                        break;
                                    case 0:
                                        break;
                                    default:
                                        controlError();
                                        break;
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // Any exception in the parsing chain, such as a decryption or JSON
                                // failure, ends here as a generic control error.
                                L.i(TAG, "onMessage error:" + throwable.getMessage());
                                controlError();
                            }
                        });
            }

            /**
             * 连接正在断开回调
             */
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                L.i(TAG, "onClosing");
            }

            /**
             * 连接已断开回调
             */
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                L.i(TAG, "onClosed");
                // Stops the threads of this connection's client, since a new client is built on
                // every reconnect.
                client.dispatcher().executorService().shutdownNow();
                webSocketClient = null;
            }

            @Override
            public void onFailure(WebSocket webSocket, final Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                L.i(TAG, "onFailure");
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<String> subscriber) throws Exception {
                        // Only three message fragments produce a user message. For any other
                        // failure nothing is emitted, so onControlError is not called and the
                        // 15-second timeout is left to report the failure.
                        if (t != null && !CommonUtils.isEmpty(t.getMessage())) {
                            if (t.getMessage().indexOf("Unable to resolve host") >= 0) {
                                subscriber.onNext("请检查您的网络连接状态");
                            } else if (t.getMessage().indexOf("failed to connect to") >= 0) {
                                subscriber.onNext("未能连接到服务器");
                            } else if (t.getMessage().indexOf("time out") >= 0) {
                                subscriber.onNext("连接超时");
                            }
                        } else {
                            L.i(TAG, "onFailure------>webSocket服务器端断开连接");
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(@NonNull String s) throws Exception {
                                if(!CommonUtils.isEmpty(result))
                                    result.onShowMsg(s);
                                // Each recognised failure shows its message and then cancels the
                                // timeout through controlError.
                                controlError();
                            }
                        });
            }
        });
    }

    /**
     * Command 1. The other public commands differ only in the number passed: 2, 3 and 8.
     */
    public void honkingCar(OrderDb orderDb) {
        controlCar(1, orderDb);
    }

    public void openDoor(OrderDb orderDb) {
        controlCar(2, orderDb);
    }

    public void closeDoor(OrderDb orderDb) {
        controlCar(3, orderDb);
    }

    public void stopRent(OrderDb orderDb) {
        controlCar(8, orderDb);
    }

    private void controlCar(int cmd, OrderDb orderDb) {
        // The Handler is created lazily on the thread that first sends a command, and
        // requestFinish depends on it existing.
        if (handler == null) {
            handler = new Handler();
        }
        // Every call schedules a new timeout, including the replay made after authentication.
        handler.postDelayed(timeOutRun,15000);

        defaultOrder = orderDb;
        // The command is recorded before any connection check, so an auth reply that arrives later
        // can replay it.
        controlType = CarControlType.forValue(cmd);

        // A command can only be sent once the socket is open and the session key has arrived.
        // Otherwise authentication comes first.
        if (webSocketClient == null || AES_OPEN_KEY.isEmpty()) {
            if(!CommonUtils.isEmpty(result))
                result.onShowMsg("正在连接车辆，请稍等");
            // If the existing socket accepts the auth message, the connection is reused. Only when
            // there is no socket, or the send is refused, is a new connection opened.
            if (webSocketClient == null
                    || !webSocketClient.send(webSCommand.authMessage((String) SPUtils.get(mContext, "memberid", ""))))
                initWebSocket();
        } else {
            // The order's ids are turned into strings by concatenating them with an empty string,
            // and the stored member id is added.
            String message = webSCommand.ControlMessage(cmd, 0, orderDb.carId + "", orderDb.orderId + "", orderDb.orderType + "", orderDb.carTypeId + "", (String) SPUtils.get(mContext, "memberid", ""));
            boolean isSend = webSocketClient.send(message);
            if (isSend) {
                // Clearing the queued type stops a later auth reply from sending the same command
                // again. When the send fails, the command stays queued for the new connection.
                controlType = CarControlType.Default;
            } else {
                initWebSocket();
            }
        }
    }

    /**
     * Fires 15 seconds after a command unless requestFinish removes it first. It reports only
     * while the callback and Handler both exist.
     */
    private Runnable timeOutRun = new Runnable() {
        @Override
        public void run() {
            if(result != null && handler != null){
                result.onShowMsg("请求超时，请重试");
                result.onControlError();
            }
        }
    };

    /*
    解析带包返回的数据
     */
    private ControlBody getControlBody(String content) {
        // Control payloads are decrypted with the session key from the auth reply, using the same
        // Base64 and AES steps as the auth content.
        String jsonBody = new String(new AES(AES_OPEN_KEY.getBytes()).decrypt(Base64.decode(content, Base64.NO_WRAP), AES_OPEN_KEY.getBytes()));
        L.i(TAG, "解密");
        L.i(TAG, "jsonBody" + jsonBody);
        return JSON.parseObject(jsonBody, ControlBody.class);
    }

    private void requestFinish(){
        // Removes every pending timeout posted for timeOutRun, not just the latest one.
        handler.removeCallbacks(timeOutRun);
    }

    private void controlError(){
        if(result != null){
            result.onControlError();
        }
        requestFinish();
    }

    /**
     * Carries a numeric outcome and a message to show from the IO thread to the main-thread
     * consumer.
     */
    class ControlBean {
        public int id;
        public String msg;

        public ControlBean(int id, String msg) {
            this.id = id;
            this.msg = msg;
        }
    }
}
