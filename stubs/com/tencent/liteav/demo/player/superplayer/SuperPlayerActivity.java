package com.tencent.liteav.demo.player.superplayer;

import android.app.Activity;

/**
 * Stand-in for the LiteAV demo's SuperPlayerActivity, the demo player screen (opened from the
 * app's test page). The video engine is not here; the screen is empty.
 */
public class SuperPlayerActivity extends Activity {
}
