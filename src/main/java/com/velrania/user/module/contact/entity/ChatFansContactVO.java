/*
 * Describes one user who follows the current user, as an entry of ChatContactListVO's fans list.
 * ChatCareMeActivity shows these rows and opens a row's user page by userId. For each row it also
 * copies the user id, hxuid, name, image url and school name into a cached DbUser. On bus events
 * it sets the mutual state of the last tapped row to 1 or 0.
 */
package com.velrania.user.module.contact.entity;

import java.io.Serializable;

public class ChatFansContactVO implements Serializable {
    private String followId;
    /**
     * The follower's user id. It is passed to PraiseHelper.openUserPage and saved as the cached
     * user's uid.
     */
    private String userId;
    private String fansUsername;
    private String fansUserImgUrl;
    private String fansUserSchoolName;
    private String fansUserHxuid;
    /**
     * Plain int with no range check. ChatCareMeActivity writes 1 on event type 1 and 0 on event
     * types 2 and 3, then refreshes the adapter.
     */
    private int fansMutualState;
    /**
     * Not copied into the user cache by ChatCareMeActivity, unlike the string fields.
     */
    private int fansUserAuth;

    public int getFansUserAuth() {
        return fansUserAuth;
    }

    public void setFansUserAuth(int fansUserAuth) {
        this.fansUserAuth = fansUserAuth;
    }

    public String getFollowId() {
        return followId;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFansUsername() {
        return fansUsername;
    }

    public void setFansUsername(String fansUsername) {
        this.fansUsername = fansUsername;
    }

    public String getFansUserImgUrl() {
        return fansUserImgUrl;
    }

    public void setFansUserImgUrl(String fansUserImgUrl) {
        this.fansUserImgUrl = fansUserImgUrl;
    }

    public String getFansUserSchoolName() {
        return fansUserSchoolName;
    }

    public void setFansUserSchoolName(String fansUserSchoolName) {
        this.fansUserSchoolName = fansUserSchoolName;
    }

    public String getFansUserHxuid() {
        return fansUserHxuid;
    }

    public void setFansUserHxuid(String fansUserHxuid) {
        this.fansUserHxuid = fansUserHxuid;
    }

    public int getFansMutualState() {
        return fansMutualState;
    }

    public void setFansMutualState(int fansMutualState) {
        this.fansMutualState = fansMutualState;
    }
}
