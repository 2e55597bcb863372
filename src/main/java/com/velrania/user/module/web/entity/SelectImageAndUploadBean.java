/*
 * Serializable carrier for one int needCrop flag, which stays 0 until setNeedCrop is called.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class SelectImageAndUploadBean implements Serializable {

    private int needCrop;

    public int getNeedCrop() {
        return needCrop;
    }

    public void setNeedCrop(int needCrop) {
        this.needCrop = needCrop;
    }
}
