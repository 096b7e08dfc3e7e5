/*
 * Thin wrappers over android.util.Log at info, debug and error levels; overloads without a tag use
 * the fixed tag, and d, print and error are aliases that forward to debug, log and logError.
 */
package com.jallerex.feimooc.utils;

import android.util.Log;

/**
 * 日志工具类，不传 tag 时使用默认 tag
 */
public final class LogUtils {

    private static final String TAG = "feimooc";

    private LogUtils() {
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so a null msg is still logged.
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        debug(TAG, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void print(String msg) {
        log(TAG, msg);
    }

    public static void error(String msg) {
        logError(TAG, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
