/*
 * Display callbacks that a sign-in detail screen implements. They show the default plan, a
 * selected clock record with its status, remark, time and location, and post-related counts and
 * state. Each method receives data that is already loaded and only renders it.
 */
package com.velrania.user.sign.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.sign.entity.LocaitonState8Address;
import com.velrania.user.module.sign.entity.PlanDefaultVO;
import com.velrania.user.module.sign.entity.SignDetailVO;
import com.velrania.user.module.sign.entity.SignPlanDefaultBean;

/**
 * 签到详情
 */
public interface SignDetailView extends BaseView {

    /**
     * 展示计划信息
     *
     * @param planDefault
     */
    void showPlanDefault(SignPlanDefaultBean planDefault);

    /**
     * 展示详情
     *
     * @param target
     */
    void showClockInfo(SignDetailVO.ClockInfo target);

    /**
     * 展示详情
     *  @param target
     * @param index
     */
    void showClockInfoAt(SignDetailVO.ClockInfo target, int index);

    /**
     * Passes the plan, its clock VO, the whole detail, the chosen record index, the post info and
     * the post's own record together, so the screen can render in one pass.
     */
    void showDetail(SignPlanDefaultBean mPlan, PlanDefaultVO clockVo, SignDetailVO info, int targetIndex, SignDetailVO.PostInfo postInfo, SignDetailVO.ClockInfo postTarget);

    void showClockStatus(SignDetailVO.ClockInfo target);

    void showClockRemark(SignDetailVO.ClockInfo target);


    /**
     * Takes the same record and address pair as showClockAddress, so location and address can be
     * drawn from one lookup.
     */
    void showClockLocation(SignDetailVO.ClockInfo target, LocaitonState8Address locaitonState8Address);

    void showPostStatus(int postStatus);

    void showPostCount(int count);

    void setSignBtn(boolean isViews);

    void showClockAddress(SignDetailVO.ClockInfo target, LocaitonState8Address locaitonState8Address);

    void showClockTime(SignDetailVO.ClockInfo target);
}
