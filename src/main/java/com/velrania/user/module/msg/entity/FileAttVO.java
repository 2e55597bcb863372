/*
 * One attachment as a name and a path string, with plain getters and setters and no checks, so
 * either may be null or empty.
 */
package com.velrania.user.module.msg.entity;

import java.io.Serializable;

/**
 * An attachment of an announcement: its file name and where to download it.
 */
public class FileAttVO implements Serializable {

    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
