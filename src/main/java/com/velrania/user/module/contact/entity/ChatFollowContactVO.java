/*
 * Holds one entry of ChatContactListVO's follow list, meaning a user the current user follows. It
 * stores that user's id, name, image url, school name, hxuid, a mutual-follow state and an auth
 * value, each behind a plain getter and setter. It mirrors ChatFansContactVO field for field, with
 * the follow prefix in place of the fans one, so the two lists can be mapped the same way.
 */
package com.velrania.user.module.contact.entity;

import java.io.Serializable;

public class ChatFollowContactVO implements Serializable
{
    private String followId;
    /**
     * Separate from followId. It corresponds to the fans entry's userId, the id ChatCareMeActivity
     * uses to open a user page and to key the cached user.
     */
    private String followUserId;
    private String followUsername;
    private String followUserImgUrl;
    private String followUserSchoolName;
    private String followUserHxuid;
    /**
     * Stored as an int with no check. The matching fans field is toggled between 1 and 0 by
     * ChatCareMeActivity.
     */
    private int followMutualState;
    /**
     * Another unchecked int; it defaults to 0 when the server omits it.
     */
    private int followUserAuth;

    public int getFollowUserAuth()
    {
        return followUserAuth;
    }

    public void setFollowUserAuth(int followUserAuth)
    {
        this.followUserAuth = followUserAuth;
    }

    public String getFollowId()
    {
        return followId;
    }

    public void setFollowId(String followId)
    {
        this.followId = followId;
    }

    public String getFollowUserId()
    {
        return followUserId;
    }

    public void setFollowUserId(String followUserId)
    {
        this.followUserId = followUserId;
    }

    public String getFollowUsername()
    {
        return followUsername;
    }

    public void setFollowUsername(String followUsername)
    {
        this.followUsername = followUsername;
    }

    public String getFollowUserImgUrl()
    {
        return followUserImgUrl;
    }

    public void setFollowUserImgUrl(String followUserImgUrl)
    {
        this.followUserImgUrl = followUserImgUrl;
    }

    public String getFollowUserSchoolName()
    {
        return followUserSchoolName;
    }

    public void setFollowUserSchoolName(String followUserSchoolName)
    {
        this.followUserSchoolName = followUserSchoolName;
    }

    public String getFollowUserHxuid()
    {
        return followUserHxuid;
    }

    public void setFollowUserHxuid(String followUserHxuid)
    {
        this.followUserHxuid = followUserHxuid;
    }

    public int getFollowMutualState()
    {
        return followMutualState;
    }

    public void setFollowMutualState(int followMutualState)
    {
        this.followMutualState = followMutualState;
    }
}
