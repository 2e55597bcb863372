/*
 * Holds counts for rating levels one through five and reports the largest of them. Each count
 * getter turns null into 0, and getMaxCount builds on those getters, so unset counts never cause a
 * null unboxing.
 */
package com.velrania.user.module.job_recommend.entity;

import java.io.Serializable;

public class ScroeVO implements Serializable {
    private Integer oneCount;
    private Integer twoCount;
    private Integer threeCount;
    private Integer fourCount;
    private Integer fiveCount;

    public Integer getOneCount() {
        return oneCount==null?0:oneCount;
    }

    public void setOneCount(Integer oneCount) {
        this.oneCount = oneCount;
    }

    public Integer getTwoCount() {
        return twoCount==null?0:twoCount;
    }

    public void setTwoCount(Integer twoCount) {
        this.twoCount = twoCount;
    }

    public Integer getThreeCount() {
        return threeCount==null?0:threeCount;
    }

    public void setThreeCount(Integer threeCount) {
        this.threeCount = threeCount;
    }

    public Integer getFourCount() {
        return fourCount==null?0:fourCount;
    }

    public void setFourCount(Integer fourCount) {
        this.fourCount = fourCount;
    }

    public Integer getFiveCount() {
        return fiveCount==null?0:fiveCount;
    }

    public void setFiveCount(Integer fiveCount) {
        this.fiveCount = fiveCount;
    }

    /**
     * Nests Math.max over the five defaulted counts; for counts 3, unset, 7, 1 and 2 it returns 7,
     * and with all counts unset it returns 0.
     */
    public Integer getMaxCount(){
        return Math.max(Math.max(Math.max(Math.max(this.getOneCount(),this.getTwoCount()),this.getThreeCount()),this.getFourCount()),this.getFiveCount());
    }
}
