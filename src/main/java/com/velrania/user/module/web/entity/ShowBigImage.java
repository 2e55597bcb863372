/*
 * Serializable list of image strings plus an int index; nothing here checks the index against the
 * list's size.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;
import java.util.List;

public class ShowBigImage implements Serializable {

    private List<String> images;
    private int index;

    public List<String> getImages() {
        return images;
    }

    public int getIndex() {
        return index;
    }
}
