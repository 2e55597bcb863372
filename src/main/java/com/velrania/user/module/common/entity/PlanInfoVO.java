/*
 * Serializable value object for one plan. It holds the plan name and trainee id, start and end
 * dates kept as plain strings, and a minimum word count and a description for each of the daily,
 * weekly and monthly blogs. It also holds a list of Id8NameVO entries. There is no logic: each
 * getter returns the field as stored and each setter overwrites it without checks, so unset
 * strings stay null, unset counts stay 0 and the list stays null.
 */
package com.velrania.user.module.common.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanInfoVO implements Serializable{
    /**
     * Both dates are strings, so no format and no start-before-end order is enforced by this
     * class.
     */
    private String projectStartDate;

    private String projectEndDate;

    private String traineeId;

    private String planName;

    /**
     * A count that was never set reads as 0, the same as an explicit zero minimum.
     */
    private int dailyBlogLeastWordNum;

    private int weekBlogLeastWordNum;

    private int monthlyBlogLeastWordNum;

    private  String dailyBlogDescription;

    private String monthlyBlogDescription;

    private String weekBlogDescription;

    /**
     * setTypeList keeps the caller's list reference itself, so later changes to that list show
     * through getTypeList.
     */
    private ArrayList<Id8NameVO> typeList;

    public ArrayList<Id8NameVO> getTypeList() {
        return typeList;
    }

    public void setTypeList(ArrayList<Id8NameVO> typeList) {
        this.typeList = typeList;
    }

    public String getProjectStartDate() {
        return projectStartDate;
    }

    public void setProjectStartDate(String projectStartDate) {
        this.projectStartDate = projectStartDate;
    }

    public String getProjectEndDate() {
        return projectEndDate;
    }

    public void setProjectEndDate(String projectEndDate) {
        this.projectEndDate = projectEndDate;
    }

    public String getTraineeId() {
        return traineeId;
    }

    public void setTraineeId(String traineeId) {
        this.traineeId = traineeId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getDailyBlogLeastWordNum() {
        return dailyBlogLeastWordNum;
    }

    public void setDailyBlogLeastWordNum(int dailyBlogLeastWordNum) {
        this.dailyBlogLeastWordNum = dailyBlogLeastWordNum;
    }

    public int getWeekBlogLeastWordNum() {
        return weekBlogLeastWordNum;
    }

    public void setWeekBlogLeastWordNum(int weekBlogLeastWordNum) {
        this.weekBlogLeastWordNum = weekBlogLeastWordNum;
    }

    public int getMonthlyBlogLeastWordNum() {
        return monthlyBlogLeastWordNum;
    }

    public void setMonthlyBlogLeastWordNum(int monthlyBlogLeastWordNum) {
        this.monthlyBlogLeastWordNum = monthlyBlogLeastWordNum;
    }

    public String getDailyBlogDescription() {
        return dailyBlogDescription;
    }

    public void setDailyBlogDescription(String dailyBlogDescription) {
        this.dailyBlogDescription = dailyBlogDescription;
    }

    public String getMonthlyBlogDescription() {
        return monthlyBlogDescription;
    }

    public void setMonthlyBlogDescription(String monthlyBlogDescription) {
        this.monthlyBlogDescription = monthlyBlogDescription;
    }

    public String getWeekBlogDescription() {
        return weekBlogDescription;
    }

    public void setWeekBlogDescription(String weekBlogDescription) {
        this.weekBlogDescription = weekBlogDescription;
    }
}
