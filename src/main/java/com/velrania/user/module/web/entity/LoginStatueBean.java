/*
 * Serializable pair of int flags giving the app user's login state and whether a school has been
 * joined.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class LoginStatueBean implements Serializable {

    /**
     * 是否已加入学校 0-没有；1-已加入
     */
    private int joinSchool;

    /**
     * APP用户登录状态 0-未登录; 1-已登录
     */
    private int login;

    public int getJoinSchool() {
        return joinSchool;
    }

    public int getLogin() {
        return login;
    }

    public void setJoinSchool(int joinSchool) {
        this.joinSchool = joinSchool;
    }

    public void setLogin(int login) {
        this.login = login;
    }
}
