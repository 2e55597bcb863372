/*
 * Detects MIUI, Flyme and OPPO systems from Build fields and vendor system properties.
 */
package com.dorvabex.utils;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Which vendor's system the device runs (they set dark status bar icons each their own way).
 */
public class RomUtils {

    public static boolean isMiui() {
        return !StringUtils.isNullOrEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isFlyme() {
        return String.valueOf(Build.DISPLAY).toLowerCase().contains("flyme");
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER)
                || !StringUtils.isNullOrEmpty(getSystemProperty("ro.build.version.opporom"));
    }

    /**
     * android.os.SystemProperties is not part of the public SDK, so it is reached by reflection.
     * Any failure gives null, which the callers treat the same as an empty property.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
