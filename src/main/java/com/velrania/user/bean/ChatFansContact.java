/*
 * Serializable row for one fan in the chat contact list, pairing the id of the follow link record
 * with the fan's profile and messaging details. Fields are filled independently through plain
 * setters with no validation or cross-field checks; the strings stay null and the two int fields
 * read 0 until set.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class ChatFansContact implements Serializable {
    private String follow_id;       //  联系人关联表里的主键id
    private String user_id;           //  联系人id
    private String fans_username;          //  联系人姓名
    private String fans_user_img_url;     //  联系人图标
    private String fans_user_school_name;     // 联系人所在学校
    private String fans_user_hxuid;       // 联系人在环信的id
    /**
     * Relationship code kept as a raw int; its allowed values are not defined in this class, so
     * callers must agree on them.
     */
    private int fans_mutual_state;        // 联系人关系
    /**
     * An int flag with no declared range; it matches follow_user_auth in ChatFollowContact, though
     * the two classes share no common type.
     */
    private int fans_user_auth;


    public int getFans_user_auth() {
        return fans_user_auth;
    }

    public void setFans_user_auth(int fans_user_auth) {
        this.fans_user_auth = fans_user_auth;
    }

    public String getFollow_id() {
        return follow_id;
    }

    public void setFollow_id(String follow_id) {
        this.follow_id = follow_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFans_username() {
        return fans_username;
    }

    public void setFans_username(String fans_username) {
        this.fans_username = fans_username;
    }

    public String getFans_user_img_url() {
        return fans_user_img_url;
    }

    public void setFans_user_img_url(String fans_user_img_url) {
        this.fans_user_img_url = fans_user_img_url;
    }

    public String getFans_user_school_name() {
        return fans_user_school_name;
    }

    public void setFans_user_school_name(String fans_user_school_name) {
        this.fans_user_school_name = fans_user_school_name;
    }

    public String getFans_user_hxuid() {
        return fans_user_hxuid;
    }

    public void setFans_user_hxuid(String fans_user_hxuid) {
        this.fans_user_hxuid = fans_user_hxuid;
    }

    public int getFans_mutual_state() {
        return fans_mutual_state;
    }

    public void setFans_mutual_state(int fans_mutual_state) {
        this.fans_mutual_state = fans_mutual_state;
    }
}
