/*
 * Contract for the company-and-course rating step: load the page data, validate the company scores
 * and suggested course entries, and submit both lists together.
 */
package com.velrania.user.evaluation.contract;

import com.velrania.user.module.practice_evaluation.bean.EvaluateCompanyVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluateCourseVO;

import java.util.List;

public interface EvaluationSubmitPresenter {
    /**
     * 提交
     */
    void submit(List<EvaluateCompanyVO> companyVOList, List<EvaluateCourseVO> course8TypeVOList);

    /**
     * 校验评价打分
     */
    boolean validate(List<EvaluateCompanyVO> companyVOList, List<EvaluateCourseVO> course8TypeVOList);

    /**
     * 加载数据
     */
    void loadData();
}
