/*
 * Pairs the id of a school practice entry with a resume score, both kept as Strings, in a plain
 * Serializable bean with one getter and setter per field.
 */
package com.velrania.user.module.resume.entity;

import java.io.Serializable;

/**
 * 类描述 在校实践
 */
public class AddSchoolPracticeVO implements Serializable {

    private String schoolPracticeId;
    private String resumeScore;

    public String getSchoolPracticeId() {
        return schoolPracticeId;
    }

    public void setSchoolPracticeId(String schoolPracticeId) {
        this.schoolPracticeId = schoolPracticeId;
    }

    public String getResumeScore() {
        return resumeScore;
    }

    public void setResumeScore(String resumeScore) {
        this.resumeScore = resumeScore;
    }
}
