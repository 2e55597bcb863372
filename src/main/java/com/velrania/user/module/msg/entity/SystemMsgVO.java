/*
 * Holds one list message as seven plain string properties, with getters and setters and no logic.
 * url and type are set independently, so a message may carry one without the other, and any field
 * may be null.
 */
package com.velrania.user.module.msg.entity;

import java.io.Serializable;

/**
 * A campus (type 0 list) or activity (type 1 list) message: its title, summary and cover; an
 * activity message may carry a link (url) and its link type.
 */
public class SystemMsgVO implements Serializable {

    private String id;
    private String title;
    private String summary;
    private String coverImgUrl;
    /**
     * Text, not a date, so it is neither parsed nor validated here.
     */
    private String editTime;
    private String url;
    /**
     * A text code kept as given; nothing here checks its value or relates it to url.
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
