/*
 * Mutable bean pairing a resume delivery's id with its hastened flag.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

/**
 * A resume sent that the student asked the company to look at (催一下): its id and hastened 1.
 */
public class DeliveryHurryVO implements Serializable {

    private String id;
    /**
     * An int, so it reads 0 until set; the class comment names only the value 1.
     */
    private int hastened;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getHastened() {
        return hastened;
    }

    public void setHastened(int hastened) {
        this.hastened = hastened;
    }

}
