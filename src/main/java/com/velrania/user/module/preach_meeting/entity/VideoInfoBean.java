/*
 * Serializable pair of a userId and a userSig string, with plain getters and setters and no
 * further logic.
 */
package com.velrania.user.module.preach_meeting.entity;

import java.io.Serializable;

public class VideoInfoBean implements Serializable {

    private String userId;
    private String userSig;

    public String getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
