/*
 * Lets a request builder take parameters, either as a whole map or one pair at a time.
 */
package com.calvenor.krunner.httpUtils;

import java.util.Map;

public interface HasParamsable {
    OkHttpRequestBuilder params(Map<String, String> params);
    OkHttpRequestBuilder addParams(String key, String val);
}
