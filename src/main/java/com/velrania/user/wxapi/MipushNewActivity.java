/*
 * Handles a tap on a push notification. onMessage parses the "body" extra as JSON, takes the
 * "custom" string from its nested "body" object and passes it to
 * UmPushMessageRouter.dispatchMessage. If dispatch returns false, or parsing throws, it opens the
 * web page instead, and it finishes the activity on both paths.
 */
package com.velrania.user.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.umeng.message.UmengNotifyClickActivity;
import com.velrania.user.R;
import com.velrania.user.common.umeng.receiver.UmPushMessageRouter;

import org.json.JSONObject;

public class MipushNewActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
    }
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        Log.i("xyb_push",body);
        try {
            JSONObject bodyJson = new JSONObject(body);
            // A missing nested "body" makes optJSONObject return null, so this call throws and
            // control goes to the fallback below.
            String msg = bodyJson.optJSONObject("body").optString("custom");
            Log.i("xyb_push","custom="+msg);

            if(!UmPushMessageRouter.dispatchMessage(MipushNewActivity.this, msg)){
                UmPushMessageRouter.openWebPage(MipushNewActivity.this);
            }
            finish();
        } catch (Exception e) {
            UmPushMessageRouter.openWebPage(MipushNewActivity.this);
            finish();
        }
    }

}
