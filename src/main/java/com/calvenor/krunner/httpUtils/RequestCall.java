/*
 * Sends its prebuilt Request asynchronously and passes each outcome to the main thread through
 * MAIN, so the StringCallback may touch views.
 */
package com.calvenor.krunner.httpUtils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built old-style request; execute sends it through the app's client (which adds the session)
 * and calls back on the main thread.
 */
public class RequestCall {
    /**
     * One Handler on the main looper, shared by every call.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final String body;
                try {
                    // The body is read here on OkHttp's worker thread, because string() does
                    // network I/O.
                    body = response.body().string();
                } catch (final IOException e) {
                    // A body that cannot be read is reported the same way as a failed call.
                    onFailure(call, e);
                    return;
                }
                final int code = response.code();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a 2xx status delivers the body. For example, a 404 calls onError
                        // with "HTTP 404" and the body is dropped.
                        if (code >= 200 && code < 300) {
                            callback.onResponse(body);
                        } else {
                            callback.onError(call, new IOException("HTTP " + code));
                        }
                    }
                });
            }
        });
    }
}
