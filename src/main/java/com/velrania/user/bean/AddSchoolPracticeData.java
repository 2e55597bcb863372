/*
 * Carries the result of adding a campus practice entry: the new entry's id and the resume richness
 * score, both as strings.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class AddSchoolPracticeData implements Serializable {
    private String school_practice_id;//	新增校内实践id
    /**
     * Held as a String, so a caller must parse it before comparing scores.
     */
    private String resume_score;//	简历丰富度

    public String getSchool_practice_id() {
        return school_practice_id;
    }

    public void setSchool_practice_id(String school_practice_id) {
        this.school_practice_id = school_practice_id;
    }

    public String getResume_score() {
        return resume_score;
    }

    public void setResume_score(String resume_score) {
        this.resume_score = resume_score;
    }
}
