/*
 * One entry of GradeListVO: a grade id and its name. There are no setters, so both come only from
 * parsing.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;

public class GradeInfoVO implements Serializable {

    private String gradeId;
    private String gradeName;

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }
}
