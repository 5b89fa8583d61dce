/*
 * Holds one websocket frame's code, type and body behind getters and setters; it decrypts and
 * decodes nothing itself.
 */
package com.calvenor.krunner.business.beans;

/**
 * One frame of the car-control websocket: code 0 is success, type is a MsgType value and content
 * the AES-encrypted, Base64 body.
 */
public class WSCarControlBean {
    private int code;
    private int type;
    /**
     * Kept as the encrypted text; no Base64 or AES step is applied here.
     */
    private String content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
