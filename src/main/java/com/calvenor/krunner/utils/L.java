/*
 * Thin wrapper over android.util.Log with the default tag "krunner". String.valueOf turns a null
 * message into the text "null" before it reaches Log.
 */
package com.calvenor.krunner.utils;

import android.util.Log;

public class L {
    private static final String TAG = "krunner";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
