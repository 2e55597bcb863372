/*
 * Body of the class list reply. getList returns the parsed list itself and may be null.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassListVO implements Serializable {

    private ArrayList<ClassInfoVO> list;

    public ArrayList<ClassInfoVO> getList() {
        return list;
    }
}
