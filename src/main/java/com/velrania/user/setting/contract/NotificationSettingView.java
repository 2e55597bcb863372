/*
 * View for notification settings; it receives the loaded settings, an int error value, or four
 * counts after a successful post.
 */
package com.velrania.user.setting.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.set.entity.NotificationSettingVO;

public interface NotificationSettingView extends BaseView {
    /*
     * @param settingVO 通知设置
     */
    public void setNotificationSetting(NotificationSettingVO settingVO);

    /*
     * 请求失败
     */
    public void setPostResponseError(int responseText);

    public void setPostResponseSuccess(int highCount, int addCount, int talentCount, int hotPostCount);
}
