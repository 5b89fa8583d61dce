/*
 * RequestCall calls one of these methods once per request; onError gets an IOException both for
 * network failures and for a non-2xx status.
 */
package com.calvenor.krunner.httpUtils;

import okhttp3.Call;

/**
 * The reply of an old-style request (OkHttpUtils.postString()/post()), on the main thread: the
 * body as text when the server answers 2xx, else the failure.
 */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
