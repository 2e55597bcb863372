/*
 * View for the reminder list; it is told of save success or failure, given the list or told it is
 * empty, and told which item was deleted.
 */
package com.velrania.user.setting.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.set.entity.SignNotificationSettingVO;

import java.util.List;

/**
 * 签到提醒列表视图
 */

public interface SignNotificationListView extends BaseView {

    public void saveSuccess();
    public void saveError();
    public void setListData(List<SignNotificationSettingVO> signNotificationSettingList);
    public void setListEmpty();
    public void delSuccess(SignNotificationSettingVO signNotificationSettingVO);

}
