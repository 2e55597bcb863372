package com.velrania.user.bean;

import java.io.Serializable;

/**
 * Holds a single banner slogan detail string with plain get and set access.
 */
public class BannerDetail implements Serializable {
    private String banner_detail;//广告语详情

    public String getBanner_detail() {
        return banner_detail;
    }

    public void setBanner_detail(String banner_detail) {
        this.banner_detail = banner_detail;
    }
}
