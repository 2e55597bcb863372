/*
 * Holds one practice project row. PraciceDetailPresenter reads it back from the intent extra to
 * title its screen with the name and to ask for progress by projectId.
 */
package com.velrania.user.module.practice_progress.entity;

import java.io.Serializable;

/**
 * One practice project of the student's list: its name, the module it belongs to, its dates and
 * its adviser. moreDate / moreAdviser say that the project has more dates or advisers than the
 * ones named. Serializable so the detail screen gets it under "DATA".
 */
public class PraciceVO implements Serializable {
    /**
     * Sent as decimal text in the projectId parameter of the progress request.
     */
    private long projectId;
    /**
     * Shown as the detail screen's title. When the project is missing, the title is an empty
     * string instead.
     */
    private String name;
    private String moduleName;
    /**
     * Both dates are kept as text as received, so nothing here parses or orders them.
     */
    private String startDate;
    private String endDate;
    /**
     * These are only flags; the extra dates or advisers themselves are not held in this object.
     */
    private boolean moreDate;
    private String adviser;
    private boolean moreAdviser;

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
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

    public boolean isMoreDate() {
        return moreDate;
    }

    public void setMoreDate(boolean moreDate) {
        this.moreDate = moreDate;
    }

    public String getAdviser() {
        return adviser;
    }

    public void setAdviser(String adviser) {
        this.adviser = adviser;
    }

    public boolean isMoreAdviser() {
        return moreAdviser;
    }

    public void setMoreAdviser(boolean moreAdviser) {
        this.moreAdviser = moreAdviser;
    }
}
