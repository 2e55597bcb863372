package com.umeng.socialize;

/**
 * Stand-in for Umeng share's PlatformConfig, which holds each platform's app keys. The platforms
 * and their apps are not here, so the keys are not used.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
