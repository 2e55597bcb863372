/*
 * Bundles the counters of a contacts home view (blacklist, contacts, new friends, follows, fans,
 * classes and groups) with the list of contact users. It has the same seven counters, with the
 * same names, as ContactOtherInfoVO, plus a list of ContactInfoVO, the type ContactHomeVO also
 * holds. Every counter is an int that reads 0 until set.
 */
package com.velrania.user.module.contact.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactHomeNetVO implements Serializable {
    private int blackListCount;
    /**
     * Stored apart from contactsUsersList and never derived from its size here, so the count and
     * the list length can differ.
     */
    private int contactsUsersCount;
    private int newFriendCount;
    private int followUsersCount;
    private int fansUsersCount;
    private int classCount;
    private int groupCount;
    /**
     * Null until setContactsUsersList is called. The getter returns the stored list object itself,
     * so changes made by a caller show through this object.
     */
    private ArrayList<ContactInfoVO> contactsUsersList;

    public int getContactsUsersCount() {
        return contactsUsersCount;
    }

    public int getBlackListCount() {
        return blackListCount;
    }

    public void setBlackListCount(int blackListCount) {
        this.blackListCount = blackListCount;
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

    public ArrayList<ContactInfoVO> getContactsUsersList() {
        return contactsUsersList;
    }

    public void setContactsUsersList(ArrayList<ContactInfoVO> contactsUsersList) {
        this.contactsUsersList = contactsUsersList;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }
}
