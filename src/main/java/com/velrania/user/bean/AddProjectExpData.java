/*
 * Carries the result of adding a project entry: the new project entry id and the resume richness
 * score, both as strings.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class AddProjectExpData implements Serializable {
    private String pro_exp_id;//	新增项目经历id
    /**
     * Held as a String, so a caller must parse it before comparing scores.
     */
    private String resume_score;//	简历丰富度

    public String getPro_exp_id() {
        return pro_exp_id;
    }

    public void setPro_exp_id(String pro_exp_id) {
        this.pro_exp_id = pro_exp_id;
    }

    public String getResume_score() {
        return resume_score;
    }

    public void setResume_score(String resume_score) {
        this.resume_score = resume_score;
    }
}
