/*
 * Holds one contact parsed from the contact list reply, and is Serializable so it can travel in an
 * Intent or Bundle.
 */
package com.velrania.user.module.contact.entity;

import java.io.Serializable;

/**
 * A contact as the contact lists show it; followState tells whether the user follows them (1) or not (0).
 */
public class ContactInfoVO implements Serializable {

    private String uid;
    /**
     * The name is read from username, while BlackInfoVO keeps it in name, so the JSON keys differ
     * between the two classes.
     */
    private String username;
    private String userImgUrl;
    private String schoolName;
    private int auth;
    /**
     * followState is a plain int, so a reply that leaves it out gives 0, which reads as not
     * followed.
     */
    private int followState;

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

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }
}
