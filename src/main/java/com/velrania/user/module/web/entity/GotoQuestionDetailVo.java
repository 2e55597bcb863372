/*
 * Serializable holder of one questionId string, exposed only through its getter.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class GotoQuestionDetailVo implements Serializable {

    private String questionId;

    public String getQuestionId() {
        return questionId;
    }
}
