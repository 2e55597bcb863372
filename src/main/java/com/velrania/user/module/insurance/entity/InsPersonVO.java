/*
 * Serializable record of one person with plain getters and setters. Nothing is checked or
 * converted on the way in or out, so each value is exactly what was set, and any field never set
 * stays null. The three Id8NameVO fields hold whole objects, so a reader has to null-check the
 * object before reading anything inside it.
 */
package com.velrania.user.module.insurance.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;

/**
 * An insured person: name, sex, birthday, identity document (type and number), mobile, and the
 * relation (correlation) to the policy holder. The typed fields are id-name items of InsSetting.
 */
public class InsPersonVO implements Serializable {

    private String id;
    private String trueName;
    /**
     * Stores the whole Id8NameVO, not a plain id; the same holds for idCardType and correlation.
     */
    private Id8NameVO sexType;
    /**
     * Kept as a string; no date parsing or format check happens here, so any format that is set is
     * kept.
     */
    private String birthday;
    private Id8NameVO idCardType;
    /**
     * A string rather than a number, so leading zeros and any letters in the document number are
     * kept.
     */
    private String idNumber;
    private String mobile;
    private Id8NameVO correlation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public Id8NameVO getSexType() {
        return sexType;
    }

    public void setSexType(Id8NameVO sexType) {
        this.sexType = sexType;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Id8NameVO getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(Id8NameVO idCardType) {
        this.idCardType = idCardType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Id8NameVO getCorrelation() {
        return correlation;
    }

    public void setCorrelation(Id8NameVO correlation) {
        this.correlation = correlation;
    }
}
