/*
 * Carries the result of adding a skill training entry: the new entry's id and the resume richness
 * score, both as strings.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class AddTrainExpData implements Serializable {
    private String skill_train_id;//	新增技能培训id
    /**
     * Held as a String, so a caller must parse it before comparing scores.
     */
    private String resume_score;//	简历丰富度

    public String getSkill_train_id() {
        return skill_train_id;
    }

    public void setSkill_train_id(String skill_train_id) {
        this.skill_train_id = skill_train_id;
    }

    public String getResume_score() {
        return resume_score;
    }

    public void setResume_score(String resume_score) {
        this.resume_score = resume_score;
    }
}
