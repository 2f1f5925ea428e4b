/*
 * Thin wrappers over android.util.Log at debug, info and error level; the one-argument d uses the
 * tag "glu". String.valueOf turns a null message into the text "null" before it reaches Log.
 */
package com.pelnefen.android.bloodsugar.utils;

import android.util.Log;

/**
 * 日志工具，统一的默认 tag
 */
public class LogUtil {
    private static final String TAG = "glu";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
