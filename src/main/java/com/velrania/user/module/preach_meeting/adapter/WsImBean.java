package com.velrania.user.module.preach_meeting.adapter;

import java.io.Serializable;

/**
 * One chat message row. fromId is compared with the session uid to choose the left or right
 * bubble, and with EaseConstants.hrId to decide on the tv_hr label.
 */
public class WsImBean implements Serializable {

    private String fromId;

    private String fromName;

    /**
     * fromType is a primitive int, so it reads 0 when not set, while the string fields read null.
     */
    private int fromType;

    private String headUrl;

    private String type;

    private String content;

    private String dateStr;

    /**
     * For a picture the user sends: false while it is being sent, true once delivered; null for
     * every other message (no status shown).
     */
    private Boolean imageLoadFinsh;

    public String getContent() {
        return content;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getFromId() {
        return fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public int getFromType() {
        return fromType;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean isImageLoadFinsh() {
        return imageLoadFinsh;
    }

    public void setImageLoadFinsh(Boolean imageLoadFinsh) {
        this.imageLoadFinsh = imageLoadFinsh;
    }
}
