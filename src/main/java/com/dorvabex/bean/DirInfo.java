/*
 * A mutable holder filled through setters; count and firstImgPath are kept as set and are not
 * checked against the folder.
 */
package com.dorvabex.bean;

import java.io.File;

/**
 * A folder of pictures: its path, its first picture and how many it holds.
 */
public class DirInfo {
    private String dir;
    private String firstImgPath;
    private int count;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getFirstImgPath() {
        return firstImgPath;
    }

    public void setFirstImgPath(String firstImgPath) {
        this.firstImgPath = firstImgPath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The folder's own name.
     */
    public String getName() {
        // File.getName keeps the last path segment, so "/sdcard/DCIM/Camera" gives "Camera". A
        // null dir gives "" rather than throwing.
        return dir == null ? "" : new File(dir).getName();
    }
}
