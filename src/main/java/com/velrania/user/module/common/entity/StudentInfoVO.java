/*
 * A student record with uid, name, avatar URL, school name, an auth int and a followState int.
 * followState alone has a setter, so it is the only field that can change after parsing. The
 * caller can update it locally without parsing a new reply.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;

public class StudentInfoVO implements Serializable {

    private String uid;
    private String name;
    private String userImgUrl;
    private String schoolName;
    private int auth;
    private int followState;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getAuth() {
        return auth;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }
}
