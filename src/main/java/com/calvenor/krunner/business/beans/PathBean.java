/*
 * Gson target whose path sits two levels down: the JSON key data fills content, and a second data
 * object inside it holds path. Read it with getContent().getData().getPath(); each level is null
 * when absent.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;


/**
 * A path on the server, as the old servlets give it.
 */
public class PathBean {
    @SerializedName("data")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
