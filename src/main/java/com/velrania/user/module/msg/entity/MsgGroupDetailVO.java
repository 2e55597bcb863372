/*
 * Stores a member's id, display name and head picture as plain strings. No field is checked or
 * derived, so each is null until set and holds exactly what it was last given.
 */
package com.velrania.user.module.msg.entity;

import java.io.Serializable;

/**
 * A member of a chat group.
 */
public class MsgGroupDetailVO implements Serializable {

    private String uid;
    private String name;
    private String headPic;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
