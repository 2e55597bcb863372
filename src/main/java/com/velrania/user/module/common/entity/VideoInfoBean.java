/*
 * Describes whether a video is present, its source, and its placement by top offset and width; it
 * has accessors only, with no checks.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;

public class VideoInfoBean implements Serializable {

    /**
     * The int fields default to 0 and hasVideo to false, so an unset bean reports no video with
     * zero offset and width.
     */
    private int offsetWidth;
    private boolean hasVideo;
    private String src;
    private int offsetTop;

    public int getOffsetTop() {
        return offsetTop;
    }

    public int getOffsetWidth() {
        return offsetWidth;
    }

    public String getSrc() {
        return src;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setOffsetTop(int offsetTop) {
        this.offsetTop = offsetTop;
    }

    public void setOffsetWidth(int offsetWidth) {
        this.offsetWidth = offsetWidth;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
