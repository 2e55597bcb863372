/*
 * Carries a single resume score as a String. The school practice adapter reads it from a delete
 * response and posts it as an event.
 */
package com.velrania.user.module.resume.entity;

import java.io.Serializable;

public class ResumeScoreVO implements Serializable {

    private String resumeScore;

    public String getResumeScore() {
        return resumeScore;
    }

    public void setResumeScore(String resumeScore) {
        this.resumeScore = resumeScore;
    }
}
