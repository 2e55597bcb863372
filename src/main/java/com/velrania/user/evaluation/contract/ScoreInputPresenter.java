/*
 * Contract for a score entry step: load, validate and save a score with its pass and excellent
 * thresholds, a score-or-grade type and a check flag; boxed parameters let callers pass null.
 */
package com.velrania.user.evaluation.contract;

public interface ScoreInputPresenter {
    /**
     * 加载
     */
    void loadScore();

    /**
     * 保存
     */
    void saveScore(Integer scoreOrGradeType,
                   Float score, Float passScore, Float excellentScore,
                   Boolean needCheck);

    /**
     * 校验
     */
    boolean validateScore(Integer scoreOrGradeType,
                          Float score, Float passScore, Float excellentScore,
                          Boolean needCheck);
}
