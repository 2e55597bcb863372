/*
 * Wraps a single resume_score string, stored unchanged and null until setResume_score runs.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class EditBriefData implements Serializable {
    private String resume_score;

    public String getResume_score() {
        return resume_score;
    }

    public void setResume_score(String resume_score) {
        this.resume_score = resume_score;
    }
}
