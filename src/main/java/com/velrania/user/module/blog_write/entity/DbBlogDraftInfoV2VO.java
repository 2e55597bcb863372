/*
 * Maps one row of the ORMLite table tb_draft_v2 to a serializable blog draft: its text, author
 * details, submission and publishing state, and the plan, module, project and date settings it was
 * written under. ORMLite reads and writes the annotated fields by their column names, keyed on id.
 * The getters and setters only copy values in and out, with no checks or conversions.
 * Wrapper-typed fields start as null on a new object, while isSubmited, a primitive int, starts at
 * 0.
 */
package com.velrania.user.module.blog_write.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_draft_v2")
public class DbBlogDraftInfoV2VO implements Serializable {

    /**
     * Marked as the ORMLite id column, so it is the key for lookups, updates and deletes by id. It
     * is not generated, so each draft needs its id set before it is created, and reusing an id
     * addresses the same row.
     */
    @DatabaseField(id = true)
    private String id;
    @DatabaseField(columnName = "publishStatus")
    private String publishStatus;
    @DatabaseField(columnName = "traineeId")
    private String traineeId;
    /**
     * Starts as an empty string instead of null, so a new draft saved without any text stores
     * empty content; setBlogBody(null) still stores null.
     */
    @DatabaseField(columnName = "blogBody")
    private String blogBody = "";//日志内容
    /**
     * Also starts empty rather than null, like blogBody.
     */
    @DatabaseField(columnName = "blogTitle")
    private String blogTitle = "";//日志标题
    @DatabaseField(columnName = "blogType")
    private String blogType;//日志类型
    @DatabaseField(columnName = "blogDescription")
    private String blogDescription;//日志描述
    @DatabaseField(columnName = "blogId")
    private String blogId;
    /**
     * A primitive int, so it is 0 on a new draft until setIsSubmited is called; the other flags
     * here are wrapper types and stay null until set.
     */
    @DatabaseField(columnName = "isSubmited")
    private int isSubmited;
    @DatabaseField(columnName = "createTime")
    private String createTime;
    /**
     * Stored as a Long while createTime is a String, so the two times are kept in different forms
     * and cannot be compared directly.
     */
    @DatabaseField(columnName = "errorTime")
    private Long errorTime;
    @DatabaseField(columnName = "blogVersion")
    private String blogVersion;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "userImgUrl")
    private String userImgUrl;
    /**
     * A Boolean wrapper, so the column can hold null as well as true or false. Callers unboxing
     * getReading, getFinish or getCatchUp into boolean must handle null first.
     */
    @DatabaseField(columnName = "reading")
    private Boolean reading;
    @DatabaseField(columnName = "finish")
    private Boolean finish;
    @DatabaseField(columnName = "startDate")
    private String startDate;
    @DatabaseField(columnName = "endDate")
    private String endDate;
    @DatabaseField(columnName = "catchUp")
    private Boolean catchUp;
    /**
     * Kept as a String, not a Boolean, so whatever text the caller stores is what reads back;
     * nothing here checks its value.
     */
    @DatabaseField(columnName = "isDraft")
    private String isDraft;
    @DatabaseField(columnName = "school")
    private String school;
    @DatabaseField(columnName = "blogOpenType")
    private String blogOpenType;
    @DatabaseField(columnName = "blogOpenTypeName")
    private String blogOpenTypeName;
    @DatabaseField(columnName = "planName")
    private String planName;
    @DatabaseField(columnName = "moduleName")
    private String moduleName;
    @DatabaseField(columnName = "projectName")
    private String projectName;
    @DatabaseField(columnName = "projectStartDate")
    private String projectStartDate;
    @DatabaseField(columnName = "projectEndDate")
    private String projectEndDate;
    /**
     * Numeric plan settings are Integer wrappers and stay null on a new draft, unlike isSubmited.
     */
    @DatabaseField(columnName = "blogsCount")
    private Integer blogsCount;
    @DatabaseField(columnName = "cycle")
    private Integer cycle;
    @DatabaseField(columnName = "dateName")
    private String dateName;
    @DatabaseField(columnName = "cycleCount")
    private Integer cycleCount;
    @DatabaseField(columnName = "leastWordNum")
    private Integer leastWordNum;
    /**
     * plan and planName are separate columns; setting one does not change the other.
     */
    @DatabaseField(columnName = "plan")
    private String plan;
    @DatabaseField(columnName = "totalPiece")
    private Integer totalPiece;

    /**
     * Getters return each field as stored, so blogBody is an empty string until set and may be
     * null if it was set to null.
     */
    public String getBlogBody() {
        return blogBody;
    }

    public String getBlogDescription() {
        return blogDescription;
    }

    public String getBlogId() {
        return blogId;
    }

    public String getBlogOpenType() {
        return blogOpenType;
    }

    public String getBlogOpenTypeName() {
        return blogOpenTypeName;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public String getBlogType() {
        return blogType;
    }

    public String getBlogVersion() {
        return blogVersion;
    }

    public Integer getBlogsCount() {
        return blogsCount;
    }

    public Boolean getCatchUp() {
        return catchUp;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getCycle() {
        return cycle;
    }

    public Integer getCycleCount() {
        return cycleCount;
    }

    public String getDateName() {
        return dateName;
    }

    public String getEndDate() {
        return endDate;
    }

    public Long getErrorTime() {
        return errorTime;
    }

    public Boolean getFinish() {
        return finish;
    }

    public String getId() {
        return id;
    }

    public String getIsDraft() {
        return isDraft;
    }

    /**
     * Returns a primitive int, so it never yields null, unlike the getters for the Boolean and
     * Integer fields.
     */
    public int getIsSubmited() {
        return isSubmited;
    }

    public Integer getLeastWordNum() {
        return leastWordNum;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getName() {
        return name;
    }

    public String getPlan() {
        return plan;
    }

    public String getPlanName() {
        return planName;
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

    public String getPublishStatus() {
        return publishStatus;
    }

    public Boolean getReading() {
        return reading;
    }

    public String getSchool() {
        return school;
    }

    public String getStartDate() {
        return startDate;
    }

    public Integer getTotalPiece() {
        return totalPiece;
    }

    public String getTraineeId() {
        return traineeId;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    /**
     * Setters store the argument as given, with no trimming, defaults or null checks. Changes
     * reach the table only when the object is saved through ORMLite.
     */
    public void setBlogBody(String blogBody) {
        this.blogBody = blogBody;
    }

    public void setBlogDescription(String blogDescription) {
        this.blogDescription = blogDescription;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public void setBlogOpenType(String blogOpenType) {
        this.blogOpenType = blogOpenType;
    }

    public void setBlogOpenTypeName(String blogOpenTypeName) {
        this.blogOpenTypeName = blogOpenTypeName;
    }

    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }

    public void setBlogType(String blogType) {
        this.blogType = blogType;
    }

    public void setBlogVersion(String blogVersion) {
        this.blogVersion = blogVersion;
    }

    public void setBlogsCount(Integer blogsCount) {
        this.blogsCount = blogsCount;
    }

    /**
     * Accepts null, which stores an empty flag in the row when saved rather than false.
     */
    public void setCatchUp(Boolean catchUp) {
        this.catchUp = catchUp;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCycle(Integer cycle) {
        this.cycle = cycle;
    }

    public void setCycleCount(Integer cycleCount) {
        this.cycleCount = cycleCount;
    }

    public void setDateName(String dateName) {
        this.dateName = dateName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setErrorTime(Long errorTime) {
        this.errorTime = errorTime;
    }

    public void setFinish(Boolean finish) {
        this.finish = finish;
    }

    /**
     * Changing id on an object already stored makes the next save refer to a different row; it
     * does not rename the existing one.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIsDraft(String isDraft) {
        this.isDraft = isDraft;
    }

    /**
     * Takes a primitive, so this field cannot be set to null.
     */
    public void setIsSubmited(int isSubmited) {
        this.isSubmited = isSubmited;
    }

    public void setLeastWordNum(Integer leastWordNum) {
        this.leastWordNum = leastWordNum;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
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

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setReading(Boolean reading) {
        this.reading = reading;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTotalPiece(Integer totalPiece) {
        this.totalPiece = totalPiece;
    }

    public void setTraineeId(String traineeId) {
        this.traineeId = traineeId;
    }

    /**
     * Stores the image link text as given; no format check happens here.
     */
    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }
}
