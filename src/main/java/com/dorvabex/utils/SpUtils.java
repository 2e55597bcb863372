/*
 * Adds a getString taking the file name before the key, forwarding the same four arguments to
 * SharedPrefsUtil.getString2.
 */
package com.dorvabex.utils;

import android.content.Context;

/**
 * SharedPrefsUtil with the short names some callers use.
 */
public class SpUtils extends SharedPrefsUtil {

    public static String getString(Context context, String fileName, String key, String defaultValue) {
        return getString2(context, fileName, key, defaultValue);
    }
}
