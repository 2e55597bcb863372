package com.tencent.liteav.demo.trtc;

import android.app.Activity;

/**
 * Stand-in for the LiteAV demo's TRTCNewRoomActivity, the demo room screen (opened from the app's
 * test page). The real-time engine is not here; the screen is empty.
 */
public class TRTCNewRoomActivity extends Activity {
}
