/*
 * Gets a fresh session for the logged-in user and answers every caller waiting for one.
 * getNewSession queues the caller's callback and then picks one of three outcomes. If the stored
 * login flag is off, it fails everyone at once. If a token was fetched less than seven seconds
 * ago, it reports success straight away. Otherwise it runs a two-step exchange: the authorize call
 * returns a code, and the access_token call trades that code for a Session and a Member. Every
 * outcome goes through takeWaiting, which empties the shared queue, so a queued callback is
 * answered once and then dropped.
 */
package com.calvenor.krunner.common;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.Member;
import com.calvenor.krunner.business.beans.Session;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.UserUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SilentLogin {

    /**
     * Volatile so that the double-checked lock in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile SilentLogin instance;
    /**
     * Callbacks waiting for the next result. They are added only in getNewSession and removed only
     * by takeWaiting, and both run under this object's lock.
     */
    private List<SilentLoginInterface> loginInterfaceList;
    private boolean isLogining = false;
    private boolean isFirstGetSession = true;

    public int silentLoginTimes = 0;

    /**
     * Time in milliseconds before which no new token request is made. It starts at 0, so the first
     * call always goes to the network, and each successful token fetch sets it to that moment plus
     * 7000.
     */
    public long currentTime = 0;

    /**
     * The outer null check skips locking once the instance exists, and the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static SilentLogin getInstance() {
        if (instance == null) {
            synchronized (SilentLogin.class) {
                if (instance == null) {
                    instance = new SilentLogin();
                }
            }
        }
        return instance;
    }

    private SilentLogin() {
        loginInterfaceList = new ArrayList();
    }

    /**
     * A null callback is allowed: the call still runs and answers whoever is already queued. The
     * lock covers only the synchronous part; the network callbacks run later outside it and take
     * the lock again through takeWaiting.
     */
    public synchronized void getNewSession(SilentLoginInterface inter) {
        if (inter != null) {
            loginInterfaceList.add(inter);
        }

        // The flag is read from shared preferences and defaults to false when it was never stored,
        // so an absent flag counts as logged out and no request is sent.
        Boolean loginFlag = (Boolean) SPUtils.get(KRunnerApp.getContext(), "loginflag", false);
        if (!loginFlag) {
            // Asks the app to show a fresh login, then fails every queued callback with a null
            // message.
            sendLoginBroadcast();
            Observable.fromIterable(takeWaiting()).subscribe(new Consumer<SilentLoginInterface>() {
                @Override
                public void accept(@NonNull SilentLoginInterface silentLoginInterface) throws Exception {
                    silentLoginInterface.silentLoginError(null);
                }
            });
        } else {
            // Worked example: a success at 1,000,000 ms sets currentTime to 1,007,000. A call at
            // 1,005,000 is before that and is answered from the cached session, while a call at
            // 1,007,000 or later goes to the network.
            Date latterDate = new Date(currentTime);
            Date nowDate = new Date(System.currentTimeMillis());
            // "Not before" means the current time is at or past currentTime, so reaching the limit
            // exactly also triggers a request.
            if (!nowDate.before(latterDate)) {
                Log.e("ssss", String.valueOf(System.currentTimeMillis()));

                JSONObject paramsAthorize = new JSONObject();
                paramsAthorize.put("appid", "YOUR_APP_ID");
                // The client id is the stored phone number, or an empty string when none is
                // stored.
                paramsAthorize.put("clientid", SPUtils.get(KRunnerApp.getContext(), "phoneno", ""));
                OkGo.post(API.BASE_URL + "mm/member/authorize")
                        .tag(this)
                        .upJson(paramsAthorize.toJSONString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String response, Call call, Response response2) {
                                final AllEntity.EmptyEntity emptyEntity = JSON.parseObject(response, AllEntity.EmptyEntity.class);
                                // Code 0 means success, and data then holds the code that the
                                // second request sends as "code".
                                if (emptyEntity.code == 0) {
                                    final String authorizeCode = emptyEntity.data;
                                    JSONObject paramsAthorize = new JSONObject();
                                    paramsAthorize.put("appid", "YOUR_APP_ID");
                                    paramsAthorize.put("secret", "YOUR_APP_SECRET");
                                    paramsAthorize.put("clientid", SPUtils.get(KRunnerApp.getContext(), "phoneno", ""));
                                    paramsAthorize.put("code", authorizeCode);
                                    paramsAthorize.put("sideType", "Android");
                                    // The cached version name is used when present; otherwise it
                                    // is read through CommonUtils.getVersionName().
                                    if (CommonUtils.isEmpty(CommonContant.versionName)) {
                                        paramsAthorize.put("version", CommonUtils.getVersionName());
                                    } else {
                                        paramsAthorize.put("version", CommonContant.versionName);
                                    }
                                    // This second step exchanges the authorize code for the
                                    // session and runs only after the first step succeeded.
                                    OkGo.post(API.BASE_URL + "mm/member/access_token").tag(1).upJson(paramsAthorize.toJSONString()).execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String response_, Call call, Response response2) {

                                            AllEntity.MemberEntity memberEntity = JSON.parseObject(response_, AllEntity.MemberEntity.class);
                                            if (memberEntity.code == 0) {
                                                // Opens the seven-second window during which later
                                                // calls get success without a request.
                                                currentTime = System.currentTimeMillis() + 7 * 1000;
                                                Session session = memberEntity.data;
                                                Member member = memberEntity.exData;
                                                // The session and user are stored before any
                                                // callback is told of success, so callbacks can read
                                                // the new session.
                                                UserUtils.setSession(session);
                                                UserUtils.setUser(member);

                                                Observable.fromIterable(takeWaiting()).subscribe(new Consumer<SilentLoginInterface>() {
                                                    @Override
                                                    public void accept(@NonNull SilentLoginInterface silentLoginInterface) throws Exception {
                                                        silentLoginInterface.silentLoginSuccess();
                                                    }
                                                });
                                            } else if(memberEntity.code == -1) {
                                                // Code -1 fails the queued callbacks with the
                                                // server's message and sends no re-login broadcast.
                                                Observable.fromIterable(takeWaiting()).subscribe(new Consumer<SilentLoginInterface>() {
                                                    @Override
                                                    public void accept(@NonNull SilentLoginInterface silentLoginInterface) throws Exception {
                                                        silentLoginInterface.silentLoginError(memberEntity.msg);
                                                    }
                                                });
                                            }  else {
                                                // Code -8 also triggers a re-login broadcast; any
                                                // other non-zero code only passes the message on.
                                                if (memberEntity.code == -8) {
                                                    sendLoginBroadcast();
                                                }
                                                final String errorMsg = memberEntity.msg;
                                                Observable.fromIterable(takeWaiting()).subscribe(new Consumer<SilentLoginInterface>() {
                                                    @Override
                                                    public void accept(@NonNull SilentLoginInterface silentLoginInterface) throws Exception {
                                                        silentLoginInterface.silentLoginError(errorMsg);
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            // The failure text is built by OkHttpUtils.doError
                                            // from the response and the exception, and it is
                                            // captured in a final variable for use inside the
                                            // lambda-like consumer.
                                            final String finalMsg = OkHttpUtils.doError(response, e);
                                            Observable.fromIterable(takeWaiting()).subscribe(new Consumer<SilentLoginInterface>() {
                                                @Override
                                                public void accept(@NonNull SilentLoginInterface silentLoginInterface) throws Exception {
                                                    silentLoginInterface.silentLoginError(finalMsg);
                                                }
                                            });
                                        }
                                    });

                                } else {
                                    // A failed authorize step ends the exchange, and access_token
                                    // is never called.
                                    Observable.fromIterable(takeWaiting()).subscribe(new Consumer<SilentLoginInterface>() {
                                        @Override
                                        public void accept(@NonNull SilentLoginInterface silentLoginInterface) throws Exception {
                                            silentLoginInterface.silentLoginError(emptyEntity.msg);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {

                                super.onError(call, response, e);
                                final String finalMsg = OkHttpUtils.doError(response, e);
                                Observable.fromIterable(takeWaiting()).subscribe(new Consumer<SilentLoginInterface>() {
                                    @Override
                                    public void accept(@NonNull SilentLoginInterface silentLoginInterface) throws Exception {
                                        silentLoginInterface.silentLoginError(finalMsg);
                                    }
                                });
                            }
                        });
            } else {
                // Inside the window, success is reported without a request, relying on the session
                // stored by the last fetch.
                Observable.fromIterable(takeWaiting()).subscribe(new Consumer<SilentLoginInterface>() {
                    @Override
                    public void accept(@NonNull SilentLoginInterface silentLoginInterface) throws Exception {
                        silentLoginInterface.silentLoginSuccess();
                    }
                });
            }

        }
    }

    /**
     * The requests waiting for this login; each is answered once.
     */
    private synchronized List<SilentLoginInterface> takeWaiting() {
        // Copies the list, then clears it, so callbacks queued after this point wait for the next
        // result instead of being answered twice.
        List<SilentLoginInterface> waiting = new ArrayList<>(loginInterfaceList);
        loginInterfaceList.clear();
        return waiting;
    }

    /**
     * Sends a broadcast with this action and type "ReLogin" through the application context, so
     * the broadcast does not depend on any activity being alive.
     */
    private void sendLoginBroadcast() {
        Intent msgIntent = new Intent("com.calvenor.kruner.CustomActivity");
        msgIntent.putExtra("type", "ReLogin");
        KRunnerApp.getContext().sendBroadcast(msgIntent); // 发送广播
    }

}
