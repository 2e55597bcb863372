/*
 * Holds seven contact counters: blacklist, contacts, new friends, follows, fans, classes and
 * groups. They use the same names and types as in ContactHomeNetVO but come without the contacts
 * list. This is the counter object that ContactHomeVO carries beside its ContactInfoVO. Each
 * counter is a plain int with no range check, so any value, negative ones included, is stored as
 * given.
 */
package com.velrania.user.module.contact.entity;

import java.io.Serializable;

public class ContactOtherInfoVO implements Serializable {
    /**
     * Int fields default to 0, so a counter the server leaves out reads the same as an empty
     * category.
     */
    private int blackListCount;
    private int contactsUsersCount;
    private int newFriendCount;
    private int followUsersCount;
    private int fansUsersCount;
    private int classCount;
    private int groupCount;

    public int getBlackListCount() {
        return blackListCount;
    }

    public void setBlackListCount(int blackListCount) {
        this.blackListCount = blackListCount;
    }

    public int getContactsUsersCount() {
        return contactsUsersCount;
    }

    public void setContactsUsersCount(int contactsUsersCount) {
        this.contactsUsersCount = contactsUsersCount;
    }

    public int getNewFriendCount() {
        return newFriendCount;
    }

    public void setNewFriendCount(int newFriendCount) {
        this.newFriendCount = newFriendCount;
    }

    public int getFollowUsersCount() {
        return followUsersCount;
    }

    public void setFollowUsersCount(int followUsersCount) {
        this.followUsersCount = followUsersCount;
    }

    public int getFansUsersCount() {
        return fansUsersCount;
    }

    public void setFansUsersCount(int fansUsersCount) {
        this.fansUsersCount = fansUsersCount;
    }

    public int getClassCount() {
        return classCount;
    }

    public void setClassCount(int classCount) {
        this.classCount = classCount;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }
}
