/*
 * Serializable holder of one path string, with a getter but no setter.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class GotoMiniApplicationBean implements Serializable {

    private String path;//小程序页面路径

    public String getPath() {
        return path;
    }
}
