package com.velrania.user.bean;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds three option lists of Id8NameVO entries for filling basic profile fields: sex, marital
 * status and highest education.
 */
public class BaseInfoSetting  implements Serializable {
    /**
     * Each list is null until set and is stored and returned without copying, so edits through a
     * getter change this object.
     */
    private ArrayList<Id8NameVO> sex_list;
    private ArrayList<Id8NameVO> marry_list;
    private ArrayList<Id8NameVO> top_education;

    public ArrayList<Id8NameVO> getSex_list() {
        return sex_list;
    }

    public void setSex_list(ArrayList<Id8NameVO> sex_list) {
        this.sex_list = sex_list;
    }

    public ArrayList<Id8NameVO> getMarry_list() {
        return marry_list;
    }

    public void setMarry_list(ArrayList<Id8NameVO> marry_list) {
        this.marry_list = marry_list;
    }

    public ArrayList<Id8NameVO> getTop_education() {
        return top_education;
    }

    public void setTop_education(ArrayList<Id8NameVO> top_education) {
        this.top_education = top_education;
    }


}
