/*
 * Body of the school list reply. getList returns the parsed list itself, or null when the reply
 * had none.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SchoolListVO implements Serializable {

    private ArrayList<SchoolInfoVO> list;

    public ArrayList<SchoolInfoVO> getList() {
        return list;
    }
}
