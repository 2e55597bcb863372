/*
 * Pairs the id of an added skill training entry with a resume score, both kept as Strings, in a
 * plain Serializable bean with one getter and setter per field.
 */
package com.velrania.user.module.resume.entity;

import java.io.Serializable;

/**
 * 类描述 添加培训经历
 */
public class AddTrainExpVO implements Serializable {

    private String skillTrainId;
    private String resumeScore;

    public String getSkillTrainId() {
        return skillTrainId;
    }

    public void setSkillTrainId(String skillTrainId) {
        this.skillTrainId = skillTrainId;
    }

    public String getResumeScore() {
        return resumeScore;
    }

    public void setResumeScore(String resumeScore) {
        this.resumeScore = resumeScore;
    }
}
