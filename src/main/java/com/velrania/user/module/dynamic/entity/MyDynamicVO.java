/*
 * Holds one dynamic parsed from the history list reply, with its author, content, media and
 * counters. It is Serializable so it can travel in an Intent or Bundle.
 */
package com.velrania.user.module.dynamic.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One of the user's own dynamics, as their dynamics list shows it.
 */
public class MyDynamicVO implements Serializable {
    private String id;
    private String uid;
    private String username;
    private String userImgUrl;
    private String uniName;
    /**
     * auth is an Integer that starts at 0, so it stays 0 when the reply leaves it out. An explicit
     * null in the reply still replaces it, so callers that unbox getAuth() must allow for null.
     */
    private Integer auth = 0;
    private String content;
    /**
     * createTime is kept as the text the reply sends; nothing here parses it.
     */
    private String createTime;
    /**
     * imgs and labels stay null when the reply omits them, so callers must check them before
     * iterating.
     */
    private List<String> imgs;
    private List<String> labels;
    /**
     * The counters are ints and read 0 when missing.
     */
    private int likeCount;
    private int commentCount;
    private int browseCount;
    private boolean userPraise;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getUniName() {
        return uniName;
    }

    public void setUniName(String uniName) {
        this.uniName = uniName;
    }

    public Integer getAuth() {
        return auth;
    }

    public void setAuth(Integer auth) {
        this.auth = auth;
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

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    /**
     * The getter is named getUserPraise rather than isUserPraise. Gson reads and writes the field
     * directly, so the name does not affect parsing.
     */
    public boolean getUserPraise() {
        return userPraise;
    }

    public void setUserPraise(boolean userPraise) {
        this.userPraise = userPraise;
    }
}
