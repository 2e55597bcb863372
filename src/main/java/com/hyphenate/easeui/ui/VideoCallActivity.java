/*
 * Screen for a video call: it shows the caller's name (or IM account) and a state line, and it
 * closes on the hang-up key. It reads "username" and the boolean "isComingCall" from the launching
 * intent. Without the flag, the unavailable text is shown. Hang-up only finishes the activity.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseUserUtils;

/**
 * An incoming video call (CallReceiver opens it with "username" and "isComingCall"): who calls,
 * and a key to hang up. The IM SDK here carries no calls (no camera or call engine), so a call
 * can only be hung up.
 */
public class VideoCallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_video_call);
        String username = getIntent().getStringExtra("username");
        boolean isComingCall = getIntent().getBooleanExtra("isComingCall", false);
        // When no kept user matches, the raw account is shown.
        EaseUserUtils.setUserNick(username, (TextView) findViewById(R.id.tv_nick));
        ((TextView) findViewById(R.id.tv_call_state)).setText(isComingCall
                ? R.string.ease_video_call_incoming : R.string.ease_video_call_unavailable);
        findViewById(R.id.btn_hangup_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
