package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng share's UMShareAPI. Sign-in through WeChat, QQ or Weibo asks the platform's
 * app on the phone for the account signed in there; a person signs in to that app, so the account
 * is played only by a test's own call (signedInOnPhone: its openid, unionid, name and icon for a
 * platform). getPlatformInfo and doOauthVerify start and then complete with that account's map;
 * with no account for the platform they fail, as the SDK does when the platform can't authorize,
 * and no account is made up.
 */
public class UMShareAPI {

    /** The action code of getting the platform's user info. */
    static final int ACTION_GET_PROFILE = 2;
    static final int ACTION_AUTHORIZE = 0;

    private static UMShareAPI instance;

    private final Context context;
    private final Map<SHARE_MEDIA, Map<String, String>> accounts = new HashMap<>();

    private UMShareAPI(Context context) {
        this.context = context;
    }

    /** One per application (a test run starts a new application for each test). */
    public static synchronized UMShareAPI get(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new UMShareAPI(application);
        }
        return instance;
    }

    /**
     * A test's own call: the platform's app on the phone is signed in with this account, which
     * the platform then hands to the app (the keys of the SDK's user info).
     */
    public static void signedInOnPhone(Context context, SHARE_MEDIA platform, String openid, String unionid,
                                       String name, String iconUrl) {
        Map<String, String> account = new HashMap<>();
        account.put("openid", openid);
        account.put("unionid", unionid);
        account.put("name", name);
        account.put("iconurl", iconUrl);
        get(context).accounts.put(platform, account);
    }

    /**
     * Ignored, so getPlatformInfo never forces a new authorization, whereas the real UMShareAPI
     * uses this config, for example to decide whether each user-info request must authorize again.
     */
    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> account = accounts.get(platform);
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (account == null) {
                    listener.onError(platform, action, new IllegalStateException("no " + platform + " account on the phone"));
                } else {
                    listener.onComplete(platform, action, new HashMap<>(account));
                }
            }
        });
    }

    /** The platforms' answers come back through onActivityResult; none comes here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
