/*
 * Contract for the process-rating step: load existing data, then validate and save six answers
 * (two time strings, three float scores and a suggestion text), passed in the same order to both
 * methods.
 */
package com.velrania.user.evaluation.contract;

public interface ProcessEvaluatePresenter {
    /**
     * 加载过程性数据
     */
    void loadProcessData();

    /**
     * 保存过程性数据
     */
    void saveProcessData(String adaptPostTime, String idealPracticeTime,
                         float workloadScore,
                         float positionScore,
                         float organizationScore, String practiceSuggestion);

    /**
     * 校验过程性评价打分
     */
    boolean validateProcessData(String adaptPostTime, String idealPracticeTime,
                                float workloadScore,
                                float positionScore,
                                float organizationScore, String practiceSuggestion);
}
