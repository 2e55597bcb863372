/*
 * Opens VideoCallActivity as an incoming call when this broadcast arrives with type "video", but
 * only if the Hyphenate client reports an earlier login. The caller from the "from" extra is
 * passed on as "username".
 */
package com.velrania.user.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.ui.VideoCallActivity;
import com.hyphenate.util.EMLog;

/**
 * 来电接收广播
 */

public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(!EMClient.getInstance().isLoggedInBefore()){
            return;
        }
        // 拨打方username
        String from = intent.getStringExtra("from");
        // call type
        String type = intent.getStringExtra("type");
        if("video".equals(type)){ //视频通话
            // A receiver's Context is not an Activity, so the new-task flag is needed to start one
            // from here.
            context.startActivity(new Intent(context,VideoCallActivity.class).putExtra("username", from)
                    .putExtra("isComingCall", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        EMLog.d("CallReceiver", "app received a incoming call");
    }
}
