/*
 * Mutable bean of user details for the customer-service session: one String field each, with a
 * plain getter and setter and no checks, so any field can be null or empty.
 */
package com.velrania.user.module.help_center.entity;

import java.io.Serializable;

/**
 * The user as the customer-service (Qiyu) session is told about them.
 */
public class QiyuUserVO implements Serializable {

    /**
     * uid is kept as a String, and nothing here ties it to mobile or email; each field is set on
     * its own.
     */
    private String uid;
    private String name;
    private String mobile;
    private String email;
    private String type;
    private String school;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }
}
