/*
 * Carries reminder flags and counts for four groups of delivery records: new, interview
 * invitation, rejected and hired. Each group has a 0/1 flag and a separate count, and both are
 * stored and returned unchanged. The class never derives a flag from its count, so a flag of 0
 * beside a count of 3 is kept exactly as the setters gave it.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

public class DeliveryRemindVO implements Serializable {
    private int newRemind;	//新职位有无投递，0:无，1:有
    private int interviewRemind;	//面试邀请是否有投递，0:无，1:有'
    private int outRemind;	//拒绝记录是否有投递，0:无，1:有'
    private int hiredRemind;	//已录用是否有投递，0:无，1:有
    /**
     * The counts have no lower bound checked and, like the flags, start at 0 until their setters
     * run.
     */
    private int newCount;//新职位投递数
    private int interviewCount;//面试邀请投递数
    private int outCount;//拒绝记录投递数
    private int hiredCount;//已录用投递数

    public int getHiredCount() {
        return hiredCount;
    }

    public int getHiredRemind() {
        return hiredRemind;
    }

    public int getInterviewCount() {
        return interviewCount;
    }

    public int getInterviewRemind() {
        return interviewRemind;
    }

    public int getNewCount() {
        return newCount;
    }

    public int getNewRemind() {
        return newRemind;
    }

    public int getOutCount() {
        return outCount;
    }

    public int getOutRemind() {
        return outRemind;
    }

    public void setHiredCount(int hiredCount) {
        this.hiredCount = hiredCount;
    }

    public void setHiredRemind(int hiredRemind) {
        this.hiredRemind = hiredRemind;
    }

    public void setInterviewCount(int interviewCount) {
        this.interviewCount = interviewCount;
    }

    public void setInterviewRemind(int interviewRemind) {
        this.interviewRemind = interviewRemind;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public void setNewRemind(int newRemind) {
        this.newRemind = newRemind;
    }

    public void setOutCount(int outCount) {
        this.outCount = outCount;
    }

    public void setOutRemind(int outRemind) {
        this.outRemind = outRemind;
    }
}
