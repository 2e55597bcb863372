/*
 * Holds the fields of one JobBannerVO item: an id, imgUrl and fullDisplayImgUrl, a title and
 * briefly text, and a postId, staticUrl and urlType. Each field is stored and returned through its
 * own accessor with no check. Nothing here ties urlType to which of postId or staticUrl is filled,
 * so code that reads the bean has to apply that rule itself.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

public class JobBannerVO implements Serializable{
    private String id;
    private String imgUrl;
    private String fullDisplayImgUrl;
    private String postId;
    private String title;
    /**
     * Defaults to 0 when never set, and this class gives no value any meaning.
     */
    private int urlType;
    private String staticUrl;
    private String briefly;

    public String getBriefly() {
        return briefly;
    }

    public String getFullDisplayImgUrl() {
        return fullDisplayImgUrl;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPostId() {
        return postId;
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setBriefly(String briefly) {
        this.briefly = briefly;
    }

    public void setFullDisplayImgUrl(String fullDisplayImgUrl) {
        this.fullDisplayImgUrl = fullDisplayImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setStaticUrl(String staticUrl) {
        this.staticUrl = staticUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }
}
