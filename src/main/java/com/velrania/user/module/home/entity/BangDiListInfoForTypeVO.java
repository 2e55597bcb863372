/*
 * Holds the display fields for one post entry in a list: body, title, time, author details,
 * counters, permission and praise flags, images, labels and share link. It is a serializable bean
 * of plain getters and setters with no logic between fields, except that getAuth falls back to 0
 * when auth is null. The Integer counters and blogId start at 0 on construction, but their setters
 * accept null and their getters then pass null through. The boolean flags and traineeId are
 * primitives, so they read as false or 0 until set.
 */
package com.velrania.user.module.home.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BangDiListInfoForTypeVO implements Serializable {
    /**
     * Post body text; it has no initial value, so it stays null until setBlogBody is called.
     */
    private String blogBody;
    //是否为置顶内容
    private boolean top;
    //0：学生端，1：教师端
    private Integer auth = 0;
    //动态浏览次数
    private Integer blogBrowseCount = 0;
    //是否可以删除
    private boolean blogCanDelete;
    //是否可以编辑
    private boolean blogCanEdit;
    //评论条数
    private Integer blogCommentCount = 0;
    //动态的ID
    private Long blogId = 0L;
    //点赞数
    private Integer blogLikeCount = 0;
    //审核状态
    private Integer blogReviewed = 0;
    //发表时间
    private String blogTime;
    //动态的标题
    private String blogTitle;
    //动态的类型
    private Integer blogType = 0;
    //动态发表人的uid
    private String blogUid;
    //动态发表人的大学名
    private String blogUniName;
    //动态发表人的头像
    private String blogUserImgUrl;
    //是否已点赞
    private boolean blogUserPraise;
    //动态发表人的名字
    private String blogUsername;
    //阅读次数
    private Integer blogVisit = 0;

    /**
     * The field behind this accessor is declared below the methods; it has no default and returns
     * null until set.
     */
    public String getBlogShareUrl() {
        return blogShareUrl;
    }

    public void setBlogShareUrl(String blogShareUrl) {
        this.blogShareUrl = blogShareUrl;
    }

    private String blogShareUrl;
    /**
     * Typed as the concrete ArrayList, so a caller holding another List implementation must copy
     * it into an ArrayList before calling setBlogImgs.
     */
    private ArrayList<String> blogImgs;
    //是否展示评论区域
    private boolean showComment;
    private String movementId;
    /**
     * Stored and returned as the same list reference, so changes made through the getter's result
     * show up in this object.
     */
    private List<Id8NameVO> labels;

    public String getMovementId() {
        return movementId;
    }

    public void setMovementId(String movementId) {
        this.movementId = movementId;
    }

    public List<Id8NameVO> getLabels() {
        return labels;
    }

    public void setLabels(List<Id8NameVO> labels) {
        this.labels = labels;
    }

    /**
     * A primitive long, so unlike the Integer and Long fields it can never be null and reads as 0
     * until set.
     */
    private long traineeId;

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /**
     * Null-safe only for auth: after setAuth(null), getAuth() returns 0, while
     * setBlogLikeCount(null) makes getBlogLikeCount() return null.
     */
    public Integer getAuth() {
        if (auth == null) {
            return 0;
        }
        return auth;
    }

    public void setAuth(Integer auth) {
        this.auth = auth;
    }

    public String getBlogBody() {
        return blogBody;
    }

    public void setBlogBody(String blogBody) {
        this.blogBody = blogBody;
    }

    /**
     * Returns whatever was last set, so null is possible here even though the field starts at 0.
     */
    public Integer getBlogBrowseCount() {
        return blogBrowseCount;
    }

    public void setBlogBrowseCount(Integer blogBrowseCount) {
        this.blogBrowseCount = blogBrowseCount;
    }

    public boolean isBlogCanDelete() {
        return blogCanDelete;
    }

    public void setBlogCanDelete(boolean blogCanDelete) {
        this.blogCanDelete = blogCanDelete;
    }

    public boolean isBlogCanEdit() {
        return blogCanEdit;
    }

    public void setBlogCanEdit(boolean blogCanEdit) {
        this.blogCanEdit = blogCanEdit;
    }

    public Integer getBlogCommentCount() {
        return blogCommentCount;
    }

    public void setBlogCommentCount(Integer blogCommentCount) {
        this.blogCommentCount = blogCommentCount;
    }

    /**
     * Starts at 0L, so an unset entry reads as id 0 rather than null until setBlogId(null) is
     * called.
     */
    public Long getBlogId() {
        return blogId;
    }

    public void setBlogId(Long blogId) {
        this.blogId = blogId;
    }

    public Integer getBlogLikeCount() {
        return blogLikeCount;
    }

    public void setBlogLikeCount(Integer blogLikeCount) {
        this.blogLikeCount = blogLikeCount;
    }

    public Integer getBlogReviewed() {
        return blogReviewed;
    }

    public void setBlogReviewed(Integer blogReviewed) {
        this.blogReviewed = blogReviewed;
    }

    public String getBlogTime() {
        return blogTime;
    }

    public void setBlogTime(String blogTime) {
        this.blogTime = blogTime;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }

    public Integer getBlogType() {
        return blogType;
    }

    public void setBlogType(Integer blogType) {
        this.blogType = blogType;
    }

    public String getBlogUid() {
        return blogUid;
    }

    public void setBlogUid(String blogUid) {
        this.blogUid = blogUid;
    }

    public String getBlogUniName() {
        return blogUniName;
    }

    public void setBlogUniName(String blogUniName) {
        this.blogUniName = blogUniName;
    }

    public String getBlogUserImgUrl() {
        return blogUserImgUrl;
    }

    public void setBlogUserImgUrl(String blogUserImgUrl) {
        this.blogUserImgUrl = blogUserImgUrl;
    }

    public boolean isBlogUserPraise() {
        return blogUserPraise;
    }

    public void setBlogUserPraise(boolean blogUserPraise) {
        this.blogUserPraise = blogUserPraise;
    }

    public String getBlogUsername() {
        return blogUsername;
    }

    public void setBlogUsername(String blogUsername) {
        this.blogUsername = blogUsername;
    }

    public Integer getBlogVisit() {
        return blogVisit;
    }

    public void setBlogVisit(Integer blogVisit) {
        this.blogVisit = blogVisit;
    }

    public boolean isShowComment() {
        return showComment;
    }

    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    public long getTraineeId() {
        return traineeId;
    }

    public void setTraineeId(long traineeId) {
        this.traineeId = traineeId;
    }

    /**
     * Returns the stored list itself rather than a copy, and returns null if setBlogImgs was never
     * called.
     */
    public ArrayList<String> getBlogImgs() {
        return blogImgs;
    }

    public void setBlogImgs(ArrayList<String> blogImgs) {
        this.blogImgs = blogImgs;
    }
}
