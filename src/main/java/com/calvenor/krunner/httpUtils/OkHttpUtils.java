/*
 * Owns the app's one OkHttpClient, created lazily. Its static helpers send JSON posts, query GETs
 * and form posts to API.BASE_URL plus a path through the OkHttp class, choosing its method by
 * request type. The old-style builders returned by postString and post build a RequestCall, which
 * also sends through this client, so every request passes the session interceptor. doError turns a
 * failed response or an exception into the message the user sees.
 */
package com.calvenor.krunner.httpUtils;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.beans.JamesEntity;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.utils.SPUtils;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's requests to API.BASE_URL + path through OkHttp, which parses the reply into the
 * entity class and calls back by its code and shape.
 */
public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final OkHttpClient okHttpClient;

    private OkHttpUtils() {
        // A call fails if connecting takes more than 15 seconds, or reading or writing more than
        // 30 seconds.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    /**
                     * Adds the member's session (JamesEntity.SessionKeyName=JSSID) to every request.
                     */
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The session is read from SPUtils on every request. A login that stores a
                        // new session therefore affects the next request without rebuilding the
                        // client.
                        String session = (String) SPUtils.get(KRunnerApp.getContext(), JamesEntity.SessionIDName, "");
                        // A request passes unchanged when no session is stored or its URL already
                        // has the session parameter, so a resent request never carries it twice.
                        if (session.isEmpty() || request.url().queryParameter(JamesEntity.SessionKeyName) != null) {
                            return chain.proceed(request);
                        }
                        // The session always goes into the query string, even for POST bodies.
                        HttpUrl url = request.url().newBuilder().addQueryParameter(JamesEntity.SessionKeyName, session).build();
                        return chain.proceed(request.newBuilder().url(url).build());
                    }
                })
                .build();
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static void postJSonParams(Object tag, String path, JSONObject params, OKHttpCallback callback, Class<?> entity) {
        // params must not be null, since its JSON text becomes the body.
        new OkHttp(new OKRequestBody(tag, API.BASE_URL + path, null, params.toJSONString()), callback, entity,
                OkHttp.RequestType.PostString).okPostString();
    }

    public static void getHttpParams(Object tag, String path, HttpParams params, OKHttpCallback callback, Class<?> entity) {
        // A null params becomes an empty HttpParams, so OkHttp always gets an object.
        new OkHttp(new OKRequestBody(tag, API.BASE_URL + path, params == null ? new HttpParams() : params, null), callback, entity,
                OkHttp.RequestType.GetParams).okGet();
    }

    public static void getHttpParams(Object tag, String path, OKHttpCallback callback, Class<?> entity) {
        getHttpParams(tag, path, null, callback, entity);
    }

    public static void postHttpParams(Object tag, String path, HttpParams params, OKHttpCallback callback, Class<?> entity) {
        new OkHttp(new OKRequestBody(tag, API.BASE_URL + path, params == null ? new HttpParams() : params, null), callback, entity,
                OkHttp.RequestType.PostParams).okPost();
    }

    public static void postHttpParams(Object tag, String path, OKHttpCallback callback, Class<?> entity) {
        postHttpParams(tag, path, null, callback, entity);
    }

    /**
     * The message shown for a failed request: the HTTP status, or a network failure.
     */
    public static String doError(Response response, Exception e) {
        // A non-2xx reply gives its status, e.g. 502 gives "服务器错误(502)". A missing response, or a
        // successful response with an exception, gives the network message.
        if (response != null && !response.isSuccessful()) {
            return "服务器错误(" + response.code() + ")";
        }
        return "网络连接失败，请检查网络";
    }

    /** An old-style text POST: url(..).content(..).build().execute(StringCallback). */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /** An old-style multipart POST: url(..).addParams(..).addFile(..).build().execute(StringCallback). */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
