/*
 * Plain holder for one control reply's fields, reached only through its final getters and setters;
 * it has no logic of its own.
 */
package com.calvenor.krunner.tcpbean;

/**
 * Control reply: id echoes the command's id, cmd the command, err 0 means success and msg is the
 * text for the user. timestamp and token come with the result report.
 */
public final class ControlBody {
    private String id;
    private int cmd;
    /**
     * A new instance has err and cmd at 0 until set, so getErr reports success on an instance
     * whose err was never filled.
     */
    private int err;
    private String msg;
    /**
     * timestamp and token are kept as text and never parsed here.
     */
    private String timestamp;
    private String token;

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final int getCmd() {
        return cmd;
    }

    public final void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public final int getErr() {
        return err;
    }

    public final void setErr(int err) {
        this.err = err;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
