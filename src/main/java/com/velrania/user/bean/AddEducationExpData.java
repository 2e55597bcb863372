/*
 * Carries the result of adding an education entry: the new entry's id and the resume richness
 * score, both as strings.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class AddEducationExpData implements Serializable {
    private String edu_exp_id;//	新增教育经历id
    /**
     * Held as a String, so a caller must parse it before comparing scores.
     */
    private String resume_score;//	简历丰富度

    public String getEdu_exp_id() {
        return edu_exp_id;
    }

    public void setEdu_exp_id(String edu_exp_id) {
        this.edu_exp_id = edu_exp_id;
    }

    public String getResume_score() {
        return resume_score;
    }

    public void setResume_score(String resume_score) {
        this.resume_score = resume_score;
    }
}
