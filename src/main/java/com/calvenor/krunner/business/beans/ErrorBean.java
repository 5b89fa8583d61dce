/*
 * Gson target for an error reply: code is an int that reads 0 when absent, and the JSON key msg
 * fills errmsg.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;

public class ErrorBean {
    private int code;
    @SerializedName("msg")
    private String errmsg;
    private String type;

    public int getCode() {
        return code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getType() {
        return type;
    }
}
