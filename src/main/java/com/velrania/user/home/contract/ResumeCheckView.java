/*
 * Resume check view: set-up, check data, feedback unread count as Integer, and check result as
 * Boolean.
 */
package com.velrania.user.home.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.home.entity.CheckResumeVO;

public interface ResumeCheckView extends BaseView {

    void init();

    void showResumeCheck(CheckResumeVO data);

    void setFeedbackUnreadInfo(Integer data);

    void setCheckResult(Boolean data);
}
