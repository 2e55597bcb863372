/*
 * Callback for reminder time changes: an added reminder, an update tagged with a type and message,
 * or a full list refresh.
 */
package com.velrania.user.setting.contract;

import com.velrania.user.module.set.entity.SignNotificationSettingVO;

/**
 * 设置修改时间的回调
 */

public interface SignNotificationListener {

    public void addSignNotification(SignNotificationSettingVO signNotificationSettingVO);

    public void updateSignNotification(String type, String msg, SignNotificationSettingVO signNotificationSettingVO);

    /**
     * 刷新列表内所有数据
     */
    void refreshList();

}
