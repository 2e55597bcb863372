/*
 * Carries the result of adding a campus post entry: the new entry's id and the resume richness
 * score, both as strings.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class AddSchoolJobData implements Serializable {
    private String school_jobs_id;//	新增校内职务id
    /**
     * Held as a String, so a caller must parse it before comparing scores.
     */
    private String resume_score;//	简历丰富度

    public String getSchool_jobs_id() {
        return school_jobs_id;
    }

    public void setSchool_jobs_id(String school_jobs_id) {
        this.school_jobs_id = school_jobs_id;
    }

    public String getResume_score() {
        return resume_score;
    }

    public void setResume_score(String resume_score) {
        this.resume_score = resume_score;
    }
}
