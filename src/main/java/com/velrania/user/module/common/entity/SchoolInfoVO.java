/*
 * One entry of SchoolListVO: a school id, its name and the isPartner int. All three are read
 * through getters only, so they come only from parsing.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;

public class SchoolInfoVO implements Serializable {

    private String schoolId;
    private String schoolName;
    private int isPartner;//0-非合作院校

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getIsPartner() {
        return isPartner;
    }
}
