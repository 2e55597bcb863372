/*
 * Plain holder of one chat user. The account name is fixed at construction, while the nickname and
 * avatar stay null until they are set.
 */
package com.hyphenate.easeui.domain;

/**
 * A chat user as the conversation list shows them: the IM account, the name and the picture
 * (an address, or a drawable's id written as a number).
 */
public class EaseUser {

    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
