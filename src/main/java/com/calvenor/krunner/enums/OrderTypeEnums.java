/*
 * Order types with integer codes and labels, registered with EnumHelper for lookup by code or by
 * string.
 */
package com.calvenor.krunner.enums;

import com.calvenor.krunner.utils.EnumHelper;

public enum OrderTypeEnums {

    HOURLY(1, "时租"),
    DAILY(2, "日租"),
    OFFICIAL_DAILY(3, "公务日租"),
    RENEWAL(4, "续租"),
    EXCEED_DAILY(5, "日租超时"),
    /**
     * Codes are out of declaration order from here on: OFFICIAL_HOURLY has ordinal 7 but code 6.
     * Persist getValue(), never ordinal().
     */
    EXCEED_HOURLY(9, "时租超时"),
    EXCEED_LONG(10, "长租超时"),
    OFFICIAL_HOURLY(6, "公务时租"),
    OFFICIAL(7, "公务出行"),
    PERSONAL(8, "个人出行")

    ;

    protected int intValue;
    protected String textValue;

    public int getValue() {
        return this.intValue;
    }

    public String getText() {
        return this.textValue;
    }

    OrderTypeEnums(int intValue, String textValue) {
        this.intValue = intValue;
        this.textValue = textValue;

        // Registration happens while each constant is constructed, so every code above becomes
        // findable once the enum loads.
        EnumHelper.register(OrderTypeEnums.class, this, intValue, textValue);
    }

    public static OrderTypeEnums forValue(String value) {
        return (OrderTypeEnums) EnumHelper.forValue(OrderTypeEnums.class, value);
    }

    public static OrderTypeEnums forValue(int value) {
        return (OrderTypeEnums) EnumHelper.forValue(OrderTypeEnums.class, value);
    }

    public static String forText(int value) {
        return EnumHelper.forText(OrderTypeEnums.class, value);
    }

    public static String forText(String value) {
        return EnumHelper.forText(OrderTypeEnums.class, value);
    }
}
