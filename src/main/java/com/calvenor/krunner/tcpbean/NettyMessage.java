/*
 * Holder for one packet. A reader must check msgType before casting body, since body is typed only
 * as Object.
 */
package com.calvenor.krunner.tcpbean;

/**
 * One decoded packet: its header, type and JSON body (RespBody for AUTH, ControlBody for
 * CONTROL and CONTROL_BACKPACK). A heartbeat carries its raw bytes instead of a body.
 */
public final class NettyMessage {
    private Header header;
    private MsgType msgType;
    private Object body;
    /**
     * Set for heartbeats in place of a body. The getter hands out this same array, so changes to
     * it show in the message.
     */
    private byte[] srcBytes;

    public final Header getHeader() {
        return header;
    }

    public final void setHeader(Header header) {
        this.header = header;
    }

    public final MsgType getMsgType() {
        return msgType;
    }

    public final void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public final Object getBody() {
        return body;
    }

    public final void setBody(Object body) {
        this.body = body;
    }

    public final byte[] getSrcBytes() {
        return srcBytes;
    }

    public final void setSrcBytes(byte[] srcBytes) {
        this.srcBytes = srcBytes;
    }
}
