/*
 * Photo sources with codes 1 to 3, registered with EnumHelper for lookup by code or by string.
 */
package com.calvenor.krunner.enums;

import com.calvenor.krunner.utils.EnumHelper;

public enum PhotoPath {
    PhotoAlbum(1,"相册"),
    CAMERA(2,"相机"),
    Tailor(3,"裁剪");

    protected int intValue;
    protected String textValue;

    public int getValue() {
        return this.intValue;
    }

    public String getText() {
        return this.textValue;
    }

    PhotoPath(int intValue, String textValue) {
        this.intValue = intValue;
        this.textValue = textValue;

        // Each constant registers its code and label as it is built, which is what the static
        // lookups read.
        EnumHelper.register(PhotoPath.class, this, intValue, textValue);
    }

    public static PhotoPath forValue(String value) {
        return (PhotoPath) EnumHelper.forValue(PhotoPath.class, value);
    }

    public static PhotoPath forValue(int value) {
        return (PhotoPath) EnumHelper.forValue(PhotoPath.class, value);
    }

    public static String forText(int value) {
        return EnumHelper.forText(PhotoPath.class, value);
    }

    public static String forText(String value) {
        return EnumHelper.forText(PhotoPath.class, value);
    }
}
