/*
 * Pairs the id of an added education entry with a resume score, both Strings, in a plain
 * Serializable bean with one getter and setter per field.
 */
package com.velrania.user.module.resume.entity;

import java.io.Serializable;

/**
 * 类描述 添加教育经历信息
 */
public class AddEducationExpVO implements Serializable {

    private String eduExpId;
    private String resumeScore;

    public String getEduExpId() {
        return eduExpId;
    }

    public void setEduExpId(String eduExpId) {
        this.eduExpId = eduExpId;
    }

    public String getResumeScore() {
        return resumeScore;
    }

    public void setResumeScore(String resumeScore) {
        this.resumeScore = resumeScore;
    }
}
