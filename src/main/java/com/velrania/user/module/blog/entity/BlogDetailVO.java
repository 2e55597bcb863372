/*
 * Carries everything a blog detail screen reads: content, author, plan dates, share links, labels,
 * counters, permission flags and the nested review data in BlogDetailReviewedInfoVO. It is a
 * Serializable bean that only stores values, except that some getters turn a null field into 0.
 * getBlogCanDelete, getBlogCanEdit, getBlogUserPraise and getBlogVisit never return null. The
 * other getters return the field as stored, so a counter or flag set to null comes back as null,
 * and unboxing it to int throws NullPointerException.
 */
package com.velrania.user.module.blog.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.List;

public class BlogDetailVO implements Serializable {

    private String                     blogId;
    private String                     blogPlanId;
    /**
     * Integer fields initialized here start at 0, but the setters accept null and the plain
     * getters pass it through.
     */
    private Integer                    blogType        = 0;
    private String                     blogTitle;
    private String                     blogBody;
    private String                     blogTime;
    /**
     * Returned without copying, so changes made through the getter's result change this object's
     * list.
     */
    private List<String>               blogImgs;
    private String                     tempCommentContent;
    private String                     blogUid;
    private String                     blogUniName;
    private String                     blogUserImgUrl;
    private String                     blogUsername;
    private String                     planName;
    private String                     startDate;              // 计划开始日期
    private String                     endDate;                // 计划结束日期
    /**
     * This field and blogShareUrl both hold a share link. They have separate accessors, and
     * neither falls back to the other.
     */
    private String                     shareUrl;               // 分享链接
    private String                     blogShareUrl;           // 分享链接
    private List<Id8NameVO> labels;
    /**
     * Has no initializer, yet getBlogVisit still reports 0 while it is unset because that getter
     * maps null to 0. blogBrowseCount, also commented as a view count, has no such mapping.
     */
    private Integer                    blogVisit;              // 浏览量
    private Integer                    blogLikeCount   = 0;    // 点赞数
    private Integer                    blogBrowseCount = 0;    // 浏览量
    private Integer                    blogCommentCount= 0;    // 评论数
    private Integer                    blogUserPraise  = 0;    // 是否点赞
    private Integer                    auth            = 0;    // 权限
    /**
     * Primitive int, so this and blogShareCount default to 0 and can never be null.
     */
    private int                        blogFollowState;        // 关注状态
    private int                        blogShareCount;         // 分享次数
    /**
     * Null until set, with no default object, so callers must check it before reading any review
     * fields.
     */
    private BlogDetailReviewedInfoVO   reviewedInfo;           // 日志批阅
    private Integer                    blogCanEdit = 0;        // 是否可编辑
    private Integer                    blogCanDelete = 0;        // 是否可删除
    /**
     * Unlike the edit and delete flags, its getter does not map null to 0.
     */
    private Integer                    blogCanRetract = 0;        // 是否可撤回

    public Integer getAuth() {
        return auth;
    }

    public String getBlogBody() {
        return blogBody;
    }

    public Integer getBlogBrowseCount() {
        return blogBrowseCount;
    }

    public Integer getBlogCanDelete() {
        // Maps null to 0, so a missing delete permission reads the same as an explicit 0.
        return blogCanDelete == null ? 0 : blogCanDelete;
    }

    public Integer getBlogCanEdit() {
        return blogCanEdit == null ? 0 : blogCanEdit;
    }

    public Integer getBlogCanRetract() {
        // Returns the field as stored, so it can return null after setBlogCanRetract(null).
        return blogCanRetract;
    }

    public Integer getBlogCommentCount() {
        return blogCommentCount;
    }

    public int getBlogFollowState() {
        return blogFollowState;
    }

    public String getBlogId() {
        return blogId;
    }

    public List<String> getBlogImgs() {
        return blogImgs;
    }

