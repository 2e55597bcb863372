package com.velrania.user.sign.contract;

import com.velrania.user.module.sign.entity.PlanDefaultVO;
import com.velrania.user.module.sign.entity.SignPlanDefaultBean;

/**
 * 签到页面
 */
public interface SignClockView {

    /**
     * 打开计划列表
     */
    void showTime();

    /**
     * 设置签到按钮状态
     *
     * @param isViews
     */
    void setClockEnabled(boolean isViews);

    /**
     * 设置签到标题
     *
     * @param clockTypePre
     */
    void showClockType(int clockTypePre);

    /**
     * 设置定位调用
     *
     * @param location
     */
    void setLocationEnabled(boolean location);

    /**
     * 按钮加载
     */
    void showLoading();

    /**
     * 计划可见变化
     */
    void showVisible();

    /**
     * 出勤结果变化
     *
     * @param visible
     * @param value
     */
    void showClockResult(boolean visible, int value);

    /**
     * 展示签到计划
     *
     * @param planDefault
     */
    void showClockPlan(SignPlanDefaultBean planDefault);

    /**
     * 展示计划VO
     */
    void showPlanVO(PlanDefaultVO clockVo);

    void showYear();
    void showOutside();

    /**
     * 帮助
     */
    void showHelp();

    /**
     * Takes no arguments, so the implementer must already hold any plan it needs.
     */
    void startLocation();

    /**
     * A plain interface method, not an Android lifecycle callback, so the owner has to call it
     * explicitly.
     */
    void onDestroy();
}
