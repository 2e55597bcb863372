/*
 * View callbacks for the company-rating and suggested-course page: reset content, then show the
 * rating items, the suggested course strings and a list of Id8NameVO entries, or an empty state
 * when there is nothing to show.
 */
package com.velrania.user.evaluation.contract;

import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluateCompanyVO;

import java.util.List;

public interface CompanyEvaluateListView extends BaseView {
    /**
     * 显示评价打分问题
     */
    void showCompanyEvaluates(List<EvaluateCompanyVO> companyVOList);

    /**
     * 展示建议课程
     */
    void showSuggestCourses(List<String> courses);

    /**
     * 显示评价输入名称
     */
    void showNameList(List<Id8NameVO> typeList);

    /**
     * 内容初始化
     */
    void init();

    /**
     * 没有公司评价信息
     */
    void showNoData();
}
