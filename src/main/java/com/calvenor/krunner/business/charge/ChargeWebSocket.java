/*
 * Keeps one OkHttp WebSocket to the charging server and turns start, stop and relink requests into
 * JSON control messages. sendMessage reuses or opens the socket through initWebSocket. A message
 * the socket refuses is parked in defaultRequest and resent by onOpen. Incoming text is moved to
 * the main thread, parsed, and dispatched by command to the *_Resp handlers, which call
 * ChargeCallback on success and doHandleErrors otherwise. Connection failures become user-facing
 * texts that the shared subscriber forwards to onError, and a 403 triggers a silent login and a
 * reconnect. The host must call onResume and onPause from its lifecycle to open and close the
 * socket.
 */
package com.calvenor.krunner.business.charge;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.calvenor.krunner.business.charge.beans.AppISCommandReplyType;
import com.calvenor.krunner.business.charge.beans.AppISCommandType;
import com.calvenor.krunner.business.charge.beans.ChargeControlMessage;
import com.calvenor.krunner.business.charge.beans.PileChargeStatusMessage;
import com.calvenor.krunner.business.charge.beans.PileChargeUpdateMessage;
import com.calvenor.krunner.business.charge.beans.WSBaseMessage;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.common.SilentLogin;
import com.calvenor.krunner.common.SilentLoginInterface;
import com.calvenor.krunner.utils.L;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 充电的WebSocket相关类
 */
public class ChargeWebSocket {


    /**
     * Used to read stored preferences, show toasts and send the re-login broadcast.
     */
    private Context mContext;
    private String TAG;
    private ChargeCallback callback;
    /**
     * Raw Subscriber shared by every error Flowable; it is subscribed again for each single-item
     * stream.
     */
    private Subscriber subscriber;
    /**
     * Current connection or null. It is set by initWebSocket and onOpen, and cleared by onPause, a
     * refused send, onClosed, onFailure and a successful silent login.
     */
    private WebSocket socket;
    /**
     * Every method runs on the main thread: the success methods through the observeOn hop in
     * onMessage, and onError through the shared subscriber.
     */
    public interface ChargeCallback {
        void onError(String msg);
        void chargeStarted(PileChargeUpdateMessage msg);
        void chargeEnded(WSBaseMessage msg);
        void updateChargeInfo(PileChargeStatusMessage msg);
    }

