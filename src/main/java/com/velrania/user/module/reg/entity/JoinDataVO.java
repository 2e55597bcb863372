/*
 * Serializable holder of a post name and its start and end dates, all kept as plain text. The
 * dates are not parsed or checked here, so an end before the start, or a missing value as null,
 * passes through unchanged.
 */
package com.velrania.user.module.reg.entity;

import java.io.Serializable;

/**
 * 到岗数据: the post a student joins under a plan and its dates (one row under the plan in
 * the registration list).
 */
public class JoinDataVO implements Serializable {

    // 岗位名称
    private String postName;
    // 到岗开始日期
    private String startDate;
    // 到岗结束日期
    private String endDate;

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
