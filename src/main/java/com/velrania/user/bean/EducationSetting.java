package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Both lists hold Id8Name entries, so nothing in the types stops one list from being set with the
 * other's data.
 */
public class EducationSetting implements Serializable {
    private ArrayList<Id8Name> education_list;
    private ArrayList<Id8Name> unified_list;

    public ArrayList<Id8Name> getEducation_list() {
        return education_list;
    }

    public void setEducation_list(ArrayList<Id8Name> education_list) {
        this.education_list = education_list;
    }

    public ArrayList<Id8Name> getUnified_list() {
        return unified_list;
    }

    public void setUnified_list(ArrayList<Id8Name> unified_list) {
        this.unified_list = unified_list;
    }
}
