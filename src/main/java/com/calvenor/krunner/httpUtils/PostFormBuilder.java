/*
 * Files are added to the multipart builder as they arrive, but form fields are added only at
 * build. build then sends the result as a POST through OtherRequest, with no query parameters.
 */
package com.calvenor.krunner.httpUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A multipart POST of form fields and files.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {
    private final MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
    /**
     * Tracks whether any part was added, since OkHttp's MultipartBody.Builder refuses to build
     * with no parts.
     */
    private boolean hasParts;

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        // Each file is sent as application/octet-stream under the given field name and file name.
        multipart.addFormDataPart(name, filename, RequestBody.create(MediaType.parse("application/octet-stream"), file));
        hasParts = true;
        return this;
    }

    /** Each file of the map under the same field name, named by its key. */
    public PostFormBuilder addFiles(String key, Map<String, File> files) {
        for (Map.Entry<String, File> e : files.entrySet()) {
            // For example, {"a.jpg": f1, "b.jpg": f2} with key "img" gives two "img" parts, named
            // a.jpg and b.jpg.
            addFile(key, e.getKey(), e.getValue());
        }
        return this;
    }

    @Override
    public RequestCall build() {
        // Fields are added after the files, so they follow the files in the body.
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
                hasParts = true;
            }
        }
        // With no files and no fields, an empty body is sent instead of a multipart one.
        RequestBody body = hasParts ? multipart.build() : RequestBody.create((MediaType) null, new byte[0]);
        return new OtherRequest(body, null, "POST", url, tag, null, headers).build();
    }
}
