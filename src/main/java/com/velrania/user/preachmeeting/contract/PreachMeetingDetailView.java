/*
 * View contract that receives the loaded detail bean along with the refresh flag given to
 * loadDetail.
 */
package com.velrania.user.preachmeeting.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.preach_meeting.entity.PreachMeetingDetailBean;

public interface PreachMeetingDetailView extends BaseView {
    void setDetail(PreachMeetingDetailBean tData, boolean bReflush);
}
