/*
 * Car commands, each paired with an integer code and a label and registered with EnumHelper. The
 * forValue and forText methods look up a constant or its label by code or by string through
 * EnumHelper. The codes do not follow declaration order: Open is ordinal 0 but code 3.
 */
package com.calvenor.krunner.enums;

import com.calvenor.krunner.utils.EnumHelper;

public enum CarControlType {
    Open(3, "开车门"),
    Close(2, "关车门"),
    Honking(1, "寻车"),
    StopRent(8, "停止租赁"),
    Default(0, "其它");

    protected int intValue;
    protected String textValue;

    public int getValue() {
        return this.intValue;
    }

    public String getText() {
        return this.textValue;
    }

    CarControlType(int intValue, String textValue) {
        this.intValue = intValue;
        this.textValue = textValue;

        // Registration runs once per constant when the class first loads, so lookups work only
        // after CarControlType has been initialised.
        EnumHelper.register(CarControlType.class, this, intValue, textValue);
    }

    public static CarControlType forValue(String value) {
        return (CarControlType) EnumHelper.forValue(CarControlType.class, value);
    }

    public static CarControlType forValue(int value) {
        return (CarControlType) EnumHelper.forValue(CarControlType.class, value);
    }

    public static String forText(int value) {
        return EnumHelper.forText(CarControlType.class, value);
    }

    public static String forText(String value) {
        return EnumHelper.forText(CarControlType.class, value);
    }

}
