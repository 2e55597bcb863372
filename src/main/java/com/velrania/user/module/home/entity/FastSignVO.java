/*
 * Records a sign-in address and time with success and failure counts, and computes their total on
 * demand.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

public class FastSignVO implements Serializable {
    private String signAddr;    //签到地址
    private String signTime;    //签到时间
    private int successCount;   //签到成功次数
    private int faildCount;     //提示次数

    public int getFaildCount() {
        return faildCount;
    }

    public String getSignAddr() {
        return signAddr;
    }

    public String getSignTime() {
        return signTime;
    }

    public int getSuccessCount() {
        return successCount;
    }

    /**
     * Sums the two counts on each call instead of storing a total, so the result follows the
     * latest setters; for example, 3 successes and 2 failures give 5. A sum past Integer.MAX_VALUE
     * wraps to a negative number.
     */
    public int getTotal() {
        return successCount + faildCount;
    }

    public void setFaildCount(int faildCount) {
        this.faildCount = faildCount;
    }

    public void setSignAddr(String signAddr) {
        this.signAddr = signAddr;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

}
