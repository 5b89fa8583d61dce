/*
 * Defines the order handling kinds, each pairing an integer code with a display label. The
 * constructor registers every constant with EnumHelper as the enum class initializes, so the
 * static lookups below just delegate to that registry by code or by label.
 */
package com.calvenor.krunner.enums;

import com.calvenor.krunner.utils.EnumHelper;

public enum OrderHandleType {

    IMMEDIATELYFLAG(1,"时租"),
    RESERVEFLAG(2,"日租"),
    PAYFLAG(3,"支付"),
    RENEWALFLAG(4,"续租"),
    EXCEEDFLAG(5,"超时");

    protected int intValue;
    protected String textValue;

    public int getValue() {
        return intValue;
    }

    public String getText() {
        return textValue;
    }

    OrderHandleType(int intValue, String textValue) {
        this.intValue = intValue;
        this.textValue = textValue;
        // Registration runs once per constant during class initialization, so all five are
        // registered before any static lookup below can run.
        EnumHelper.register(OrderHandleType.class, this, intValue, textValue);
    }

    public static OrderHandleType forValue(String value) {
        // The cast is needed because the helper's lookup is shared across enum classes.
        return (OrderHandleType) EnumHelper.forValue(OrderHandleType.class, value);
    }

    public static OrderHandleType forValue(int value) {
        return (OrderHandleType) EnumHelper.forValue(OrderHandleType.class, value);
    }

    public static String forText(int intValue) {
        return EnumHelper.forText(OrderHandleType.class, intValue);
    }

    public static String forText(String textValue) {
        return EnumHelper.forText(OrderHandleType.class, textValue);
    }


}
