/*
 * Holds one level value, with a bare getter and setter and no checks, so any int is kept exactly
 * as given.
 */
package com.velrania.user.module.login.entity;

/**
 * How far an account may sign in, as the server answers it for a uid after the password has
 * passed. Level 4 is a blocked account: the login screen then shows LoginErrorDialog and keeps no
 * session.
 */
public class LoginState {

    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
