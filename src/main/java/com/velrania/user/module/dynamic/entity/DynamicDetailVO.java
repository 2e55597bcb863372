/*
 * Serializable value object holding the full data of one post: author, content, images, labels and
 * counters. Its numeric fields are boxed and may be null, but every numeric getter returns 0 (0L
 * for the id) in that case, so callers can unbox the results without a null check. The String and
 * List getters give back null when unset.
 */
package com.velrania.user.module.dynamic.entity;

import java.io.Serializable;
import java.util.List;

public class DynamicDetailVO implements Serializable {

    private List<String> labels;
    private String uniName;
    /**
     * Boxed so that a missing value can be told apart from 0 inside this class; outside, the
     * getters hide that difference.
     */
    private Integer auth;
    private Integer browseCount;
    private Integer canDelete;
    private Integer commentCcount;
    private String content;
    private String createTime;
    private Long id;
    private List<String> imgs;
    private Integer likeCount;
    private String uid;
    private String userImgUrl;
    private Integer userPraise;
    private String username;

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public String getUniName() {
        return uniName;
    }

    public void setUniName(String uniName) {
        this.uniName = uniName;
    }

    public Integer getAuth() {
        // Example: with auth never set, getAuth() returns 0, not null.
        return auth == null ? 0 : auth;
    }

    public void setAuth(Integer auth) {
        this.auth = auth;
    }

    public Integer getBrowseCount() {
        return browseCount == null ? 0 : browseCount;
    }

    /**
     * Passing null is allowed and makes the getter report 0 again.
     */
    public void setBrowseCount(Integer browseCount) {
        this.browseCount = browseCount;
    }

    public Integer getCanDelete() {
        return canDelete == null ? 0 : canDelete;
    }

    public void setCanDelete(Integer canDelete) {
        this.canDelete = canDelete;
    }

    public Integer getCommentCcount() {
        return commentCcount == null ? 0 : commentCcount;
    }

    public void setCommentCcount(Integer commentCcount) {
        this.commentCcount = commentCcount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getId() {
        // An unset id reads as 0L, so a caller cannot tell a missing id from an id of 0.
        return id == null ? 0L : id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<String> getImgs() {
        // Returns the stored list as it is, which may be null.
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public Integer getLikeCount() {
        return likeCount == null ? 0 : likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public Integer getUserPraise() {
        // Kept as an Integer flag, not a boolean; 0 is returned when unset.
        return userPraise == null ? 0 : userPraise;
    }

    public void setUserPraise(Integer userPraise) {
        this.userPraise = userPraise;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
