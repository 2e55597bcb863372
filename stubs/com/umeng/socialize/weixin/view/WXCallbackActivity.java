package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for Umeng share's WXCallbackActivity, the screen WeChat answers a sign-in or share to
 * (through the WeChat open SDK). WeChat's app is not here: the share stand-in answers the app's
 * listeners itself, so no answer comes to this screen.
 */
public class WXCallbackActivity extends Activity {

    public void onResp(BaseResp resp) {
        finish();
    }
}
