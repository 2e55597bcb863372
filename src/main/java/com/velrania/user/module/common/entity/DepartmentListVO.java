/*
 * Body of the faculty list reply. getList returns the parsed list itself, or null when absent.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DepartmentListVO implements Serializable {

    private ArrayList<DepartmentInfoVO> list;

    public ArrayList<DepartmentInfoVO> getList() {
        return list;
    }
}
