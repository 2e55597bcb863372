/*
 * Carries an int event type and a blog id string, both set by the constructor and replaceable
 * later through setters.
 */
package com.velrania.user.rx;

import java.io.Serializable;

public class BlogDeleteEvent implements Serializable {
    public static final int EVENT_TYPE_CHANGE = 1; // 变化

    /**
     * Stored exactly as passed; neither the constructor nor the setter checks it for null or
     * empty.
     */
    private String blogId; // 变化id
    private int event_type;

    public BlogDeleteEvent(int event_type, String blogId) {
        this.event_type = event_type;
        this.blogId = blogId;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public String getBlogId() {
        return blogId;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }
}
