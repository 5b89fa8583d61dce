/*
 * Gson model of a server reply. The JSON keys msg and data map onto errmsg and content, and code
 * keeps its own name.
 */
package com.calvenor.krunner.callback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reply of the server as JsonConvert reads it: its code, message and data.
 */
public class BaseEntity<T> implements Serializable {
    public int code;
    @SerializedName("msg")
    public String errmsg;
    @SerializedName("data")
    public T content;
}
