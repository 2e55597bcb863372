/*
 * Carries one feed post with its author, text, counters, permission flags, labels, images and
 * share data. The constructor starts all six Integer fields at zero, and getAuth,
 * getBlogCommentCount and getBlogLikeCount also turn a null set later back into zero, while
 * getBlogVisit, getBlogBrowseCount and getBlogType return whatever was stored. Everything else is
 * plain get/set.
 */
package com.velrania.user.module.home.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.List;

public class BangdiBlogBean implements Serializable {
    private String movementId;  // 动态ID

    private String blogId;      // 业务ID

    private String blogUid;     // 创建用户业务ID

    private String blogTitle;   // 标题

    private String blogBody;    // 内容

    private Integer blogType;    // 类型

    private String blogTime;    // 操作时间

    private String blogUserImgUrl;   // 操作用户头像

    private String blogUsername; // 发布人姓名

    private String blogUniName;     // 所在学校

    private Integer auth; // 是否实名

    /**
     * The permission flags are primitive booleans, so a bean whose flags were never set reads
     * false for both.
     */
    private boolean blogCanEdit;    // 是否可编辑

    private boolean blogCanDelete; // 是否可删除

    private boolean blogUserPraise; // 用户是否点赞

    private Integer blogLikeCount; // 点赞数

    private Integer blogCommentCount; // 评论数

    private Integer blogBrowseCount; // 浏览人数

    /**
     * A primitive, so it defaults to 0 and cannot be null, unlike the other counters.
     */
    private int blogShareCount; // 分享人数

    private boolean showComment;    // 是否显示评论区域

    /**
     * The labels and images lists are stored and returned by reference, with no empty-list
     * default.
     */
    private List<Id8NameVO> labels; // 标签

    private List<String> blogImgs;  // 操作图片

    private boolean top;           // 是否置顶

    private Integer blogVisit; // 我是否浏览过

    //分享相关
    private String shareUrl;
    /**
     * Reads 0 both when never set and when set to 0.
     */
    private long traineeId;// 实习生HR id

    /**
     * Starting these at zero gives a bean built by hand the same values that the null-safe getters
     * report.
     */
    public BangdiBlogBean() {
        Integer zero = 0;
        auth = zero;
        blogBrowseCount = zero;
        blogCommentCount = zero;
        blogLikeCount = zero;
        blogType = zero;
        blogVisit = zero;
    }

    public Integer getAuth() {
        // A null auth reads as 0, for example after setAuth(null), so callers can unbox the result
        // without a null check.
        return auth == null ? 0 : auth;
    }

    public void setAuth(Integer auth) {
        this.auth = auth;
    }

    public Integer getBlogVisit() {
        // No null guard here: after setBlogVisit(null) this returns null, and assigning it to an
        // int throws NullPointerException.
        return blogVisit;
    }

    public void setBlogVisit(Integer blogVisit) {
        this.blogVisit = blogVisit;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public Integer getBlogBrowseCount() {
        // Returns the stored value, so a null set through setBlogBrowseCount comes back as null,
        // unlike the comment and like counts.
        return blogBrowseCount;
    }

    public void setBlogBrowseCount(Integer blogBrowseCount) {
        this.blogBrowseCount = blogBrowseCount;
    }

    public List<String> getBlogImgs() {
        return blogImgs;
    }

    public void setBlogImgs(List<String> blogImgs) {
        this.blogImgs = blogImgs;
    }

    public List<Id8NameVO> getLabels() {
        return labels;
    }

    public void setLabels(List<Id8NameVO> labels) {
        this.labels = labels;
    }

    public boolean isShowComment() {
        return showComment;
    }

    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    public Integer getBlogCommentCount() {
        // Same null-to-zero rule as getAuth.
        return blogCommentCount == null ? 0 : blogCommentCount;
    }

    public void setBlogCommentCount(Integer blogCommentCount) {
        this.blogCommentCount = blogCommentCount;
    }

    public Integer getBlogLikeCount() {
        return blogLikeCount == null ? 0 : blogLikeCount;
    }

    public void setBlogLikeCount(Integer blogLikeCount) {
        this.blogLikeCount = blogLikeCount;
    }

    public boolean isBlogUserPraise() {
        // Setting this flag does not change blogLikeCount; the two are set independently.
        return blogUserPraise;
    }

    public boolean isBlogCanDelete() {
        return blogCanDelete;
    }

    public void setBlogCanDelete(boolean blogCanDelete) {
        this.blogCanDelete = blogCanDelete;
    }

    public void setBlogUserPraise(boolean blogUserPraise) {
        this.blogUserPraise = blogUserPraise;
    }

    public boolean isBlogCanEdit() {
        return blogCanEdit;
    }

    public void setBlogCanEdit(boolean blogCanEdit) {
        this.blogCanEdit = blogCanEdit;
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

    public String getBlogUsername() {
        return blogUsername;
    }

    public void setBlogUsername(String blogUsername) {
        this.blogUsername = blogUsername;
    }

    public Integer getBlogType() {
        // Returned as stored, so it may be null if set so, although it starts at zero.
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

    public String getBlogTitle() {
        return blogTitle;
    }

    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }

    public String getBlogId() {
        return blogId;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public String getBlogBody() {
        return blogBody;
    }

    public void setBlogBody(String blogBody) {
        this.blogBody = blogBody;
    }

    public String getBlogTime() {
        return blogTime;
    }

    public void setBlogTime(String blogTime) {
        this.blogTime = blogTime;
    }

    public String getMovementId() {
        return movementId;
    }

    public void setMovementId(String movementId) {
        this.movementId = movementId;
    }


    public int getBlogShareCount() {
        return blogShareCount;
    }

    public void setBlogShareCount(int blogShareCount) {
        this.blogShareCount = blogShareCount;
    }

    public long getTraineeId() {
        return traineeId;
    }

    public void setTraineeId(long traineeId) {
        this.traineeId = traineeId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
