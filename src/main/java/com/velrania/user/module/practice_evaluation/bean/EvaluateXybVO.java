/*
 * Pairs an EvaluatePlatformVO with a Boolean flag in one returned object; both stay null until
 * set.
 */
package com.velrania.user.module.practice_evaluation.bean;

import java.io.Serializable;

/**
 * 学院评价 返回VO
 */
public class EvaluateXybVO  implements Serializable {

    private EvaluatePlatformVO evaluatePlatform;   // 学院评价
    /**
     * A Boolean wrapper, so it can be null as well as true or false; unboxing it while it is null
     * throws NullPointerException.
     */
    private Boolean xybRecommendPost;              // 是否需要学院推荐岗位



    public EvaluatePlatformVO getEvaluatePlatform() {
        return evaluatePlatform;
    }

    public Boolean getXybRecommendPost() {
        return xybRecommendPost;
    }

    public void setEvaluatePlatform(EvaluatePlatformVO evaluatePlatform) {
        this.evaluatePlatform = evaluatePlatform;
    }

    public void setXybRecommendPost(Boolean xybRecommendPost) {
        this.xybRecommendPost = xybRecommendPost;
    }
}
