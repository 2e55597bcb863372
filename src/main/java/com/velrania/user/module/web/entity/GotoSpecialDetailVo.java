/*
 * Serializable carrier for one post special ID string, stored and returned as given with no
 * checks.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class GotoSpecialDetailVo implements Serializable {

    private String postSpecialId;

    public String getPostSpecialId() {
        return postSpecialId;
    }

    public void setPostSpecialId(String postSpecialId) {
        this.postSpecialId = postSpecialId;
    }
}
