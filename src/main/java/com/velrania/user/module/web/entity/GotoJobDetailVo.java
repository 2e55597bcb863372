/*
 * Serializable holder of one postId string, exposed by a getter and no setter.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class GotoJobDetailVo implements Serializable {

    private String postId;

    public String getPostId() {
        return postId;
    }
}
