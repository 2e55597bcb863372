/*
 * Plain serializable record of one audit step, the form in which getAuditRecords reads each item
 * of its page: when it happened, the kind of operation, who did it and a remark. All four values
 * keep the server's text, including the time, which is never parsed here. Any of them is null if
 * the answer leaves it out.
 */
package com.velrania.user.module.reg.entity;

import java.io.Serializable;

/**
 * One audit record of an application (被拒原因): when, what was done, by whom and the remark.
 */
public class ErrorVO implements Serializable {

    // 操作时间
    private String createTime;
    // 操作类型
    private String operationType;
    // 操作人
    private String operator;
    // 备注
    private String remark;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
