/*
 * Serializable holder for one date entry of a plan, with sequence, date name, project dates,
 * module, project and trainee fields, a blog count and four flags. BlogSplanDateAdapter reads the
 * names, dates, module and selected flag to draw each row and hands the whole object to tap
 * listeners.
 */
package com.velrania.user.module.blog_write.entity;

import java.io.Serializable;

public class BlogSplanDateV2VO implements Serializable {

    private String seq;
    /**
     * When it has text, BlogSplanDateAdapter appends it in parentheses after the project name.
     */
    private String dateName;
    private String projectStartDate;
    private String projectEndDate;
    /**
     * The flags are primitive booleans and start false.
     */
    private boolean finish;
    /**
     * Drives the selected or default circle icon in BlogSplanDateAdapter; changing it only shows
     * once the row is bound again.
     */
    private boolean selected;
    private boolean reading;
    private boolean catchUp;        //是否允许补录
    /**
     * Starts at 0 unlike the other object fields, but setBlogsCount can still set it to null.
     */
    private Integer blogsCount = 0;
    /**
     * Shown in the row through the module template.
     */
    private String moduleName;
    private String projectName;
    /**
     * Stored and returned as given; nothing here checks it.
     */
    private String traineeId;

    public Integer getBlogsCount() {
        return blogsCount;
    }
    public String getDateName() {
        return dateName;
    }
    public String getModuleName() {
        return moduleName;
    }
    public String getProjectEndDate() {
        return projectEndDate;
    }
    public String getProjectName() {
        return projectName;
    }
    public String getProjectStartDate() {
        return projectStartDate;
    }
    public String getSeq() {
        return seq;
    }
    public String getTraineeId() {
        return traineeId;
    }
    public boolean isCatchUp() {
        return catchUp;
    }
    public boolean isFinish() {
        return finish;
    }
    public boolean isReading() {
        return reading;
    }
    public boolean isSelected() {
        return selected;
    }
    public void setBlogsCount(Integer blogsCount) {
        this.blogsCount = blogsCount;
    }
    public void setCatchUp(boolean catchUp) {
        this.catchUp = catchUp;
    }
    public void setDateName(String dateName) {
        this.dateName = dateName;
    }
    public void setFinish(boolean finish) {
        this.finish = finish;
    }
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
    public void setProjectEndDate(String projectEndDate) {
        this.projectEndDate = projectEndDate;
    }
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
    public void setProjectStartDate(String projectStartDate) {
        this.projectStartDate = projectStartDate;
    }
    public void setReading(boolean reading) {
        this.reading = reading;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public void setSeq(String seq) {
        this.seq = seq;
    }
    public void setTraineeId(String traineeId) {
        this.traineeId = traineeId;
    }
}
