/*
 * Serializable row of the invite lists. It holds identity fields for display and three boolean
 * flags with setters, so one object carries both what the server sent and its state in a list.
 */
package com.velrania.user.module.topic_invite.entity;

import java.io.Serializable;

/**
 * A user who can be invited to answer a question: who they are (uid, name, avatar, school, role
 * type), whether they were invited already, and whether they are picked in the list.
 */
public class TopicInviterVO implements Serializable {

    /**
     * FollowView.markSelected matches chosen people by uid, so two rows with the same uid count as
     * one person there.
     */
    private String uid;
    private String userName;
    private String avatar;
    private String schoolName;
    /**
     * A bare int; an absent key leaves it at 0.
     */
    private int roleType;
    /**
     * invited and selected are independent flags, and nothing in this class ties one to the other.
     */
    private boolean invited;
    private boolean selected;
    /**
     * The row that opens the full invite screen, after the people shown.
     */
    private boolean more;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public boolean isInvited() {
        return invited;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
