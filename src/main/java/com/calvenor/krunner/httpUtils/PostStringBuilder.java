/*
 * build sends the content as a text/plain UTF-8 body and puts any inherited params in the query
 * string; a null content sends an empty POST body.
 */
package com.calvenor.krunner.httpUtils;

/**
 * A POST whose body is one text (CommonUtils.requestParams).
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        return new OtherRequest(null, content, "POST", url, tag, params, headers).build();
    }
}
