/*
 * Pairs the id of an added certificate with a resume score, both kept as Strings, in a plain
 * Serializable bean with one getter and setter per field.
 */
package com.velrania.user.module.resume.entity;

import java.io.Serializable;

/**
 * 类描述 添加证书
 */
public class AddCertificateVO implements Serializable {

    private String certificateId;
    private String resumeScore;

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public String getResumeScore() {
        return resumeScore;
    }

    public void setResumeScore(String resumeScore) {
        this.resumeScore = resumeScore;
    }
}
