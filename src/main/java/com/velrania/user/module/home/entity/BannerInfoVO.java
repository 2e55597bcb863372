/*
 * Holds one banner's id, link, type, share title and share text.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

public class BannerInfoVO implements Serializable {

    private String bannerId;
    private String bannerLink;
    /**
     * An int, so a banner whose type was never set reads 0.
     */
    private int bannerType;
    private String shareTitle;
    private String shareContent;

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerLink() {
        return bannerLink;
    }

    /**
     * Only link and type can be changed once the object exists; id and the share texts have
     * getters alone.
     */
    public void setBannerLink(String bannerLink) {
        this.bannerLink = bannerLink;
    }

    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }
}
