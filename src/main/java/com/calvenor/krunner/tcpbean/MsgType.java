/*
 * Message types, each pairing an int code with a display text. Each constant is handed to
 * EnumHelper as it is built, and the static lookups fetch the matching constant or text back from
 * it by code or by text.
 */
package com.calvenor.krunner.tcpbean;

import com.calvenor.krunner.utils.EnumHelper;

/**
 * 报文类型定义
 *
 */
public enum MsgType {
    /**
     * 心跳
     */
    HEARTBEAT(0, "心跳"),
    /**
     * 登录
     */
    AUTH(1, "登录"),
    /**
     * 车况上报
     */
    REPORT(2, "车况上报"),
    /**
     * 故障上报
     */
    BUG(3, "故障上报"),
    /**
     * 控制车
     */
    CONTROL(0x1001, "控制车"),
    /**
     * 下行控制
     */
    CONTROL_BACKPACK(4, "下行控制");

    /**
     * Not final, so code in the package or in subclasses could change a constant's code or text
     * after registration.
     */
    protected int intValue;
    protected String textValue;

    public int getValue() {
        return intValue;
    }

    public String getText() {
        return textValue;
    }

    /**
     * Registration runs once per constant during class loading, so lookups made before MsgType is
     * loaded find nothing from it.
     */
    MsgType(int intValue, String textValue) {
        this.intValue = intValue;
        this.textValue = textValue;
        EnumHelper.register(MsgType.class, this, intValue, textValue);
    }

    public static MsgType forValue(String textValue) {
        return (MsgType) EnumHelper.forValue(MsgType.class, textValue);
    }

    public static MsgType forValue(int intValue) {
        // The cast assumes EnumHelper returns a MsgType for this class; for example
        // forValue(0x1001), which is 4097, should yield CONTROL.
        return (MsgType) EnumHelper.forValue(MsgType.class, intValue);
    }

    public static String forText(int intValue) {
        return EnumHelper.forText(MsgType.class, intValue);
    }

    public static String forText(String textValue) {
        return EnumHelper.forText(MsgType.class, textValue);
    }
}
