/*
 * Serializable row for one account the user follows in the chat contact list, matching
 * ChatFansContact field for field but with follow_ prefixes, including follow_user_id where the
 * fan row uses user_id. No shared supertype links the two, so a change to one shape has to be
 * repeated in the other by hand.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class ChatFollowContact implements Serializable {

    /**
     * Shares the name follow_id with ChatFansContact, so code handling both rows reads the link id
     * under one field name.
     */
    private String follow_id;       //  联系人关联表里的主键id
    private String follow_user_id;  //  联系人id
    private String follow_username;     //  联系人姓名
    private String follow_user_img_url; //  联系人图标
    private String follow_user_school_name; // 联系人所在学校
    private String follow_user_hxuid; // 联系人在环信的id
    /**
     * A raw int whose meaning is fixed outside this class; it reads 0 until setFollow_mutual_state
     * is called.
     */
    private int follow_mutual_state;  //    联系人关系
    private int follow_user_auth;   // 是否进行了身份认证信息


    public int getFollow_user_auth() {
        return follow_user_auth;
    }

    public void setFollow_user_auth(int follow_user_auth) {
        this.follow_user_auth = follow_user_auth;
    }

    public String getFollow_id() {
        return follow_id;
    }

    public void setFollow_id(String follow_id) {
        this.follow_id = follow_id;
    }

    public String getFollow_user_id() {
        return follow_user_id;
    }

    public void setFollow_user_id(String follow_user_id) {
        this.follow_user_id = follow_user_id;
    }

    public String getFollow_username() {
        return follow_username;
    }

    public void setFollow_username(String follow_username) {
        this.follow_username = follow_username;
    }

    public String getFollow_user_img_url() {
        return follow_user_img_url;
    }

    public void setFollow_user_img_url(String follow_user_img_url) {
        this.follow_user_img_url = follow_user_img_url;
    }

    public String getFollow_user_school_name() {
        return follow_user_school_name;
    }

    public void setFollow_user_school_name(String follow_user_school_name) {
        this.follow_user_school_name = follow_user_school_name;
    }

    public String getFollow_user_hxuid() {
        return follow_user_hxuid;
    }

    public void setFollow_user_hxuid(String follow_user_hxuid) {
        this.follow_user_hxuid = follow_user_hxuid;
    }

    public int getFollow_mutual_state() {
        return follow_mutual_state;
    }

    public void setFollow_mutual_state(int follow_mutual_state) {
        this.follow_mutual_state = follow_mutual_state;
    }
}
