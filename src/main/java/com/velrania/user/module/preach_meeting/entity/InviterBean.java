/*
 * Holds one inviter row, a display name and a picture url stored under the field name obj, with
 * plain accessors.
 */
package com.velrania.user.module.preach_meeting.entity;

import java.io.Serializable;

/**
 * A friend who opened the shared preach meeting: the name and the head picture (obj).
 */
public class InviterBean implements Serializable {

    private String name;
    private String obj; // head picture url

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

}
