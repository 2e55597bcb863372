/*
 * Holds one announcement as plain get/set properties with no logic, so each value is exactly what
 * was last set. It implements Serializable, so instances can be written with Java serialization.
 */
package com.velrania.user.module.msg.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;

/**
 * An announcement in the list: title, content, when it was edited, its author and whether it was read.
 */
public class AnnouncementVO implements Serializable {

    private String id;
    private String title;
    private String content;
    /**
     * Kept as the text received; nothing here parses or formats it as a date.
     */
    private String editTime;
    private String headPic;
    private Id8NameVO creator;
    /**
     * Primitive, so it is false until set, and an announcement counts as unread unless told
     * otherwise.
     */
    private boolean readNews;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public Id8NameVO getCreator() {
        return creator;
    }

    public void setCreator(Id8NameVO creator) {
        this.creator = creator;
    }

    public boolean isReadNews() {
        return readNews;
    }

    public void setReadNews(boolean readNews) {
        this.readNews = readNews;
    }
}
