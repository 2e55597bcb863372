package com.umeng.socialize.media;

import android.app.Activity;

/**
 * Stand-in for Umeng share's WBShareCallBackActivity, the screen Weibo answers a share to. Weibo's
 * app is not here: the share stand-in answers the app's listener itself, so no answer comes here.
 */
public class WBShareCallBackActivity extends Activity {
}