    public ChargeWebSocket(Context context, ChargeCallback callback, String tag) {
        mContext = context;
        this.callback = callback;
        TAG = tag;
        // One shared subscriber gets the failure texts and forwards each to onError; notices go
        // to a toast or the log instead.
        subscriber = new Subscriber<String>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Unbounded demand, so each single-item Flowable delivers its text at once.
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(String message) {
                callback.onError(message);
            }

            @Override
            public void onError(Throwable t) {
                callback.onError(t.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
    }

//    ======================活动生命周期==========================
    public void onResume() {
        // Repeated resumes reuse a live socket rather than opening a second one.
        initWebSocket();
    }

    public void onPause() {
        if(socket != null) {
            // Normal-closure code 1000; socket is cleared at once so onResume or the next send
            // builds a new connection.
            socket.close(1000,"finish");
            socket = null;
        }
    }

    public void onDestroy() {

    }
//    =========================外部接口==================================
    public void startCharge(int teminalId, int carId, int keyId, String uin) {
        // Five-argument form: command, terminal, car, key and uin.
        ChargeControlMessage message = new ChargeControlMessage(AppISCommandType.StartCharge, teminalId, carId, keyId, uin);
        sendMessage(message.toJsonString());
    }

    public void stopCharge(int terminalId, int keyId, int chargeId) {
        // The chargeId argument goes into operateId.
        ChargeControlMessage message = new ChargeControlMessage(AppISCommandType.EndCharge, terminalId, keyId, chargeId);
        sendMessage(message.toJsonString());
    }

    public void reLink(int teminalId, int chargeId) {
        // The three-argument constructor copies chargeId into both keyId and operateId.
        ChargeControlMessage message = new ChargeControlMessage(AppISCommandType.waitChargeStatus, teminalId, chargeId);
        sendMessage(message.toJsonString());
    }
//    =========================内部方法==================================
    private String defaultRequest;
    private void sendMessage(String msg) {
        // Opens a connection if none exists. OkHttp queues a send made before the handshake
        // finishes, so send then returns true.
        socket = initWebSocket();
        L.i(TAG, "send====>"+msg);
        // OkHttp's send returns false once the socket is closing or closed or its queue is full.
        // The message is then parked and a fresh connection is started.
        if(socket.send(msg)) {
            defaultRequest = null;
        }else {
            socket = null;
            defaultRequest = msg;
            initWebSocket();
        }
    }

    /**
     * A new OkHttpClient is built for every connection, so each socket has its own dispatcher
     * threads.
     */
    private WebSocket initWebSocket() {
        if(socket != null) {
            return socket;
        }else {
            // 120 s read timeout: it covers the handshake; OkHttp lifts it once the socket opens.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(120, TimeUnit.SECONDS)
                    .build();
            // The user id and session value come from stored preferences and default to empty
            // strings when absent. userType is always 5.
            Request request = new Request.Builder()
                    .url(API.CHARGE_WS_URL + "pile/op?guserId=" + SPUtils.get(mContext, "memberid", "")
                            + "&userType=" + 5
                            + "&__sk=" + SPUtils.get(mContext, "JSSID", ""))
                    .build();
            // Listener callbacks run on OkHttp's threads, so each UI action below is moved to the
            // main thread first.
            WebSocket ws = client.newWebSocket(request, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    super.onOpen(webSocket, response);
                    L.i(TAG, "opened");
                    socket = webSocket;
                    // Resends a request that failed while disconnected. defaultRequest is cleared
                    // once the resend is accepted, so a later reconnect does not send it again.
                    if(!CommonUtils.isEmpty(defaultRequest)) {
                        if(socket.send(defaultRequest)) {
                            defaultRequest = null;
                        }
                    }
                    // The toast needs the main thread because onOpen runs on an OkHttp thread.
                    Flowable.just("链接成功，并已发送充电请求")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String notice) {
                                    T.showShort(mContext, notice);
                                }
                            });
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    super.onMessage(webSocket, text);
                    L.i(TAG, "onMessage====>"+text);
                    // Parsing and callbacks happen on the main thread, so the handlers can touch
                    // UI directly.
                    Observable.just(text)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<String>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull String json) {
                                    if(CommonUtils.isEmpty(json)) {
                                        Flowable.just("返回数据为空")
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(subscriber);
                                    }else {
                                        // Parses only the base fields to read the command.
                                        // StartCharge and UpdateChargeStatus are parsed again from
                                        // the full text into their own types.
                                        WSBaseMessage msg = JSON.parseObject(json, WSBaseMessage.class);
                                        switch (msg.command) {
                                            case AppISCommandType.StartCharge:
                                                startCharge_Resp(json);
                                                break;
                                            case AppISCommandType.EndCharge:
                                                stopCharge_Resp(msg);
                                                break;
                                            // A reply to the relink request is ignored.
                                            case AppISCommandType.waitChargeStatus:
                                                break;
                                            case AppISCommandType.UpdateChargeStatus:
                                                updateChargeChange_Resp(json);
                                                break;
                                            default:
                                                // The command number and text are joined directly,
                                                // for example command 11 with msg "x" gives "11x".
                                                // The close that follows leads to onClosed clearing
                                                // socket.
                                                Flowable.just(msg.command+msg.msg)
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(subscriber);
                                                socket.close(1000,"error");
                                                break;
                                        }
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    // The error's message is passed through the shared subscriber
                                    // to callback.onError.
                                    Flowable.just(e.getMessage())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(subscriber);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    super.onClosing(webSocket, code, reason);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    super.onClosed(webSocket, code, reason);
                    // Stops this connection's own client threads; other connections use separate
                    // clients.
                    client.dispatcher().executorService().shutdownNow();
                    // Lets the next send or onResume build a new connection, unless a newer one
                    // already replaced this one.
                    if(socket == webSocket) {
                        socket = null;
                    }
                    L.i(TAG, "链接已关闭");
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    super.onFailure(webSocket, t, response);
                    // A failed connection is dropped so the next send or onResume reconnects.
                    if(socket == webSocket) {
                        socket = null;
                    }
                    // A 403 on the handshake triggers a silent login, then a reconnect.
                    if(response != null && response.code() == 403) {
                        auth_Resp();
                    }else {
                        // If the exception message matches none of the three phrases, an empty
                        // string still reaches onError.
                        String errorText = "";
                        if(t != null && !CommonUtils.isEmpty(t.getMessage())) {
                            if(t.getMessage().indexOf("Unable to resolve host") >= 0) {
                                errorText = "请检查您的网络连接状态";
                            }else if(t.getMessage().indexOf("failed to connect to") >= 0){
                                errorText = "未能连接到服务器";
                            }else if(t.getMessage().indexOf("time out") >= 0){
                                errorText = "连接超时，您的网络状态不佳";
                            }
                        }else {
                            // Reached when there is no exception or its message is empty.
                            errorText = "链接已断开";
                        }
                        Flowable.just(errorText)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(subscriber);
                    }
                }
            });
            socket = ws;
            return ws;
        }

    }
