/*
 * Returns a reminder time setting either as a key-value pair or as full detail with its settings
 * object.
 */
package com.velrania.user.setting.contract;

import com.velrania.user.module.set.entity.SignNotificationSettingVO;

/**
 * 实现时间设置的结果返回
 */

public interface SignNotificationCallback {
    public void setSignNotification(String key, String value);
    public void setSignNotificationDetail(String uid, String id, String detailMsg, SignNotificationSettingVO signNotificationSettingVO);
}
