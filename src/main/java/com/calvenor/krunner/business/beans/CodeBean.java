/*
 * Gson-style wrapper in which the reply's data object holds one code string, read as
 * getContent().getCode(); either level is null when it is absent.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;


/**
 * An authorization code, as the old sys servlet gives it.
 */
public class CodeBean {
    @SerializedName("data")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
