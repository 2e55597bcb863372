/*
 * Serializable holder of a video url and its placement as four ints: width, height, top and left.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class H5VideoPlaceBean implements Serializable {

    private String url;
    /**
     * These ints carry no unit here, and an unset value reads as 0.
     */
    private int width;
    private int height;
    private int top;
    private int left;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTop() {
        return top;
    }

    public int getLeft() {
        return left;
    }
}
