/*
 * Serializable holder of a user's identifiers, keys, tokens, expiry value and profile fields. They
 * are read and written only through plain getters and setters with no validation. Most fields
 * start at Java defaults (null, 0, false). When built with new, roleType starts at 1 and adviserId
 * at an empty string.
 */
package com.velrania.user.module.login.entity;

import com.velrania.user.module.home.entity.UserCenterMainVO;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, Java derives one from the class shape, so adding or changing
 * fields can make earlier serialized copies unreadable.
 */
public class UserVO implements Serializable {

    /**
     * Accessors only copy values and let nulls pass through unchanged. getSchool_name and
     * setSchool_name keep the underscore name of the field they expose.
     */
    public String getAdviserId() {
        return adviserId;
    }

    public int getAuth() {
        return auth;
    }

    public String getDeviceTokens() {
        return deviceTokens;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getRoleType() {
        return roleType;
    }

    public String getSchool_name() {
        return school_name;
    }

    public int getSexType() {
        return sexType;
    }

    public String getSignToken() {
        return signToken;
    }

    public String getUid() {
        return uid;
    }

    public UserCenterMainVO getUserCenterMain() {
        return userCenterMain;
    }

    public String getUserHxpwd() {
        return userHxpwd;
    }

    public String getUserHxuid() {
        return userHxuid;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isJoinSchool() {
        return joinSchool;
    }

    public void setAdviserId(String adviserId) {
        this.adviserId = adviserId;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setDeviceTokens(String deviceTokens) {
        this.deviceTokens = deviceTokens;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setJoinSchool(boolean joinSchool) {
        this.joinSchool = joinSchool;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setSexType(int sexType) {
        this.sexType = sexType;
    }

    public void setSignToken(String signToken) {
        this.signToken = signToken;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserCenterMain(UserCenterMainVO userCenterMain) {
        this.userCenterMain = userCenterMain;
    }

    public void setUserHxpwd(String userHxpwd) {
        this.userHxpwd = userHxpwd;
    }

    public void setUserHxuid(String userHxuid) {
        this.userHxuid = userHxuid;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    private String uid;
    private String loginKey;     // 秘钥
    private String signToken;
    private String refreshToken;
    private String deviceTokens;
    private int userType;
    /**
     * Starts at 1 rather than 0, so an object whose role type was never set reports 1.
     */
    private int roleType = 1;
    /**
     * Stored as a long with no unit conversion, so readers get back whatever unit the writer used.
     */
    private long expireTime;     // 过期时间
    // 用户信息
    private String nickname;
    private int sexType;
    private String userImgUrl;
    private boolean joinSchool;
    private int auth;
    /**
     * Defaults to an empty string instead of null, so callers that never set it can still call
     * string methods on it.
     */
    private String adviserId = ""; // 辅导员id
    /**
     * A UserVO holding a non-null value here can be serialized only if UserCenterMainVO is itself
     * serializable.
     */
    private UserCenterMainVO userCenterMain;

    private String userHxuid;
    private String userHxpwd;

    private String school_name;//学校名称

}
