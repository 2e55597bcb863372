/*
 * Supplies the student platform's app id and secrets, each read lazily from the "config"
 * properties and cached in a static field. A getter loads the file only while its field is null or
 * empty. A missing property therefore caches "", and the file is read again on every call.
 */
package com.velrania.user.api;

import android.content.Context;

import com.dorvabex.utils.ConfigUtils;
import com.dorvabex.utils.StringUtils;

import java.util.Properties;

/**
 * 学生平台接口配置
 */
public class StudentConfig {
    private static String appId;
    private static String appSecret;
    private static String appSecretRelease;

    /**
     * Both fields are public, mutable and start at 0; this class never reads or changes them.
     */
    public static Long defaultLoginTime = 0L;
    public static Long fallbackLoginTime = 0L;

    /**
     * Reads the STUDENT_SECRET_RELEASE property, separate from the STUDENT_SECRET value that
     * getStudentSecret returns.
     */
    public static String getStudentSecretRelease(Context context) {
        if (StringUtils.isNullOrEmpty(appSecretRelease)) {
            Properties properties = ConfigUtils.loadProperties(context, "config");
            appSecretRelease = properties.getProperty("STUDENT_SECRET_RELEASE", "");
        }
        return appSecretRelease;
    }

    public static String getStudentAppId(Context context) {
        if (StringUtils.isNullOrEmpty(appId)) {
            Properties properties = ConfigUtils.loadProperties(context, "config");
            appId = properties.getProperty("STUDENT_APPID", "");
        }
        return appId;
    }

    public static String getStudentSecret(Context context) {
        if (StringUtils.isNullOrEmpty(appSecret)) {
            Properties properties = ConfigUtils.loadProperties(context, "config");
            appSecret = properties.getProperty("STUDENT_SECRET", "");
        }
        return appSecret;
    }
}
