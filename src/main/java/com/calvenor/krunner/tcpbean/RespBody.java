/*
 * Mutable holder for a response's box id, session key, time and vtc. Unlike the other bodies the
 * class is not final, but its accessors are.
 */
package com.calvenor.krunner.tcpbean;

public class RespBody {
    /**
     * Stays 0 until setBoxuin is called; the three string fields stay null.
     */
    private long boxuin;
    private String session_key;
    private String time;
    private String vtc;

    public final long getBoxuin() {
        return boxuin;
    }

    public final void setBoxuin(long boxuin) {
        this.boxuin = boxuin;
    }

    public final String getSession_key() {
        return session_key;
    }

    public final void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public final String getTime() {
        return time;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final String getVtc() {
        return vtc;
    }

    public final void setVtc(String vtc) {
        this.vtc = vtc;
    }

    @Override
    public String toString() {
        // Unset strings print as "null", and the session key is printed in full.
        return "RespBody [boxuin=" + boxuin + ", session_key=" + session_key
                + ", time=" + time + ", vtc=" + vtc + "]";
    }

}
