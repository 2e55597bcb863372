/*
 * Serializable holder of one int page; an unset page reads as 0.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class ImBean implements Serializable {

    private int page;

    public int getPage() {
        return page;
    }
}
