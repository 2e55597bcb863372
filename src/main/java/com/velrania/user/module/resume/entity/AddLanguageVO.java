/*
 * Pairs the id of an added language entry with a resume score, both Strings, in a plain
 * Serializable bean with one getter and setter per field.
 */
package com.velrania.user.module.resume.entity;

import java.io.Serializable;

/**
 * 类描述 添加语言能力
 */
public class AddLanguageVO implements Serializable {

    private String languageId;
    private String resumeScore;

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getResumeScore() {
        return resumeScore;
    }

    public void setResumeScore(String resumeScore) {
        this.resumeScore = resumeScore;
    }
}
