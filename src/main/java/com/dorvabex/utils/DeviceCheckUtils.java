/*
 * Two independent checks, built from Build constants and the existence of fixed su paths; each
 * returns true as soon as one marker matches.
 */
package com.dorvabex.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Checks run before a sign-in: an emulator counts as an abnormal device, a rooted system
 * (an su binary on the path) as an abnormal system.
 */
public class DeviceCheckUtils {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su"};

    public static boolean isDeviceAbnormal(Context context) {
        // String.valueOf turns a null build field into "null", so the startsWith and contains
        // tests can't throw.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        return fingerprint.startsWith("generic")
                || fingerprint.contains("emulator")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || String.valueOf(Build.HARDWARE).contains("goldfish")
                || String.valueOf(Build.HARDWARE).contains("ranchu");
    }

    public static boolean isSystemAbnormal(Context context) {
        for (String path : SU_PATHS) {
            // Only existence is tested, not whether the file can run.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
