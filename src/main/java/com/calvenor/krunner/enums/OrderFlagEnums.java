/*
 * Order flag codes, each pairing an int code with a Chinese label. Every constant registers itself
 * with EnumHelper as it is created, and the static lookups ask EnumHelper for a constant or its
 * label by int code or by string.
 */
package com.calvenor.krunner.enums;

import com.calvenor.krunner.utils.EnumHelper;

public enum OrderFlagEnums {
    /**
     * 时租
     */
    HourlyFlag(1, "时租"),
    /**
     * 日租
     */
    DailyFlag(2, "日租"),
    /**
     * 支付
     */
    PayFlag(3, "支付"),
    /**
     * 续租
     */
    RenewalFlag(4, "续租"),
    /**
     * 超时
     */
    ExceedFlag(5, "超时"),

    /**
     * 充值
     */
    RechargeFlag(6, "充值"),

    /**
     * 公务出行
     */
    OfficialFlag(7, "公务出行"),

    /**
     * 个人出行
     */
    PersonalFlag(8, "个人出行");



    protected int intValue;

    protected String textValue;

    public int getValue() {
        return this.intValue;
    }

    public String getText() {
        return this.textValue;
    }

    OrderFlagEnums(int value, String name) {
        this.intValue = value;
        this.textValue = name;
        // This runs once per constant during class initialization, which any static lookup
        // triggers first, so EnumHelper already holds all eight entries when forValue or forText
        // asks for one.
        EnumHelper.register(OrderFlagEnums.class, this, value, name);
    }

    /**
     * The string overloads hand the text straight to EnumHelper, and the matching rule is decided
     * there.
     */
    public static OrderFlagEnums forValue(String value) {
        return (OrderFlagEnums) EnumHelper.forValue(OrderFlagEnums.class, value);
    }

    public static OrderFlagEnums forValue(int value) {
        return (OrderFlagEnums) EnumHelper.forValue(OrderFlagEnums.class, value);
    }

    public static String forText(int value) {
        return EnumHelper.forText(OrderFlagEnums.class, value);
    }

    public static String forText(String value) {
        return EnumHelper.forText(OrderFlagEnums.class, value);
    }

}
