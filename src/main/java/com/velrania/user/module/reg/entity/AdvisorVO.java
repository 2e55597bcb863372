/*
 * Plain serializable holder for a project advisor's name, phone and mobile, set and read through
 * getters and setters with no checks. Being Serializable lets it travel inside an Intent or
 * Bundle.
 */
package com.velrania.user.module.reg.entity;

import java.io.Serializable;

/**
 * A teacher who guides a practice project.
 */
public class AdvisorVO implements Serializable {

    // 姓名
    private String name;
    // 电话
    private String phone;
    // 手机
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
