/*
 * Actions that a ranking-screen presenter exposes: picking a month, loading the plan and ranking,
 * opening the plan list or help, and accepting plan data that is already loaded.
 */
package com.velrania.user.sign.contract;

import android.view.View;

import com.velrania.user.module.sign.entity.PlanDefaultVO;
import com.velrania.user.module.sign.entity.SignPlanDefaultBean;

public interface SignPlanView {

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

    /**
     * 获取排名
     */
    void loadRanking(boolean checkLoading, String date);

    /**
     * 打開幫助中心
     */
    void showHelp();

    /**
     * 設置計劃信息
     * @param planDefault
     */
    void setPlanDefault(SignPlanDefaultBean planDefault);

    /**
     * Lets a caller hand over the plan VO directly instead of loading it.
     */
    void setPlanVO(PlanDefaultVO planVO);

}
