/*
 * Holds one platform evaluation with plain accessors and no checks.
 */
package com.velrania.user.module.practice_evaluation.bean;

import java.io.Serializable;

/**
 * 平台评价: the channel a problem was solved through (HOTLINE, CONSULTING_QQ, QA_SYSTEM) and the
 * scores given. A score is null when it was not given.
 */
public class EvaluatePlatformVO implements Serializable {

    /**
     * The channel is stored as name text such as HOTLINE rather than as an enum, so any string is
     * accepted.
     */
    private String solvingChannel; // 解决渠道
    /**
     * Boxed Float rather than float lets an unscored item stay null instead of reading 0.0, which
     * would look like a real lowest score.
     */
    private Float solvingSpeed;    // 解决速度
    private Float usability;       // 学习平台易用性
    private Float postValue;       // 岗位价值

    public Float getPostValue() {
        return postValue;
    }

    public String getSolvingChannel() {
        return solvingChannel;
    }

    public Float getSolvingSpeed() {
        return solvingSpeed;
    }

    public Float getUsability() {
        return usability;
    }

    public void setPostValue(Float postValue) {
        this.postValue = postValue;
    }

    public void setSolvingChannel(String solvingChannel) {
        this.solvingChannel = solvingChannel;
    }

    public void setSolvingSpeed(Float solvingSpeed) {
        this.solvingSpeed = solvingSpeed;
    }

    public void setUsability(Float usability) {
        this.usability = usability;
    }
}
