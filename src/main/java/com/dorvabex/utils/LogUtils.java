/*
 * Thin static wrappers over android.util.Log at error, info and debug level, with long-form
 * aliases forwarding to the short ones.
 */
package com.dorvabex.utils;

import android.util.Log;

/**
 * Short log calls (LogUtils.e(tag, msg) ...) written to logcat.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        // String.valueOf turns a null msg into "null", because Log refuses a null message.
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
