/*
 * Serializable record of a signed-in user. It holds identity and profile fields, device tokens,
 * login tokens with an expiry time, a nested UserCenterMain, and role and adviser fields. Every
 * member is a plain getter and setter with no checks. Only role_type and adviser_id carry initial
 * values; all other fields start as null or 0.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class User implements Serializable {
    private String uid;
    private String nickname;
    private String user_img_url;
    private int sex_type;
    private int auth;
    private int user_type;
    /**
     * Kept as a single String even though the name is plural. Any splitting into several tokens is
     * left to the caller.
     */
    private String device_tokens;

    private String user_hxuid;
    private String user_hxpwd;

    /**
     * token过期时间戳
     */
    private long expire_time;
    /**
     * 刷新token的令牌
     */
    private String refresh_token;

    private String sign_token;
    private  String school_name;
    /**
     * Held by reference. If it is non-null when a User is serialized, UserCenterMain must itself
     * be serializable, or the write fails with NotSerializableException.
     */
    private UserCenterMain userCenterMain;

    /**
     * Starts at 1 rather than 0, and adviser_id below starts as an empty string rather than null.
     * These come from field initializers, so they hold for objects made with new. Java
     * deserialization overwrites them with the stored values.
     */
    private int role_type = 1;
    /**
     * 用户所属导师id
     */
    private String adviser_id = "";

    public String getDevice_tokens() {
        return device_tokens;
    }

    public void setDevice_tokens(String device_tokens) {
        this.device_tokens = device_tokens;
    }

    public String getSign_token() {
        return sign_token;
    }

    public void setSign_token(String sign_token) {
        this.sign_token = sign_token;
    }

    /**
     * expire_time is a long that starts at 0. This class never compares it with the current time.
     */
    public long getExpire_time () {
        return expire_time;
    }

    public void setExpire_time (long expire_time) {
        this.expire_time = expire_time;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getAdviser_id () {
        return adviser_id;
    }

    public void setAdviser_id (String adviser_id) {
        this.adviser_id = adviser_id;
    }

    public int getRole_type () {
        return role_type;
    }

    public void setRole_type (int role_type) {
        this.role_type = role_type;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getUser_hxuid() {
        return user_hxuid;
    }

    public void setUser_hxuid(String user_hxuid) {
        this.user_hxuid = user_hxuid;
    }

    public String getUser_hxpwd() {
        return user_hxpwd;
    }

    public void setUser_hxpwd(String user_hxpwd) {
        this.user_hxpwd = user_hxpwd;
    }

    public UserCenterMain getUserCenterMain() {
        return userCenterMain;
    }

    public void setUserCenterMain(UserCenterMain userCenterMain) {
        this.userCenterMain = userCenterMain;
    }

    public String getUser_img_url() {
        return user_img_url;
    }

    public void setUser_img_url(String user_img_url) {
        this.user_img_url = user_img_url;
    }

    public int getSex_type() {
        return sex_type;
    }

    public void setSex_type(int sex_type) {
        this.sex_type = sex_type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }
}
