/*
 * Three strings for one detail view, each null until its setter runs. The time stays unparsed
 * text, and the content is kept exactly as received, so any HTML handling happens outside this
 * class.
 */
package com.velrania.user.module.msg.entity;

import java.io.Serializable;

/**
 * A campus message's detail: title, time and its content (HTML).
 */
public class SystemMsgDetailVO implements Serializable {

    private String title;
    private String time;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
