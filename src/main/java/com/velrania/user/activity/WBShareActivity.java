/*
 * Hands Weibo share callbacks to Umeng's base activity unchanged.
 */
package com.velrania.user.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