    /**
     * Returns the field as stored, unlike getBlogVisit; the 0 default holds only until a null is
     * set.
     */
    public Integer getBlogLikeCount() {
        return blogLikeCount;
    }

    public String getBlogPlanId() {
        return blogPlanId;
    }

    public int getBlogShareCount() {
        return blogShareCount;
    }

    public String getBlogShareUrl() {
        return blogShareUrl;
    }

    public String getBlogTime() {
        return blogTime;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public Integer getBlogType() {
        return blogType;
    }

    public String getBlogUid() {
        return blogUid;
    }

    public String getBlogUniName() {
        return blogUniName;
    }

    public String getBlogUserImgUrl() {
        return blogUserImgUrl;
    }

    public Integer getBlogUserPraise() {
        // Null becomes 0, so an unknown praise state reads the same as 0.
        return blogUserPraise == null ? 0 : blogUserPraise;
    }

    public String getBlogUsername() {
        return blogUsername;
    }

    public Integer getBlogVisit() {
        // Null becomes 0, so a blog with no visit value set reports 0 views.
        return blogVisit == null ? 0 : blogVisit;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<Id8NameVO> getLabels() {
        return labels;
    }

    public String getPlanName() {
        return planName;
    }

    public BlogDetailReviewedInfoVO getReviewedInfo() {
        return reviewedInfo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTempCommentContent() {
        return tempCommentContent;
    }

    public void setAuth(Integer auth) {
        this.auth = auth;
    }

    public void setBlogBody(String blogBody) {
        this.blogBody = blogBody;
    }

    public void setBlogBrowseCount(Integer blogBrowseCount) {
        this.blogBrowseCount = blogBrowseCount;
    }

    public void setBlogCanDelete(Integer blogCanDelete) {
        this.blogCanDelete = blogCanDelete;
    }

    public void setBlogCanEdit(Integer blogCanEdit) {
        this.blogCanEdit = blogCanEdit;
    }

    public void setBlogCanRetract(Integer blogCanRetract) {
        this.blogCanRetract = blogCanRetract;
    }

    public void setBlogCommentCount(Integer blogCommentCount) {
        this.blogCommentCount = blogCommentCount;
    }

    public void setBlogFollowState(int blogFollowState) {
        this.blogFollowState = blogFollowState;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public void setBlogImgs(List<String> blogImgs) {
        this.blogImgs = blogImgs;
    }

    public void setBlogLikeCount(Integer blogLikeCount) {
        this.blogLikeCount = blogLikeCount;
    }

    public void setBlogPlanId(String blogPlanId) {
        this.blogPlanId = blogPlanId;
    }

    public void setBlogShareCount(int blogShareCount) {
        this.blogShareCount = blogShareCount;
    }

    public void setBlogShareUrl(String blogShareUrl) {
        this.blogShareUrl = blogShareUrl;
    }

    public void setBlogTime(String blogTime) {
        this.blogTime = blogTime;
    }

    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }

    public void setBlogType(Integer blogType) {
        this.blogType = blogType;
    }

    public void setBlogUid(String blogUid) {
        this.blogUid = blogUid;
    }

    public void setBlogUniName(String blogUniName) {
        this.blogUniName = blogUniName;
    }

    public void setBlogUserImgUrl(String blogUserImgUrl) {
        this.blogUserImgUrl = blogUserImgUrl;
    }

    public void setBlogUserPraise(Integer blogUserPraise) {
        this.blogUserPraise = blogUserPraise;
    }

    public void setBlogUsername(String blogUsername) {
        this.blogUsername = blogUsername;
    }

    public void setBlogVisit(Integer blogVisit) {
        this.blogVisit = blogVisit;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setLabels(List<Id8NameVO> labels) {
        this.labels = labels;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setReviewedInfo(BlogDetailReviewedInfoVO reviewedInfo) {
        this.reviewedInfo = reviewedInfo;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTempCommentContent(String tempCommentContent) {
        this.tempCommentContent = tempCommentContent;
    }
}
