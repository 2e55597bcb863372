package com.qiyukf.unicorn.api;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for Qiyu customer service's Unicorn (com.qiyukf.unicorn.api). The customer-service
 * server is not reachable here: the user info is kept, and opening the service chat tells the
 * user that the service cannot be reached instead of opening a chat.
 */
public class Unicorn {

    private static YSFUserInfo userInfo;

    /**
     * Ignores all its arguments and returns true; the Qiyu SDK sets itself up with them.
     */
    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        return true;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Toast.makeText(context, "客服服务连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
