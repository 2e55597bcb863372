/*
 * Pairs the id of a school job entry with a resume score, both kept as Strings, in a plain
 * Serializable bean with one getter and setter per field.
 */
package com.velrania.user.module.resume.entity;

import java.io.Serializable;

/**
 * 类描述 校园任职
 */
public class AddSchoolJobVO implements Serializable {

    private String schoolJobsId;
    private String resumeScore;

    public String getSchoolJobsId() {
        return schoolJobsId;
    }

    public void setSchoolJobsId(String schoolJobsId) {
        this.schoolJobsId = schoolJobsId;
    }

    public String getResumeScore() {
        return resumeScore;
    }

    public void setResumeScore(String resumeScore) {
        this.resumeScore = resumeScore;
    }
}
