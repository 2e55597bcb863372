/*
 * Wraps one resume_score string and nothing else; its value is stored exactly as given, without
 * checks.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class DeleteSchoolJobData implements Serializable {
    private String resume_score;

    public String getResume_score() {
        return resume_score;
    }

    public void setResume_score(String resume_score) {
        this.resume_score = resume_score;
    }
}
