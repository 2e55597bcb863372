/*
 * Wraps a single list of VocationInfo entries. The list is null until setVocation_list stores the
 * reference it is given.
 */
package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class VocationList implements Serializable {
    private ArrayList<VocationInfo> vocation_list;

    public ArrayList<VocationInfo> getVocation_list() {
        return vocation_list;
    }

    public void setVocation_list(ArrayList<VocationInfo> vocation_list) {
        this.vocation_list = vocation_list;
    }
}
