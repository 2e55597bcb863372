/*
 * Same shape as ResumeScoreMRAEvent: an int event type with code 1 declared, plus a resume score
 * string set apart from the constructor.
 */
package com.velrania.user.rx;

import java.io.Serializable;

public class ResumeScorePFEvent implements Serializable {
    public static final int EVENT_TYPE_CHANGE = 1; // 变化

    private int event_type;
    /**
     * Remains null after construction; only setResume_score fills it, and its text is not parsed
     * here.
     */
    private String resume_score;

    public ResumeScorePFEvent(int event_type) {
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
