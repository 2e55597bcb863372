/*
 * Callbacks a presenter uses to drive the adviser-rating screen: reset content, show a list of
 * Id8NameVO entries and the adviser rating data, or show an empty state.
 */
package com.velrania.user.evaluation.contract;

import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluateAdviserVO;

import java.util.List;

public interface AdviserEvaluateView extends BaseView {
    /**
     * 显示老师名称
     */
    void showIdNameList(List<Id8NameVO> typeList);

    /**
     * 内容初始化
     */
    void init();

    /**
     * 没有教师鉴定信息
     */
    void showNoData();

    /**
     * 设置指导老师信息
     */
    void setTeacherData(List<EvaluateAdviserVO> data);

}
