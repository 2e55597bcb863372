/*
 * Serializable pair of two strings, name and url, with plain accessors and no checks, so either
 * one is null when the source leaves it out.
 */
package com.velrania.user.module.insurance.entity;

import java.io.Serializable;

/**
 * One document of the case (terms) list: its name and the address of its PDF.
 */
public class InsCaseVO implements Serializable {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
