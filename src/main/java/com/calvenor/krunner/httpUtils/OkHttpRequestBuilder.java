/*
 * Each subclass passes itself as T, so url and tag return the subclass and calls can chain, e.g.
 * new GetBuilder().url(u).addParams(k, v).
 */
package com.calvenor.krunner.httpUtils;

import java.util.Map;

/**
 * The shared part of the old request builders: address, tag, headers and parameters.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    /**
     * Each subclass turns the collected fields into a RequestCall.
     */
    public abstract RequestCall build();
}
