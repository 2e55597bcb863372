/*
 * Serializable holder of one url string, readable through its getter only.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class WordOpenBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
