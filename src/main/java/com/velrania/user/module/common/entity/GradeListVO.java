/*
 * Body of the grade list reply. getList returns the parsed list itself and may be null.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GradeListVO implements Serializable {

    private ArrayList<GradeInfoVO> list;

    public ArrayList<GradeInfoVO> getList() {
        return list;
    }
}
