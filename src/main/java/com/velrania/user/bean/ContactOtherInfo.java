/*
 * Carries the same six contact counters as ContactHomeNet, under the same names, but without the
 * contact list, so only the totals travel in it. The two classes are unrelated types, so one
 * cannot be passed where the other is expected, and each counter must be copied across by hand.
 * Every counter is an int that reads 0 until its setter is called and has no check against
 * negative values.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class ContactOtherInfo implements Serializable {
    private int new_friend_count;   //      新朋友消息数量
    private int follow_users_count;  //    关注联系人数量
    private int fans_users_count;  //   粉丝数量
    private int contacts_users_count; //     联系人数量
    private int black_list_count;   //     黑名单数量
    private int class_count;        //     班级数量

    public int getBlack_list_count() {
        return black_list_count;
    }

    public void setBlack_list_count(int black_list_count) {
        this.black_list_count = black_list_count;
    }

    public int getContacts_users_count() {
        return contacts_users_count;
    }

    public void setContacts_users_count(int contacts_users_count) {
        this.contacts_users_count = contacts_users_count;
    }

    public int getNew_friend_count() {
        return new_friend_count;
    }

    public void setNew_friend_count(int new_friend_count) {
        this.new_friend_count = new_friend_count;
    }

    public int getFollow_users_count() {
        return follow_users_count;
    }

    public void setFollow_users_count(int follow_users_count) {
        this.follow_users_count = follow_users_count;
    }

    public int getFans_users_count() {
        return fans_users_count;
    }

    public void setFans_users_count(int fans_users_count) {
        this.fans_users_count = fans_users_count;
    }

    public int getClass_count() {
        return class_count;
    }

    public void setClass_count(int class_count) {
        this.class_count = class_count;
    }
}
