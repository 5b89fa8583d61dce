/*
 * Builds one OkHttp Request in the constructor from a method, an address, a body or text, query
 * parameters and headers; build wraps it in a RequestCall. Each builder decides which of these
 * pieces it passes.
 */
package com.calvenor.krunner.httpUtils;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One request of any method: the given body, else the text content as the body; the parameters
 * go into the query string.
 */
public class OtherRequest {
    private final Request request;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers) {
        // HttpUrl.get throws IllegalArgumentException for an address that is not a valid http or
        // https URL.
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                u.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        // A given body wins; the text is used only when no body was passed.
        if (requestBody == null && content != null) {
            requestBody = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content);
        }
        if (requestBody == null && ("POST".equals(method) || "PUT".equals(method))) {
            // OkHttp requires a body for POST and PUT, so an empty one is supplied here; a GET
            // keeps no body.
            requestBody = RequestBody.create(null, new byte[0]);
        }
        Request.Builder b = new Request.Builder().url(u.build()).method(method, requestBody).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // header replaces any earlier value of the same name.
                b.header(e.getKey(), e.getValue());
            }
        }
        request = b.build();
    }

    public RequestCall build() {
        return new RequestCall(request);
    }
}
