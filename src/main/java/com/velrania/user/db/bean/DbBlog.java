/*
 * Maps one blog post to a row of the ORMLite table tb_blog, keyed by the string blog_id, with the
 * poster stored as a foreign reference to DbUser in the blog_uid column. ORMLite writes and reads
 * only the fields marked @DatabaseField. The images, comments, full body, review info, permission
 * flags and the other unmarked fields live only on the object, so they must be set again after a
 * row is loaded. Every method is a plain getter or setter, and the class is Serializable so a
 * whole blog can pass through Java serialization.
 */
package com.velrania.user.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velrania.user.bean.BangDiListBlog;
import com.velrania.user.bean.BangDiListBlogComment;

import java.io.Serializable;
import java.util.ArrayList;

@DatabaseTable(tableName = "tb_blog")
public class DbBlog implements Serializable {

    /**
     * The primary key is a String the caller supplies, not a generated one, so it must be set
     * before the blog is saved, and two blogs with the same id address one row.
     */
    @DatabaseField(id = true)
    private String blog_id; // 'id',
    @DatabaseField(columnName = "blog_body")
    private String blog_body; //  '内容',
    @DatabaseField(columnName = "blog_time")
    private String blog_time; //  '发布时间',
    /**
     * This list has no annotation, so ORMLite never stores or restores it, and a blog read back
     * from tb_blog has it null until it is set.
     */
    private ArrayList<String> blog_imgs; //  '图片',
    @DatabaseField(columnName = "blog_title")
    private String blog_title; //  '顶部标题',
    @DatabaseField(columnName = "blog_type")
    private int blog_type; //  '类型',
    /**
     * Like blog_imgs, this list is kept only in memory and is null on any blog loaded from the
     * table.
     */
    private ArrayList<BangDiListBlogComment> blog_comments;
    @DatabaseField(columnName = "blog_like_count")
    private int blog_like_count; //  '点赞数',
    /**
     * This is stored as an int rather than a boolean and is 0 when never set.
     */
    @DatabaseField(columnName = "blog_user_praise")
    private int blog_user_praise;// 该用户是否点赞
    @DatabaseField(columnName = "blog_comment_count")
    private int blog_comment_count; //  '评论数',
    /**
     * ORMLite stores only the DbUser's id in blog_uid. Without foreignAutoRefresh, a loaded blog
     * gets a DbUser with just that id filled in. A null dbUser writes a null column, which
     * canBeNull allows.
     */
    @DatabaseField(columnName = "blog_uid", foreign = true, canBeNull = true)
    private DbUser dbUser; // '发布人uid'
    @DatabaseField(columnName = "blog_detail")
    private String blog_detail; // 详情链接

    /**
     * This and every field below it have no annotation, so saving drops them and a loaded blog has
     * them as false, 0 or null.
     */
    private boolean isFullBody;


    private String blog_full_body;

    private int blog_top;


    private BangDiListBlog.ReviewedInfoOld reviewed_info;

    private int show_comment; // 是否显示评论


    private String blog_share_url;
    private String blog_visicty;
    private String blog_plan_id;

    private int blog_can_edit;// 是否可编辑
    private int blog_can_delete; // 是否可删除


    public int getBlog_top() {
        return blog_top;
    }

    public void setBlog_top(int blog_top) {
        this.blog_top = blog_top;
    }

    public int getBlog_can_edit() {
        return blog_can_edit;
    }

    public void setBlog_can_edit(int blog_can_edit) {
        this.blog_can_edit = blog_can_edit;
    }

    public int getBlog_can_delete() {
        return blog_can_delete;
    }

    public void setBlog_can_delete(int blog_can_delete) {
        this.blog_can_delete = blog_can_delete;
    }

    public String getBlog_plan_id() {
        return blog_plan_id;
    }

    public void setBlog_plan_id(String blog_plan_id) {
        this.blog_plan_id = blog_plan_id;
    }

    public String getBlog_visicty() {

        return blog_visicty;
    }

    public void setBlog_visicty(String blog_visicty) {
        this.blog_visicty = blog_visicty;
    }

    public String getBlog_share_url() {
        return blog_share_url;
    }

    public void setBlog_share_url(String blog_share_url) {
        this.blog_share_url = blog_share_url;
    }

    public BangDiListBlog.ReviewedInfoOld getReviewed_info() {
        return reviewed_info;
    }

    public void setReviewed_info(BangDiListBlog.ReviewedInfoOld reviewed_info) {
        this.reviewed_info = reviewed_info;
    }

    public int getShow_comment() {
        return show_comment;
    }

    public void setShow_comment(int show_comment) {
        this.show_comment = show_comment;
    }

    /**
     * The getter and setter follow the JavaBean pattern for a boolean, so the bean property is
     * named fullBody, not isFullBody.
     */
    public boolean isFullBody() {
        return isFullBody;
    }

    public void setFullBody(boolean fullBody) {
        isFullBody = fullBody;
    }

    public String getBlog_full_body() {
        return blog_full_body;
    }

    public void setBlog_full_body(String blog_full_body) {
        this.blog_full_body = blog_full_body;
    }

    /**
     * This may be null, or a stub holding only its id when the blog came from the table.
     */
    public DbUser getDbUser() {
        return dbUser;
    }

    public void setDbUser(DbUser dbUser) {
        this.dbUser = dbUser;
    }

    public String getBlog_detail() {
        return blog_detail;
    }

    public void setBlog_detail(String blog_detail) {
        this.blog_detail = blog_detail;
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

    public String getBlog_time() {
        return blog_time;
    }

    public void setBlog_time(String blog_time) {
        this.blog_time = blog_time;
    }

    public int getBlog_type() {
        return blog_type;
    }

    public void setBlog_type(int blog_type) {
        this.blog_type = blog_type;
    }

    public int getBlog_like_count() {
        return blog_like_count;
    }

    public void setBlog_like_count(int blog_like_count) {
        this.blog_like_count = blog_like_count;
    }

    public int getBlog_user_praise() {
        return blog_user_praise;
    }

    public void setBlog_user_praise(int blog_user_praise) {
        this.blog_user_praise = blog_user_praise;
    }

    public int getBlog_comment_count() {
        return blog_comment_count;
    }

    public void setBlog_comment_count(int blog_comment_count) {
        this.blog_comment_count = blog_comment_count;
    }

    /**
     * This returns the list itself, not a copy, so a caller that changes it changes this blog.
     */
    public ArrayList<BangDiListBlogComment> getBlog_comments() {
        return blog_comments;
    }

    public void setBlog_comments(ArrayList<BangDiListBlogComment> blog_comments) {
        this.blog_comments = blog_comments;
    }

    /**
     * As with the comments, the same list reference is handed out, and it is null on a blog loaded
     * from tb_blog.
     */
    public ArrayList<String> getBlog_imgs() {
        return blog_imgs;
    }

    public void setBlog_imgs(ArrayList<String> blog_imgs) {
        this.blog_imgs = blog_imgs;
    }
}
