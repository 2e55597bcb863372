/*
 * Serializable bean with a long project id, four int counts and eight boolean flags, each behind a
 * plain getter and setter. Nothing is derived or checked, so a new instance reports id 0, zero
 * counts and every flag false until its setters are called.
 */
package com.velrania.user.module.practice_progress.entity;

import java.io.Serializable;

public class PraciceDetailVO implements Serializable {

    /**
     * Kept as a long, so ids above Integer.MAX_VALUE (2147483647) are stored without overflow.
     */
    private long projectId;
    /**
     * The four counts are stored as given, and a negative or zero value is accepted unchanged
     * because no setter checks its range.
     */
    private int dailyCount;
    private int weekCount;
    private int monthCount;
    private int signUpCount;
    private boolean needReport;
    private boolean evaluate;
    private boolean hasReport;

    /**
     * These need flags form a separate group from needReport, evaluate and hasReport above, and
     * each is independent, so any mix of true and false can be set.
     */
    private boolean needDailyBlogs;
    private boolean needMonthBlogs;
    private boolean needSign;
    private boolean needWeekBlogs;

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public int getDailyCount() {
        return dailyCount;
    }

    public void setDailyCount(int dailyCount) {
        this.dailyCount = dailyCount;
    }

    public int getWeekCount() {
        return weekCount;
    }

    public void setWeekCount(int weekCount) {
        this.weekCount = weekCount;
    }

    public int getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(int monthCount) {
        this.monthCount = monthCount;
    }

    public int getSignUpCount() {
        return signUpCount;
    }

    public void setSignUpCount(int signUpCount) {
        this.signUpCount = signUpCount;
    }

    public boolean isNeedReport() {
        return needReport;
    }

    public void setNeedReport(boolean needReport) {
        this.needReport = needReport;
    }

    public boolean isEvaluate() {
        return evaluate;
    }

    public void setEvaluate(boolean evaluate) {
        this.evaluate = evaluate;
    }

    public boolean isHasReport() {
        return hasReport;
    }

    public void setHasReport(boolean hasReport) {
        this.hasReport = hasReport;
    }

    public boolean isNeedDailyBlogs() {
        return needDailyBlogs;
    }

    public void setNeedDailyBlogs(boolean needDailyBlogs) {
        this.needDailyBlogs = needDailyBlogs;
    }

    public boolean isNeedMonthBlogs() {
        return needMonthBlogs;
    }

    public void setNeedMonthBlogs(boolean needMonthBlogs) {
        this.needMonthBlogs = needMonthBlogs;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public boolean isNeedWeekBlogs() {
        return needWeekBlogs;
    }

    public void setNeedWeekBlogs(boolean needWeekBlogs) {
        this.needWeekBlogs = needWeekBlogs;
    }
}
