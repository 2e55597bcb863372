package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for Umeng share's WXCallbackActivity, the screen WeChat answers a sign-in or share to
 * (through the WeChat open SDK). WeChat is not reachable here, so no answer comes.
 */
public class WXCallbackActivity extends Activity {

    public void onResp(BaseResp resp) {
        finish();
    }
}
