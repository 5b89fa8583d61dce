/*
 * Collects the address, tag and parameters; build passes them to OtherRequest with no body, which
 * puts each parameter in the query string.
 */
package com.calvenor.krunner.httpUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A GET whose parameters go into the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {
    @Override
    public GetBuilder params(Map<String, String> params) {
        // The caller's map is kept as it is, so later addParams calls write into it.
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        // A LinkedHashMap keeps the query in the order the parameters were added.
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "GET", url, tag, params, headers).build();
    }
}
