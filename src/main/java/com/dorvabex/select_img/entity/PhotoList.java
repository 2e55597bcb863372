/*
 * Serializable wrapper so a whole List<PhotoInfo> can go into an Intent extra as one value; the
 * setter stores the list it is given.
 */
package com.dorvabex.select_img.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures handed between the picture screens in an Intent.
 */
public class PhotoList implements Serializable {
    private List<PhotoInfo> photoInfos;

    public List<PhotoInfo> getPhotoInfos() {
        return photoInfos;
    }

    public void setPhotoInfos(List<PhotoInfo> photoInfos) {
        this.photoInfos = photoInfos;
    }
}
