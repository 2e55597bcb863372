/*
 * Mutable bean naming an in-app jump target by a code, an id and a url; it runs no checks, and any
 * field left out of the data stays null.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

/**
 * Where a popup ad leads inside the app: code (blog, question, resume, systemNotice, activity, ...), id, url.
 */
public class AdAppJumpBean implements Serializable {

    private String code;
    private String id;
    private String url;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
