package com.velrania.user.bean;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Both lists hold Id8NameVO entries, so nothing in the types stops one list from being set with the
 * other's data.
 */
public class EducationSetting implements Serializable {
    private ArrayList<Id8NameVO> education_list;
    private ArrayList<Id8NameVO> unified_list;

    public ArrayList<Id8NameVO> getEducation_list() {
        return education_list;
    }

    public void setEducation_list(ArrayList<Id8NameVO> education_list) {
        this.education_list = education_list;
    }

    public ArrayList<Id8NameVO> getUnified_list() {
        return unified_list;
    }

    public void setUnified_list(ArrayList<Id8NameVO> unified_list) {
        this.unified_list = unified_list;
    }
}