//===========================================转发=======================================================
    private void doHandleErrors(WSBaseMessage msg) {
        switch (msg.reply) {
            case AppISCommandReplyType.OK:
                T.showShort(mContext, msg.msg);
                break;
            case AppISCommandReplyType.Error:
                callback.onError(msg.msg);
                break;
            case AppISCommandReplyType.Bug:
                T.showShort(mContext, msg.msg+"\n请稍等再试，或者联系客服");
                this.onPause();
                break;
            case AppISCommandReplyType.Success:
                T.showShort(mContext, msg.msg);
                break;
            default:
                T.showShort(mContext, msg.msg+"\n 不支持的相应类型，请联系开发人员");
                this.onPause();
                break;
        }
    }
    /**
     * On a new session, reconnects; onOpen then resends any parked defaultRequest. On failure,
     * broadcasts a ReLogin intent.
     */
    private void auth_Resp() {
        SilentLogin.getInstance().getNewSession(new SilentLoginInterface() {
            @Override
            public void silentLoginSuccess() {
                // Clearing socket makes initWebSocket build a new connection instead of returning
                // the old one.
                socket = null;
                initWebSocket();
            }

            @Override
            public void silentLoginError(String err) {
                Intent msgIntent = new Intent("com.calvenor.kruner.CustomActivity");
                msgIntent.putExtra("type", "ReLogin");
                mContext.sendBroadcast(msgIntent);
            }
        });
    }

    private void startCharge_Resp(String msg) {
        PileChargeUpdateMessage message = JSON.parseObject(msg, PileChargeUpdateMessage.class);
        // Start succeeds only with reply Success (9). An OK (1) reply falls to doHandleErrors and
        // only shows a toast.
        if(message.reply == AppISCommandReplyType.Success) {
            if(callback != null) {
                callback.chargeStarted(message);
            }
        }else {
            doHandleErrors(message);
        }
    }

    private void updateChargeChange_Resp(String msg) {
        PileChargeStatusMessage message = JSON.parseObject(msg, PileChargeStatusMessage.class);
        // Status updates count as success with OK (1), unlike start and stop, which require
        // Success (9).
        if(message.reply == AppISCommandReplyType.OK) {
            if(callback != null) {
                callback.updateChargeInfo(message);
            }
        }else {
            doHandleErrors(message);
        }
    }

    private void stopCharge_Resp(WSBaseMessage msg) {
        // A stop reply is passed on as the base message without a further parse.
        if(msg.reply == AppISCommandReplyType.Success) {
            if(callback != null) {
                callback.chargeEnded(msg);
            }
        }else {
            doHandleErrors(msg);
        }
    }
}
