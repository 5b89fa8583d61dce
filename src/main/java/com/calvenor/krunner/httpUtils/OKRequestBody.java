/*
 * Carries one request's data to OkHttp: OkHttpUtils' helpers set either params (form or query) or
 * jsonString.
 */
package com.calvenor.krunner.httpUtils;

import com.lzy.okgo.model.HttpParams;

/**
 * One request as OkHttp sends it: the address, the tag to cancel it by, and its form/query params
 * or its JSON body.
 */
public class OKRequestBody {
    public String url;
    public Object tag;
    public HttpParams params;
    public String jsonString;

    public OKRequestBody(Object tag, String url, HttpParams params, String jsonString) {
        this.tag = tag;
        this.url = url;
        this.params = params;
        this.jsonString = jsonString;
    }

    /**
     * The same request, to resend after a silent login. The session key is added to every request
     * when it is sent (OkHttpUtils' client), so the copy carries the new session.
     */
    public OKRequestBody update() {
        // The copy shares the same params object and strings; nothing is deep-copied.
        return new OKRequestBody(tag, url, params, jsonString);
    }
}
