/*
 * Receives Weibo share callbacks through the inherited Umeng activity.
 */
package com.velrania.user.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity
{
}
