/*
 * Builds a HEAD request from the URL, tag, params and headers that the GET builder collects.
 */
package com.calvenor.krunner.httpUtils;

public class HeadBuilder extends GetBuilder{
    @Override
    public RequestCall build() {
        return new OtherRequest(null, null,  "HEAD", url, tag, params, headers).build();
    }
}
