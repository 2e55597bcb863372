/*
 * Declares the adviser-rating presenter contract: load adviser data, validate a list of adviser
 * ratings, and save such a list.
 */
package com.velrania.user.evaluation.contract;

import com.velrania.user.module.practice_evaluation.bean.EvaluateAdviserVO;

import java.util.List;

public interface AdviserEvaluatePresenter {
    /**
     * 加载教师信息
     */
    void loadAdvisers();

    /**
     * 保存教师信息
     */
    void saveAdvisers(List<EvaluateAdviserVO> adviserList);

    /**
     * 校验教师评分信息
     */
    boolean validateAdvisers(List<EvaluateAdviserVO> adviserList);
}
