/*
 * Licence classes with integer codes 0 to 7, registered with EnumHelper. Lookups by code, string
 * or boxed Integer delegate to it.
 */
package com.calvenor.krunner.enums;

import com.calvenor.krunner.utils.EnumHelper;

public enum LicenceType {
    其他(0, "其他"),
    C1(1, "C1"),
    C2(2, "C2"),
    B1(3, "B1"),
    B2(4, "B2"),
    A1(5, "A1"),
    A2(6, "A2"),
    A3(7, "A3");

    protected int intValue;
    protected String textValue;

    public int getValue() {
        return this.intValue;
    }

    public String getText() {
        return this.textValue;
    }

    LicenceType(int intValue, String textValue) {
        this.intValue = intValue;
        this.textValue = textValue;

        // Each constant registers itself as it is built, which fills EnumHelper's table for this
        // class.
        EnumHelper.register(LicenceType.class, this, intValue, textValue);
    }

    public static LicenceType forValue(String value) {
        return (LicenceType) EnumHelper.forValue(LicenceType.class, value);
    }

    public static LicenceType forValue(int value) {
        return (LicenceType) EnumHelper.forValue(LicenceType.class, value);
    }

    /**
     * Unboxing a null Integer here throws NullPointerException before EnumHelper is reached.
     */
    public static LicenceType forValue(Integer value) {
        return (LicenceType) EnumHelper.forValue(LicenceType.class, value.intValue());
    }

    public static String forText(int value) {
        return EnumHelper.forText(LicenceType.class, value);
    }

    public static String forText(Integer value) {
        return EnumHelper.forText(LicenceType.class, value.intValue());
    }

    public static String forText(String value) {
        return EnumHelper.forText(LicenceType.class, value);
    }

    /**
     * Matches the constant's Java name, such as "C1", not its code. Enum.valueOf throws
     * IllegalArgumentException for an unknown name.
     */
    public static LicenceType nameToValue(String enumName) {
        return LicenceType.valueOf(LicenceType.class, enumName);
    }
}
