/*
 * One entry of DepartmentListVO: a faculty id and its name. There are no setters, so both come
 * only from parsing.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;

public class DepartmentInfoVO implements Serializable {

    private String facultyId;
    private String facultyName;

    public String getFacultyId() {
        return facultyId;
    }

    public String getFacultyName() {
        return facultyName;
    }
}
