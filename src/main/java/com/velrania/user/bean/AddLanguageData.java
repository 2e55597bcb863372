/*
 * Carries the result of adding a language entry: the new language id and the resume richness
 * score, both as strings.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class AddLanguageData implements Serializable {
    private String language_id;//	新增语言id
    /**
     * Held as a String, so a caller must parse it before comparing scores.
     */
    private String resume_score;//	简历丰富度

    public String getLanguage_id() {
        return language_id;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }

    public String getResume_score() {
        return resume_score;
    }

    public void setResume_score(String resume_score) {
        this.resume_score = resume_score;
    }
}
