/*
 * Typed preferences on the "device_data" file, separate from SPUtils' "share_data". It reuses
 * SPUtils' package-private put and get, so both files follow the same type rules. clear empties
 * only this file.
 */
package com.calvenor.krunner.utils;

import android.content.Context;

/**
 * The device's own preferences (guides, position, car token); they survive sign-out.
 */
public class CustomSPUtil {
    public static final String FILE_NAME = "device_data";

    public static void put(Context context, String key, Object object) {
        SPUtils.put(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, object);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return SPUtils.get(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, defaultObject);
    }

    public static void clear(Context context) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
