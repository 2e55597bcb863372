package com.velrania.user.sign.contract;

import com.haibin.calendarview.Calendar;
import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.sign.entity.SignHistoryVO;
import com.velrania.user.module.sign.entity.SignPlanDefaultBean;

import java.util.Map;

/**
 * 签到历史页面
 */
public interface SignHistoryView extends BaseView {

    /**
     * 展示历史
     *
     * @param history
     * @param mapCalendar
     */
    void showHistory(SignHistoryVO history, Map<String, Calendar> mapCalendar);

    /**
     * 展示计划
     *
     * @param planDefault
     */
    void showPlanDefault(SignPlanDefaultBean planDefault);

    /**
     * 這個月打卡次數
     * @param realInfo
     * @param planInfo
     */
    void showMonthCount(int realInfo, int planInfo);

    /**
     * 沒有計劃
     */
    void showNoPlan();
}
