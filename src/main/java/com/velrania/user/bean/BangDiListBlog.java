/*
 * Holds one blog post as shown in a list: its text, author, counters, images, first comments,
 * permission flags and review data. The int flags use 0 and 1, so a freshly built instance reads
 * as not liked, not deletable, not editable and not pinned until they are set. The two lists start
 * null and their getters hand back the stored list itself, so changes made through them alter this
 * object. Review data comes through the nested ReviewedInfoOld, which keeps the current review and
 * a history list of ReviewedInfo entries.
 */
package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BangDiListBlog implements Serializable {
    private String blog_id;
    private String blog_title;
    /**
     * blog_body and blog_full_body are independent fields; no code here copies or shortens one
     * into the other, so each must be set on its own.
     */
    private String blog_body;
    /**
     * Counts are plain ints set from outside; nothing here changes blog_like_count when
     * blog_user_praise changes, so a caller toggling a like must update both, for example praise 0
     * to 1 together with a count of 5 to 6.
     */
    private int blog_like_count;
    private int blog_comment_count;
    private String blog_user_img_url;
    private String blog_uid;
    private String blog_username;
    /**
     * No codes for blog_type are listed here; it reads 0 until set.
     */
    private int blog_type;
    /**
     * Held as a String, so sorting posts by it orders text rather than times unless the caller
     * parses it.
     */
    private String blog_time;
    private String blog_uni_name;
    private int auth;
    /**
     * Default 0 reads as not yet liked by the viewer.
     */
    private int blog_user_praise;//	Int	是否已点赞 0 否 1 是
    private String blog_full_body;
    /**
     * The accessors isFullBody() and setFullBody() follow the boolean bean convention, so the
     * property name is fullBody while the field is isFullBody; tools reading properties and tools
     * reading fields see different names.
     */
    private boolean isFullBody;
    /**
     * Independent of blog_comments: filling the comment list does not set this flag, and setting
     * the flag does not fill the list.
     */
    private int show_comment;//		是否显示评论信息
    /**
     * ReviewedInfoOld is a non-static inner class, so an instance for this field must be created
     * through an enclosing BangDiListBlog.
     */
    private ReviewedInfoOld reviewed_info;//	Object	点评对象	Reviewed_info
    private String blog_share_url;//	分享地址（用户三方授权的地址）	string
    private String blog_visicty;//	开放性（私密，公开）
    /**
     * Meaningful only when blog_visicty holds the private value, per its own comment; nothing here
     * clears it for public posts.
     */
    private String blog_plan_id;//	计划id（当blog_visicty为私密时才显示）
    /**
     * Default 0 means the action is not offered, so leaving these two fields unset denies both
     * delete and edit.
     */
    private int blog_can_delete;//	0不能，1可以删除
    private int blog_can_edit;//	0不能，1可以编辑
    /**
     * Default 0 leaves the post unpinned.
     */
    private int blog_top;//	0不置顶，1置顶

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

    public ReviewedInfoOld getReviewed_info() {
        return reviewed_info;
    }

    public void setReviewed_info(ReviewedInfoOld reviewed_info) {
        this.reviewed_info = reviewed_info;
    }

    public int getShow_comment() {
        return show_comment;
    }

    public void setShow_comment(int show_comment) {
        this.show_comment = show_comment;
    }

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

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getBlog_user_praise() {
        return blog_user_praise;
    }

    public void setBlog_user_praise(int blog_user_praise) {
        this.blog_user_praise = blog_user_praise;
    }

    /**
     * Both lists stay null until set, so callers must null-check before iterating or reading their
     * size.
     */
    private ArrayList<String> blog_imgs;
    private  ArrayList<BangDiListBlogComment> blog_comments;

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

    public String getBlog_uid() {
        return blog_uid;
    }

    public void setBlog_uid(String blog_uid) {
        this.blog_uid = blog_uid;
    }

    public int getBlog_like_count() {
        return blog_like_count;
    }

    public void setBlog_like_count(int blog_like_count) {
        this.blog_like_count = blog_like_count;
    }

    public String getBlog_user_img_url() {
        return blog_user_img_url;
    }

    public void setBlog_user_img_url(String blog_user_img_url) {
        this.blog_user_img_url = blog_user_img_url;
    }

    public String getBlog_uni_name() {
        return blog_uni_name;
    }

    public void setBlog_uni_name(String blog_uni_name) {
        this.blog_uni_name = blog_uni_name;
    }

    public String getBlog_username() {
        return blog_username;
    }

    public void setBlog_username(String blog_username) {
        this.blog_username = blog_username;
    }

    public int getBlog_comment_count() {
        return blog_comment_count;
    }

    public void setBlog_comment_count(int blog_comment_count) {
        this.blog_comment_count = blog_comment_count;
    }

    public ArrayList<BangDiListBlogComment> getBlog_comments() {
        return blog_comments;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to that list
     * show up here.
     */
    public void setBlog_comments(ArrayList<BangDiListBlogComment> blog_comments) {
        this.blog_comments = blog_comments;
    }

    public ArrayList<String> getBlog_imgs() {
        return blog_imgs;
    }

    /**
     * Stores the caller's list without copying, like setBlog_comments.
     */
    public void setBlog_imgs(ArrayList<String> blog_imgs) {
        this.blog_imgs = blog_imgs;
    }

    /**
     * Holds the current review plus the review history; as a non-static inner class it is created
     * through an enclosing BangDiListBlog and serialized together with it.
     */
    public class ReviewedInfoOld implements Serializable{
        private String reviewed_content;//	String	点评内容
        private String reviewed_teacher_name;//	String	点评老师名
        private String reviewed_fraction;//		String	点评分数
        private String reviewed_time;//		String	点评日期
        private String reviewed_user_id;//		String	点评老师id
        /**
         * Default 0 reads as not yet reviewed.
         */
        private int reviewed_type;//	点评类型(0,未点评；1已点评)
        private int reviewed_status;//	点评状态
        /**
         * Default 0 hides the review button until set to 1.
         */
        private int need_mark;//	是否展示点评按钮(0不展示,1展示)
        private int is_reviewers;//	是否展示评价按钮
        /**
         * Both score bounds read 0 until set, giving a range of 0 to 0; nothing here checks that
         * min_scoring does not exceed max_scoring.
         */
        private int max_scoring;//		最大评分
        private int min_scoring;//		最小评分
        /**
         * Null until set; entries are ReviewedInfo objects, the history items that carry their own
         * reviewed_id.
         */
        private ArrayList<ReviewedInfo> list;//		历史点评

        public int getMax_scoring() {
            return max_scoring;
        }

        public void setMax_scoring(int max_scoring) {
            this.max_scoring = max_scoring;
        }

        public int getMin_scoring() {
            return min_scoring;
        }

        public void setMin_scoring(int min_scoring) {
            this.min_scoring = min_scoring;
        }

        public ArrayList<ReviewedInfo> getList() {
            return list;
        }

        public void setList(ArrayList<ReviewedInfo> list) {
            this.list = list;
        }

        public String getReviewed_content() {
            return reviewed_content;
        }

        public void setReviewed_content(String reviewed_content) {
            this.reviewed_content = reviewed_content;
        }

        public String getReviewed_teacher_name() {
            return reviewed_teacher_name;
        }

        public void setReviewed_teacher_name(String reviewed_teacher_name) {
            this.reviewed_teacher_name = reviewed_teacher_name;
        }

        public String getReviewed_fraction() {
            return reviewed_fraction;
        }

        public void setReviewed_fraction(String reviewed_fraction) {
            this.reviewed_fraction = reviewed_fraction;
        }

        public String getReviewed_time() {
            return reviewed_time;
        }

        public void setReviewed_time(String reviewed_time) {
            this.reviewed_time = reviewed_time;
        }

        public String getReviewed_user_id() {
            return reviewed_user_id;
        }

        public void setReviewed_user_id(String reviewed_user_id) {
            this.reviewed_user_id = reviewed_user_id;
        }

        public int getReviewed_type() {
            return reviewed_type;
        }

        public void setReviewed_type(int reviewed_type) {
            this.reviewed_type = reviewed_type;
        }

        public int getIs_reviewers() {
            return is_reviewers;
        }

        public void setIs_reviewers(int is_reviewers) {
            this.is_reviewers = is_reviewers;
        }

        public int getReviewed_status() {
            return reviewed_status;
        }

        public void setReviewed_status(int reviewed_status) {
            this.reviewed_status = reviewed_status;
        }

        public int getNeed_mark() {
            return need_mark;
        }

        public void setNeed_mark(int need_mark) {
            this.need_mark = need_mark;
        }
    }

    /**
     * One entry of the review history: the same review fields as ReviewedInfoOld plus reviewed_id,
     * but without the button flags and score bounds.
     */
    public class ReviewedInfo implements Serializable{
        private String reviewed_id;//	String	点评ID
        private String reviewed_content;//	String	点评内容
        private String reviewed_teacher_name;//	String	点评老师名
        /**
         * Held as a String while the score bounds are ints, so a fraction of "8" must be parsed to
         * 8 before checking it against a max_scoring of 10.
         */
        private String reviewed_fraction;//		String	点评分数
        private String reviewed_time;//		String	点评日期
        private String reviewed_user_id;//		String	点评老师id
        private int reviewed_type;//	点评类型(0,未点评；1已点评)
        private int reviewed_status;//	点评状态

        public String getReviewed_content() {
            return reviewed_content;
        }

        public void setReviewed_content(String reviewed_content) {
            this.reviewed_content = reviewed_content;
        }

        public String getReviewed_teacher_name() {
            return reviewed_teacher_name;
        }

        public void setReviewed_teacher_name(String reviewed_teacher_name) {
            this.reviewed_teacher_name = reviewed_teacher_name;
        }

        public String getReviewed_fraction() {
            return reviewed_fraction;
        }

        public void setReviewed_fraction(String reviewed_fraction) {
            this.reviewed_fraction = reviewed_fraction;
        }

        public String getReviewed_time() {
            return reviewed_time;
        }

        public void setReviewed_time(String reviewed_time) {
            this.reviewed_time = reviewed_time;
        }

        public String getReviewed_user_id() {
            return reviewed_user_id;
        }

        public void setReviewed_user_id(String reviewed_user_id) {
            this.reviewed_user_id = reviewed_user_id;
        }

        public int getReviewed_type() {
            return reviewed_type;
        }

        public void setReviewed_type(int reviewed_type) {
            this.reviewed_type = reviewed_type;
        }

        public int getReviewed_status() {
            return reviewed_status;
        }

        public void setReviewed_status(int reviewed_status) {
            this.reviewed_status = reviewed_status;
        }

        public String getReviewed_id() {
            return reviewed_id;
        }

        public void setReviewed_id(String reviewed_id) {
            this.reviewed_id = reviewed_id;
        }
    }

}
