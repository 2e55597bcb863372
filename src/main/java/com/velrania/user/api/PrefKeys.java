/*
 * Supplies the SharedPreferences key names used across the app. All keys except AUTO_SIGN_NEW are
 * passed through EncryptUtils.md5 when the class loads, so the stored key is the hash and not the
 * readable text. The input strings must stay exactly as written: any change yields a different
 * hash, and values already saved under the old key become unreachable. NetworkHelper reads and
 * writes APPSECRET and TOKEN through these constants.
 */
package com.velrania.user.api;

import com.dorvabex.utils.EncryptUtils;

/**
 * SharedPreferences键值
 */
public class PrefKeys {
    /**
     * The input is spelled "IS_FRIST_IN"; it must keep that spelling to reach existing data.
     */
    public static final String IS_FIRST_IN = EncryptUtils.md5("IS_FRIST_IN");
    /**
     * The only key stored as plain text, with no hashing.
     */
    public static final String AUTO_SIGN_NEW = "AUTO_SIGN_NEW";
    public static final String IS_ALLOW_XYB = EncryptUtils.md5("IS_ALLOW_XYB");
    public static final String SHOW_YS = EncryptUtils.md5("SHOW_YS");
    public static final String APPSECRET = EncryptUtils.md5("APPSECRET");
    public static final String TOKEN = EncryptUtils.md5("TOKEN");
    public static final String IS_LOGIN = EncryptUtils.md5("IS_LOGIN");
    public static final String UID = EncryptUtils.md5("UID");
    public static final String LOGIN_NAME = EncryptUtils.md5("LOGIN_NAME");
    public static final String ONE_KEY = EncryptUtils.md5("ONE_KEY");
    public static final String DEVICE_TOKEN = EncryptUtils.md5("DEVICE_TOKEN");
    public static final String AUTO_SIGN = EncryptUtils.md5("AUTO_SIGN");
    public static final String AUTO_SIGN_DAYS = EncryptUtils.md5("AUTO_SIGN_DAYS");
    public static final String START_AD_INFO_NEW = EncryptUtils.md5("START_AD_INFO_NEW");
    public static final String HX_NOTIFICATION_SETTING = EncryptUtils.md5("HX_NOTIFICATION_SETTING");
    public static final String IS_PUBLIC_RESUME = EncryptUtils.md5("IS_PUBLIC_RESUME");
    public static final String PUBLIC_RESUME_TIP_NUM = EncryptUtils.md5("PUBLIC_RESUME_TIP_NUM");
    public static final String WECHAT_APPLET_TIP_DATE = EncryptUtils.md5("WECHAT_APPLET_TIP_DATE");
    public static final String WECHAT_APPLET_TIP_NUM = EncryptUtils.md5("WECHAT_APPLET_TIP_NUM");
    /**
     * The input is spelled "SIGN_FRIST", and it too must stay as written.
     */
    public static final String SIGN_FIRST = EncryptUtils.md5("SIGN_FRIST");
    public static final String API_BASE_URL = EncryptUtils.md5("API_BASE_URL");
    public static final String H5_BASE_URL = EncryptUtils.md5("H5_BASE_URL");
    public static final String JOIN_SCHOOL_SHOW_NUM_TOTAL = EncryptUtils.md5("JOIN_SCHOOL_SHOW_NUM_TOTAL");
    public static final String JOIN_SCHOOL_SHOW_NUM_DAY = EncryptUtils.md5("JOIN_SCHOOL_SHOW_NUM_DAY");
    public static final String BADGE_COUNT = EncryptUtils.md5("BADGE_COUNT");
    public static final String VERSION_GUIDE_3_12_0 = EncryptUtils.md5("VERSION_GUIDE_3_12_0");
    /**
     * The H5 version keys each have a _BACK twin, so a pair of version and file count is stored
     * twice under separate keys.
     */
    public static final String H5_VERSION = EncryptUtils.md5("H5_VERSION");
    public static final String H5_VERSION_FILE_COUNT = EncryptUtils.md5("H5_VERSION_FILE_COUNT");
    public static final String H5_VERSION_BACK = EncryptUtils.md5("H5_VERSION_BACK");
    public static final String H5_VERSION_FILE_COUNT_BACK = EncryptUtils.md5("H5_VERSION_FILE_COUNT_BACK");
    public static final String H5_UPDATE_TIMES_ERROR = EncryptUtils.md5("H5_UPDATE_TIMES_ERROR");

    /**
     * Hashed in the same way as the keys above.
     */
    public static final String WRITE_BLOG_BREAK_PLAN_ID = EncryptUtils.md5("WRITE_BLOG_BREAK_PLAN_ID");
}
