/*
 * getContent never returns null, and neither does the getData on its result. It creates any
 * missing level on the first call and stores it, so later calls see the same objects. Callers can
 * therefore read a message the same way for a success and for a failure.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;

/**
 * A reply of the old /kr-is/app requests that carries a message: the data of a success, or the
 * server's msg of a failure (which has no data).
 */
public class MessageBean {
    private int code;
    private String msg;
    @SerializedName("data")
    private Content content;

    public Content getContent() {
        if (content == null) {
            content = new Content();
        }
        // msg is copied in only when the data level is missing. A failure such as
        // {"code":1,"msg":"x"} yields message "x", but a data object that is present without a
        // message keeps message null.
        if (content.data == null) {
            content.data = new Content.Data();
            content.data.message = msg;
        }
        return content;
    }

    public static class Content {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data {
            private String message;
            private String idPhoto1;
            private String lisencePhoto1;
            private String path;

            public String getMessage() {
                return message;
            }

            public String getIdPhoto1() {
                return idPhoto1;
            }

            public String getLisencePhoto1() {
                return lisencePhoto1;
            }

            public String getPath() {
                return path;
            }
        }
    }
}
