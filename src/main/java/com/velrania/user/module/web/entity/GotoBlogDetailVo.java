/*
 * Serializable holder of one blogId string, readable through its getter only.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class GotoBlogDetailVo implements Serializable {

    private String blogId;

    public String getBlogId() {
        return blogId;
    }
}
