/*
 * Serializable holder of one title string, read through its getter only.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class SetBarTitleBean implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }
}
