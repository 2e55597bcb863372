/*
 * Plain getters and setters; equals and hashCode key on url, so lists and sets find a picture
 * whatever its editUrl.
 */
package com.dorvabex.select_img.entity;

import java.io.Serializable;

/**
 * One picture: its path or url, the path of its edited (cropped) copy, or a bundled drawable.
 * Two PhotoInfos of the same url are the same picture.
 */
public class PhotoInfo implements Serializable {
    private String url;
    private String editUrl;
    private int resImg;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEditUrl() {
        return editUrl;
    }

    public void setEditUrl(String editUrl) {
        this.editUrl = editUrl;
    }

    public int getResImg() {
        return resImg;
    }

    public void setResImg(int resImg) {
        this.resImg = resImg;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhotoInfo)) {
            return false;
        }
        PhotoInfo other = (PhotoInfo) o;
        // With a url, only urls are compared and editUrl and resImg are ignored; without one, two
        // infos match when both lack a url and share resImg, e.g. two drawable-only entries of the
        // same id.
        return url == null ? other.url == null && resImg == other.resImg : url.equals(other.url);
    }

    @Override
    public int hashCode() {
        return url == null ? resImg : url.hashCode();
    }
}
