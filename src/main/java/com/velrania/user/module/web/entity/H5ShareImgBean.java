/*
 * Serializable holder of one path string, readable through its getter only.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class H5ShareImgBean implements Serializable {

    private String path;

    public String getPath() {
        return path;
    }
}
