/*
 * Serializable record of one internship entry. It holds ids and names for an enterprise and an
 * industry, a vocation string, start and end times, an achievement text, a proof link and an int
 * auth value. Each field is set and read through an unchecked accessor pair. VocationList holds
 * these records in a list.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class VocationInfo implements Serializable {
    /**
     * The record's own id is a String. Nothing here requires it to be non-null or unique within a
     * list. start_time and end_time are plain Strings that are never parsed or compared, so end is
     * not kept after start.
     */
    private String vocation_auth_id;
    private String enterprise_id;
    private String enterprise_name;
    private String enterprise_img_url;
    private String vocation;
    /**
     * 开始时间
     */
    private String start_time;
    /**
     * 结束时间
     */
    private String end_time;
    /**
     * An int that starts at 0. The values it takes are not listed or checked here. It is separate
     * from auth_url, so setting one does not change the other.
     */
    private int auth;
    /**
     * 实习成果
     */
    private String achievement;

    /**
     * industry_id and industry_name, like enterprise_id and enterprise_name, are set separately,
     * so nothing keeps each id matched to its name.
     */
    private String industry_id;
    private String industry_name;
    /**
     * 实习证明的url
     */
    private String auth_url;

    public String getAuth_url() {
        return auth_url;
    }

    public void setAuth_url(String auth_url) {
        this.auth_url = auth_url;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public String getVocation_auth_id() {
        return vocation_auth_id;
    }

    public void setVocation_auth_id(String vocation_auth_id) {
        this.vocation_auth_id = vocation_auth_id;
    }

    public String getEnterprise_id() {
        return enterprise_id;
    }

    public void setEnterprise_id(String enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public String getVocation() {
        return vocation;
    }

    public void setVocation(String vocation) {
        this.vocation = vocation;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public String getEnterprise_img_url() {
        return enterprise_img_url;
    }

    public void setEnterprise_img_url(String enterprise_img_url) {
        this.enterprise_img_url = enterprise_img_url;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }
}
