/*
 * Holds a blog draft as one ORMLite row in table tb_draft and as a Serializable object. Most
 * fields map to columns through DatabaseField, some under names that differ from the field.
 * blogVersion and labDatas carry no annotation, so ORMLite neither stores nor restores them, and
 * they stay null on loaded rows unless set later. Plain getters and setters are the only
 * behaviour; the class applies no checks of its own.
 */
package com.velrania.user.module.blog_write.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "tb_draft")
public class DbBlogDraftInfoVO implements Serializable {
    /**
     * The primary key is fixed at 1 and has no setter, so every instance created in code shares
     * the same key. Whether saving a draft replaces an existing row depends on how it is saved.
     */
    @DatabaseField(id = true)
    private int id = 1;
    /**
     * String fields here start as empty strings rather than null, so a fresh draft saves non-null
     * values. filiterBody and the project dates have no initializer and start null.
     */
    @DatabaseField(columnName = "blog_id")
    private String blogId = "";
    @DatabaseField(columnName = "blog_title")
    private String blogTitle = "";
    @DatabaseField(columnName = "blog_Body")
    private String blogBody = "";
    /**
     * Visibility, type and draft flag are kept as strings with defaults "1", "0" and "0", so
     * compare them as strings, not numbers.
     */
    @DatabaseField(columnName = "blog_visicty")
    private String blogVisicty = "1";
    @DatabaseField(columnName = "blog_type")
    private String blogType = "0";
    /**
     * The trainee id is stored in the plan_id column, so queries must use that name.
     */
    @DatabaseField(columnName = "plan_id")
    private String traineeId = "";
    @DatabaseField(columnName = "create_time")
    private String createTime = "";
    @DatabaseField(columnName = "blog_date")
    private String blogDate = "";
    @DatabaseField(columnName = "is_draft")
    private String isDraft = "0";

    /**
     * Minimum word counts default to 0 when never set.
     */
    @DatabaseField(columnName = "daily_blog_least_word_num")
    private int dailyBlogLeastWordNum;//日志
    @DatabaseField(columnName = "week_blog_least_word_num")
    private int weekBlogLeastWordNum;//周志
    @DatabaseField(columnName = "monthly_blog_least_word_num")
    private int monthlyBlogLeastWordNum;//月志

    /**
     * Not annotated, so it lives only in memory and in Java serialization.
     */
    private String blogVersion;
    private List<Id8NameVO> labDatas;
    /**
     * These column names match the field names. isSubmited is an int that defaults to 0.
     */
    @DatabaseField(columnName = "isSelected")
    private boolean isSelected;
    @DatabaseField(columnName = "isSubmited")
    private int isSubmited;
    @DatabaseField(columnName = "filiter_body")
    private String filiterBody;
    @DatabaseField(columnName = "project_start_date")
    private String projectStartDate;
    @DatabaseField(columnName = "project_end_date")
    private String projectEndDate;

    /**
     * Returns null for rows loaded from the database until setLabDatas is called, because this
     * field is not persisted.
     */
    public List<Id8NameVO> getLabDatas() {
        return labDatas;
    }

    public void setLabDatas(List<Id8NameVO> labDatas) {
        this.labDatas = labDatas;
    }

    public String getBlogVersion() {
        return blogVersion;
    }

    public void setBlogVersion(String blogVersion) {
        this.blogVersion = blogVersion;
    }

    public int getIsSubmited() {
        return isSubmited;
    }

    public void setIsSubmited(int isSubmited) {
        this.isSubmited = isSubmited;
    }

    /**
     * Read-only: the key comes either from the initializer or from a row that ORMLite loads.
     */
    public int getId() {
        return id;
    }

    public String getFiliterBody() {
        return filiterBody;
    }

    public void setFiliterBody(String filiterBody) {
        this.filiterBody = filiterBody;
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(String isDraft) {
        this.isDraft = isDraft;
    }

    public String getBlogDate() {
        return blogDate;
    }

    public void setBlogDate(String blogDate) {
        this.blogDate = blogDate;
    }

    public String getBlogId() {
        return blogId;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }

    public String getBlogBody() {
        return blogBody;
    }

    public void setBlogBody(String blogBody) {
        this.blogBody = blogBody;
    }

    public String getBlogVisicty() {
        return blogVisicty;
    }

    public void setBlogVisicty(String blogVisicty) {
        this.blogVisicty = blogVisicty;
    }

    public String getBlogType() {
        return blogType;
    }

    public void setBlogType(String blogType) {
        this.blogType = blogType;
    }

    public String getTraineeId() {
        return traineeId;
    }

    public void setTraineeId(String traineeId) {
        this.traineeId = traineeId;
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
}
