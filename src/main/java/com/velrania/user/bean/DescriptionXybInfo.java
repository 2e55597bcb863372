/*
 * Serializable holder for the single description_xyb string, which stays null until its setter is
 * called.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class DescriptionXybInfo implements Serializable {
    private String description_xyb;

    public String getDescription_xyb() {
        return description_xyb;
    }

    public void setDescription_xyb(String description_xyb) {
        this.description_xyb = description_xyb;
    }
}
