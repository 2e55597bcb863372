/*
 * One entry of ClassListVO: a class id and its name. There are no setters, so both come only from
 * parsing.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;

public class ClassInfoVO implements Serializable {

    private String classId;
    private String className;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }
}
