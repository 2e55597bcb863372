package com.velrania.user.common.umeng.receiver;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * 魅族设备的推送接收器
 */
public class MeizuNotificationReceiver extends MeizuPushReceiver {
}
