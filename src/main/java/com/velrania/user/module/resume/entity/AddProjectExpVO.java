/*
 * Pairs the id of an added project entry with a resume score, both Strings, in a plain
 * Serializable bean with one getter and setter per field.
 */
package com.velrania.user.module.resume.entity;

import java.io.Serializable;

/**
 * 类描述 添加项目经验
 */
public class AddProjectExpVO implements Serializable {

    private String proExpId;
    private String resumeScore;

    public String getProExpId() {
        return proExpId;
    }

    public void setProExpId(String proExpId) {
        this.proExpId = proExpId;
    }

    public String getResumeScore() {
        return resumeScore;
    }

    public void setResumeScore(String resumeScore) {
        this.resumeScore = resumeScore;
    }
}
