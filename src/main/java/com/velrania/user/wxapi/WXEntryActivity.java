/*
 * Receives WeChat SDK responses and passes them unchanged to WXCallbackActivity's handling.
 */
package com.velrania.user.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
    }
}
