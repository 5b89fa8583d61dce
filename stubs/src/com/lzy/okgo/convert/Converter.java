// Stand-in for OkGo 2.x Converter: turns a response into the callback's result type.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {

    /** Runs on the network thread; a thrown exception is reported through onError. */
    T convertSuccess(Response response) throws Exception;
}
