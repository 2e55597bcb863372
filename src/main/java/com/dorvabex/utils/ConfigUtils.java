/*
 * Static readers over PackageManager, Build, Settings.Secure and the asset manager. The version
 * helpers all go through getPackageInfo, so a failed lookup reads as version code 0 and name "",
 * and getStoragePrefix then gives "v0_". loadProperties is what OssManager uses for its config.
 */
package com.dorvabex.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.io.InputStream;
import java.util.Properties;
import java.util.UUID;

/**
 * The app's version, the device, meta-data and the assets' .properties files.
 */
public class ConfigUtils {

    /**
     * null only when the package manager can't find this app's own package.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Alias of getVersionCode, as is getAppVersion.
     */
    public static int getAppVersionCode(Context context) {
        return getVersionCode(context);
    }

    public static int getAppVersion(Context context) {
        return getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * What files and preference keys of this app version start with, e.g. "v23_".
     */
    public static String getStoragePrefix(Context context) {
        return "v" + getVersionCode(context) + "_";
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getMobileModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The &lt;meta-data&gt; value under key in the manifest's application; "" when absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf turns non-string meta-data into text, e.g. an integer 5 gives "5" and
            // a boolean gives "true"; a missing key, absent meta-data or a failed lookup all give
            // "".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }

    /**
     * An id of this install: ANDROID_ID, or a random one when that can't be read.
     */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtils.isNullOrEmpty(id)) {
            // The fallback is a random UUID with its four dashes removed, 32 hex characters, made
            // on the call that needs it.
            id = UUID.randomUUID().toString().replace("-", "");
        }
        return id;
    }

    /**
     * assets/&lt;name&gt;.properties; empty when there is none.
     */
    public static Properties loadProperties(Context context, String name) {
        Properties properties = new Properties();
        InputStream in = null;
        // Any failure, such as a missing asset, is swallowed; the result is then empty, or holds
        // whatever loaded before the error.
        try {
            in = context.getAssets().open(name + ".properties");
            properties.load(in);
        } catch (Exception e) {
        } finally {
            // Closed in finally so a failed load still releases the asset stream; close errors are
            // ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        return properties;
    }
}
