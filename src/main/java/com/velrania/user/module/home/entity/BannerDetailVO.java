/*
 * Wraps one banner-detail string in a serializable bean, returned exactly as set.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

public class BannerDetailVO implements Serializable {
    private String bannerDetail;

    public String getBannerDetail() {
        return bannerDetail;
    }

    public void setBannerDetail(String bannerDetail) {
        this.bannerDetail = bannerDetail;
    }
}
