/*
 * Carries the result of adding a work display entry: the new entry's id and the resume richness
 * score, both as strings.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class AddWorkData implements Serializable {
    private String work_display_id;//	新增作品展示id
    /**
     * Held as a String, so a caller must parse it before comparing scores.
     */
    private String resume_score;//	简历丰富度

    public String getWork_display_id() {
        return work_display_id;
    }

    public void setWork_display_id(String work_display_id) {
        this.work_display_id = work_display_id;
    }

    public String getResume_score() {
        return resume_score;
    }

    public void setResume_score(String resume_score) {
        this.resume_score = resume_score;
    }
}
