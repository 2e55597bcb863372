/*
 * Pairs the id of an added work display entry with a resume score, both kept as Strings, in a
 * plain Serializable bean with one getter and setter per field.
 */
package com.velrania.user.module.resume.entity;

import java.io.Serializable;

/**
 * 类描述 添加作品
 */
public class AddWorkVO implements Serializable {


    private String workDisplayId;
    private String resumeScore;

    public String getWorkDisplayId() {
        return workDisplayId;
    }

    public void setWorkDisplayId(String workDisplayId) {
        this.workDisplayId = workDisplayId;
    }

    public String getResumeScore() {
        return resumeScore;
    }

    public void setResumeScore(String resumeScore) {
        this.resumeScore = resumeScore;
    }
}
