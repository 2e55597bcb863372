/*
 * Holds a blog draft as a row of the ORMLite table tb_draft: its title, body, visibility, type,
 * plan, dates, minimum word counts for daily, weekly and monthly posts, and its selected and
 * submitted state. The integer key starts at 1 and has no setter, so every draft built in code
 * addresses the same row. Most text columns start as empty strings or fixed codes, while the
 * project dates and filiter_body start null. Unlike DbBlog, this class keeps the type as a String.
 */
package com.velrania.user.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_draft")
public class DbDraftInfo implements Serializable {
    /**
     * The key starts at 1 rather than being generated, and it takes another value only when
     * ORMLite fills it from a stored row whose key differs.
     */
    @DatabaseField(id = true)
    private int id = 1;

    @DatabaseField(columnName = "blog_id")
    private String blog_id = "";

    @DatabaseField(columnName = "blog_title")
    private String blog_title = "";

    @DatabaseField(columnName = "blog_body")
    private String blog_body = "";

    /**
     * This defaults to the string "1", while blog_type and is_draft default to "0". They are text
     * codes, so compare them as strings, not as numbers.
     */
    @DatabaseField(columnName = "blog_visicty")

    private String blog_visicty = "1";
    @DatabaseField(columnName = "blog_type")
    private String blog_type = "0";

    @DatabaseField(columnName = "plan_id")
    private String plan_id = "";
    @DatabaseField(columnName = "create_time")
    private String create_time = "";

    @DatabaseField(columnName = "blog_date")
    private String blog_date = "";

    @DatabaseField(columnName = "is_draft")
    private String is_draft = "0";

    /**
     * Unlike the fields above, the two project dates have no initializer, so they are null until
     * set and any code that reads them must handle null.
     */
    @DatabaseField(columnName = "project_start_date")
    private String project_start_date;

    @DatabaseField(columnName = "project_end_date")
    private String project_end_date;

    /**
     * This is saved as a column, so the selected state persists with the draft and is false by
     * default.
     */
    @DatabaseField(columnName = "isSelected")
    private boolean isSelected;


    /**
     * These three int limits are 0 on a draft whose limits were never set.
     */
    @DatabaseField(columnName = "daily_blog_least_word_num")
    private int daily_blog_least_word_num;

    @DatabaseField(columnName = "week_blog_least_word_num")
    private int week_blog_least_word_num;

    @DatabaseField(columnName = "monthly_blog_least_word_num")
    private int monthly_blog_least_word_num;


    /**
     * This is null by default, unlike blog_body, which starts as an empty string.
     */
    @DatabaseField(columnName = "filiter_body")
    private String filiter_body;

    /**
     * This is an int flag that defaults to 0 and is stored apart from the String is_draft column.
     */
    @DatabaseField(columnName = "isSubmited")
    private int isSubmited;

    public int getIsSubmited() {
        return isSubmited;
    }

    public void setIsSubmited(int isSubmited) {
        this.isSubmited = isSubmited;
    }

    /**
     * With no setId, the key changes only when ORMLite fills this field from a stored row.
     */
    public int getId() {
        return id;
    }

    public String getFiliter_body() {
        return filiter_body;
    }

    public void setFiliter_body(String filiter_body) {
        this.filiter_body = filiter_body;
    }

    public String getProject_start_date() {
        return project_start_date;
    }

    public void setProject_start_date(String project_start_date) {
        this.project_start_date = project_start_date;
    }

    public String getProject_end_date() {
        return project_end_date;
    }

    public void setProject_end_date(String project_end_date) {
        this.project_end_date = project_end_date;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * This uses JavaBean naming for a boolean: the property is selected and is read through
     * isSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIs_draft() {
        return is_draft;
    }

    public void setIs_draft(String is_draft) {
        this.is_draft = is_draft;
    }

    public String getBlog_date() {
        return blog_date;
    }

    public void setBlog_date(String blog_date) {
        this.blog_date = blog_date;
    }

    public String getBlog_id() {
        return blog_id;
    }

    public void setBlog_id(String blog_id) {
        this.blog_id = blog_id;
    }

    public String getBlog_title() {
        return blog_title;
    }

    public void setBlog_title(String blog_title) {
        this.blog_title = blog_title;
    }

    public String getBlog_body() {
        return blog_body;
    }

    public void setBlog_body(String blog_body) {
        this.blog_body = blog_body;
    }

    public String getBlog_visicty() {
        return blog_visicty;
    }

    public void setBlog_visicty(String blog_visicty) {
        this.blog_visicty = blog_visicty;
    }

    public String getBlog_type() {
        return blog_type;
    }

    public void setBlog_type(String blog_type) {
        this.blog_type = blog_type;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public int getDaily_blog_least_word_num() {
        return daily_blog_least_word_num;
    }

    public void setDaily_blog_least_word_num(int daily_blog_least_word_num) {
        this.daily_blog_least_word_num = daily_blog_least_word_num;
    }

    public int getWeek_blog_least_word_num() {
        return week_blog_least_word_num;
    }

    public void setWeek_blog_least_word_num(int week_blog_least_word_num) {
        this.week_blog_least_word_num = week_blog_least_word_num;
    }

    public int getMonthly_blog_least_word_num() {
        return monthly_blog_least_word_num;
    }

    public void setMonthly_blog_least_word_num(int monthly_blog_least_word_num) {
        this.monthly_blog_least_word_num = monthly_blog_least_word_num;
    }
}
