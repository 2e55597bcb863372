/*
 * Registers third-party login and share credentials with the Umeng social SDK. It reads the
 * "config" properties, passes the WeChat, Sina Weibo and QQ keys to PlatformConfig, and then sets
 * the share configuration. A missing property becomes "", so that platform is registered with
 * empty credentials and no error is raised.
 */
package com.velrania.user.api;

import android.content.Context;

import com.dorvabex.utils.ConfigUtils;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.util.Properties;

/**
 * 第三方登陆配置
 */
public class SocialConfig {

    public static void initSocialPlatforms(Context context) {
        Properties properties = ConfigUtils.loadProperties(context, "config");
        PlatformConfig.setWeixin(properties.getProperty("WX_APP_ID", ""), properties.getProperty("WX_APP_SECRET", ""));
        PlatformConfig.setSinaWeibo(properties.getProperty("SINA_APP_KEY", ""),
                                    properties.getProperty("SINA_APP_SECRET", ""),
                                    properties.getProperty("SINA_APP_URL", ""));
        PlatformConfig.setQQZone(properties.getProperty("QQ_APP_ID", ""), properties.getProperty("QQ_APP_SECRET", ""));
        UMShareConfig config = new UMShareConfig();
        // Passes true to isNeedAuthOnGetUserInfo before the configuration is applied on the next
        // line.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(context).setShareConfig(config);
    }
}
