package com.calvenor.krunner.utils;

import android.content.Context;

/**
 * Scratch preferences of the audit flow (photo paths, typed data).
 */
public class TemporarySP {
    public static final String FILE_NAME = "temporary_data";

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
