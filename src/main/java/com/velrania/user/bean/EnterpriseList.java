/*
 * Holds the enterprise_list of EnterpriseInfo entries; callers receive the stored list itself, so
 * edits through it change this bean.
 */
package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class EnterpriseList implements Serializable{
    private ArrayList<EnterpriseInfo> enterprise_list;

    public ArrayList<EnterpriseInfo> getEnterprise_list() {
        return enterprise_list;
    }

    public void setEnterprise_list(ArrayList<EnterpriseInfo> enterprise_list) {
        this.enterprise_list = enterprise_list;
    }
}
