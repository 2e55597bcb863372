/*
 * Key–value option for a radio-style choice list, where an item may be flagged as a title row or
 * carry a partnerSchool number. Each of the three constructors sets key and value plus at most one
 * of those extras.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;

public class RadioInfoVO implements Serializable {

    private String key;
    private String value;
    private boolean isTitle;
    private int partnerSchool;

    /**
     * With this constructor, isTitle stays false and partnerSchool stays 0.
     */
    public RadioInfoVO(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public RadioInfoVO(String key, String value, boolean isTitle) {
        this.key = key;
        this.value = value;
        this.isTitle = isTitle;
    }

    public RadioInfoVO(String key, String value, int partnerSchool) {
        this.key = key;
        this.value = value;
        this.partnerSchool = partnerSchool;
    }

    public String getKey() {
        return key;
    }


    public String getValue() {
        return value;
    }

    public int getPartnerSchool() {
        return partnerSchool;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPartnerSchool(int partnerSchool) {
        this.partnerSchool = partnerSchool;
    }

    /**
     * Writes the isTitle field, which the isTitle() getter reads.
     */
    public void setTitle(boolean title) {
        isTitle = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
