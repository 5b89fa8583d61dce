/*
 * Password actions with codes 1 to 3, registered with EnumHelper for lookup by code or by string.
 */
package com.calvenor.krunner.enums;

import com.calvenor.krunner.utils.EnumHelper;

public enum PasswordType {
    Setting(1, "设置"),
    Modify(2, "修改"),
    Find(3, "找回");

    protected int intValue;
    protected String textValue;

    public int getValue() {
        return this.intValue;
    }

    public String getText() {
        return this.textValue;
    }

    /**
     * Each code is the constant's ordinal plus one (Setting 0 maps to 1), but getValue() is what
     * EnumHelper indexes.
     */
    PasswordType(int intValue, String textValue) {
        this.intValue = intValue;
        this.textValue = textValue;

        EnumHelper.register(PasswordType.class, this, intValue, textValue);
    }

    public static PasswordType forValue(String value) {
        return (PasswordType) EnumHelper.forValue(PasswordType.class, value);
    }

    public static PasswordType forValue(int value) {
        return (PasswordType) EnumHelper.forValue(PasswordType.class, value);
    }

    public static String forText(int value) {
        return EnumHelper.forText(PasswordType.class, value);
    }

    public static String forText(String value) {
        return EnumHelper.forText(PasswordType.class, value);
    }
}
