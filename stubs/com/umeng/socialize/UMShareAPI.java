package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng share's UMShareAPI. Sign-in through WeChat, QQ or Weibo needs those
 * platforms' apps and servers, which are not reachable here: each sign-in starts and then fails,
 * as it does without a network, and no account is made up.
 */
public class UMShareAPI {

    /** The action code of getting the platform's user info. */
    static final int ACTION_GET_PROFILE = 2;
    static final int ACTION_AUTHORIZE = 0;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, ACTION_GET_PROFILE, listener);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, ACTION_AUTHORIZE, listener);
    }

    private static void fail(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, action, new IllegalStateException(platform + " is not reachable"));
            }
        });
    }

    /** The platforms' answers come back through onActivityResult; none comes here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
