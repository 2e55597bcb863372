package com.velrania.user.sign.contract;

import android.view.View;

import com.velrania.user.module.sign.entity.PlanDefaultVO;
import com.velrania.user.module.sign.entity.SignPlanDefaultBean;

import java.util.Date;

/**
 * Shares showDatePicker, loadPlanDefault and openPlanList signatures with SignPlanView, so one
 * class can implement both.
 */
public interface SignPlanDefaultView {

    /**
     * 展示计划VO
     *
     * @param clockVo
     */
    void setPlanVO(PlanDefaultVO clockVo);

    /**
     * 设置时间
     *
     * @param clockVo
     * @param yearMonthCal
     */
    void setPlanVODate(PlanDefaultVO clockVo, Date yearMonthCal);

    /**
     * 设置计划
     *
     * @param planDefault
     */
    void setPlanDefault(SignPlanDefaultBean planDefault);

    /**
     * 设置排名状态
     *
     * @param checkLoading
     * @param traineeId
     * @param isTwo
     */
    void setRankingState(boolean checkLoading, String traineeId, boolean isTwo);

    /**
     * 选择年月
     *
     * @param view
     */
    void showDatePicker(View view);

    /**
     * 获取计划详情
     */
    void loadPlanDefault(boolean checkLoading);

    /**
     * 查看计划列表
     */
    void openPlanList();

}
