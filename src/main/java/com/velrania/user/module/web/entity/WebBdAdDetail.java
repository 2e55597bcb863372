/*
 * Read-only detail of an advertisement that WebBdAdDetailPresenter receives inside
 * XybJavaResponseBean and hands to the view: text fields, two int counts, a share url and briefly,
 * all with getters and no setters.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class WebBdAdDetail implements Serializable {

    private String title;
    private String content;
    private String type;
    private String username;
    /**
     * createTime stays a string and is not parsed here.
     */
    private String createTime;
    private int browseCount;
    private int commentCount;
    private String shareUrl;
    private String briefly;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getBriefly() {
        return briefly;
    }
}
