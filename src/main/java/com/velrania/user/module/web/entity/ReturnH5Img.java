/*
 * Serializable holder of one url that code can set but cannot read back.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class ReturnH5Img implements Serializable {

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }
}
