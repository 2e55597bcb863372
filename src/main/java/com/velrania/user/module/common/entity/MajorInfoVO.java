/*
 * One entry of MajorListVO: a specialty id and its name. There are no setters, so both values come
 * only from parsing.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;

public class MajorInfoVO implements Serializable {

    private String specialtyId;
    private String specialtyName;

    public String getSpecialtyId() {
        return specialtyId;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }
}
