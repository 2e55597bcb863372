package com.umeng.socialize.media;

import android.app.Activity;

/**
 * Stand-in for Umeng share's WBShareCallBackActivity, the screen Weibo answers a share to. Weibo
 * is not reachable here, so no answer comes.
 */
public class WBShareCallBackActivity extends Activity {
}
