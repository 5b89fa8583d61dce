// Stand-in for OkGo 2.x AbsCallback: the hooks of one request, all called on the main looper.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * This stub has no upload or download progress hooks and no cache callbacks, unlike OkGo 2.x.
 */
public abstract class AbsCallback<T> implements Converter<T> {

    /** Before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** A 2xx reply, converted. */
    public abstract void onSuccess(T t, Call call, Response response);

    /** A transport failure (response null), a non-2xx reply or a conversion failure. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Last, after onSuccess (t set, e null) or onError (t null, e set). */
    public void onAfter(T t, Exception e) {
    }
}
