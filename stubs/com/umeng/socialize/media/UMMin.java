package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's UMMin: a shared WeChat mini program page.
 */
public class UMMin {

    private final String webUrl;
    private String title;
    private String description;
    private String path;
    private String userName;
    private UMImage thumb;

    /**
     * The setters only store their values here; nothing passes the page on to WeChat.
     */
    public UMMin(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
