/*
 * Carries one resume_score string stored as text, so comparing scores as strings puts "9" after
 * "10".
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class DeleteWorkData implements Serializable {
    private String resume_score;

    public String getResume_score() {
        return resume_score;
    }

    public void setResume_score(String resume_score) {
        this.resume_score = resume_score;
    }
}
