/*
 * Carries an int event type and a resume score held as a String. Only the type goes through the
 * constructor, and 1 is the one declared code.
 */
package com.velrania.user.rx;

import java.io.Serializable;

public class ResumeScoreMRAEvent implements Serializable {
    public static final int EVENT_TYPE_CHANGE = 1; // 变化

    private int event_type;
    /**
     * Kept as text rather than a number, and null until setResume_score is called.
     */
    private String resume_score;

    public ResumeScoreMRAEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public String getResume_score() {
        return resume_score;
    }

    public void setResume_score(String resume_score) {
        this.resume_score = resume_score;
    }
}
