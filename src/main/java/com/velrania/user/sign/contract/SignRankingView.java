package com.velrania.user.sign.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.sign.entity.SignPlanDefaultBean;
import com.velrania.user.module.sign.entity.SignRankingDetailVO;

import java.util.Date;

/**
 * 打卡排名页面
 */
public interface SignRankingView extends BaseView {

    /**
     * 展示计划信息
     *
     * @param planDefault
     */
    void showPlanDefault(SignPlanDefaultBean planDefault);

    /**
     * 展示排名信息
     *
     * @param rankingDetail
     */
    void showRanking(SignRankingDetailVO rankingDetail);

    /**
     * 展示时间
     * @param date
     */
    void showDate(Date date);

    /**
     * 沒有計劃
     */
    void showNoPlan();

    /**
     * 设置列表为空
     */
    void setListEmpty();

}
