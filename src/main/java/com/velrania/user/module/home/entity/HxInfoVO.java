/*
 * Mutable bean holding the chat account's username and password, each a plain String with a getter
 * and setter and no checks.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

/**
 * The student's chat account (username, password), as the chat login reads it.
 */
public class HxInfoVO implements Serializable {

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
