/*
 * Holds one blacklisted user as parsed from the blacklist reply, and is Serializable so it can be
 * put in an Intent or Bundle. The display name sits in name, where ContactInfoVO uses username, so
 * the two do not share a reply shape.
 */
package com.velrania.user.module.contact.entity;

import java.io.Serializable;

/**
 * A user on the current user's blacklist (ChatBlackActivity).
 */
public class BlackInfoVO implements Serializable {

    private String uid;
    private String name;
    private String userImgUrl;
    private String schoolName;
    private int auth;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }
}
