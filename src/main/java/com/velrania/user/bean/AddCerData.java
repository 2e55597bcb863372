/*
 * Carries the result of adding a certificate: the new certificate's id and the resume richness
 * score, both held as strings.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class AddCerData implements Serializable {
    private String certificate_id;//	新增证书id
    /**
     * Held as a String, so a caller must parse it before comparing or adding scores.
     */
    private String resume_score;//	简历丰富度

    public String getCertificate_id() {
        return certificate_id;
    }

    public void setCertificate_id(String certificate_id) {
        this.certificate_id = certificate_id;
    }

    public String getResume_score() {
        return resume_score;
    }

    public void setResume_score(String resume_score) {
        this.resume_score = resume_score;
    }
}
