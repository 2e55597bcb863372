/*
 * Body of the specialty list reply. getList returns the parsed list itself and may be null.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MajorListVO implements Serializable {

    private ArrayList<MajorInfoVO> list;

    public ArrayList<MajorInfoVO> getList() {
        return list;
    }
}
