/*
 * Pairs an app user id with a display name; both are plain strings with no validation, and each
 * stays null until its setter is called.
 */
package com.velrania.user.module.msg.entity;

import java.io.Serializable;

/**
 * The user behind a chat (IM) account.
 */
public class HxMsgUserInfo implements Serializable {

    private String uid;
    private String username;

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
}
