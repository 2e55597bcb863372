/*
 * Holds a single resume richness score as a String, with plain get and set access.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class AddHeadData implements Serializable {
    private String resume_score;//	简历丰富度

    public String getResume_score() {
        return resume_score;
    }

    public void setResume_score(String resume_score) {
        this.resume_score = resume_score;
    }
}
