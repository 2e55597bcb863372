/*
 * Groups two option lists of Id8NameVO entries, educationList and unifiedList, in a Serializable
 * bean. Neither list has a default, so each is null until its setter runs.
 */
package com.velrania.user.module.resume.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类描述 教育经历选项
 */
public class EducationSettingVO implements Serializable {

    private ArrayList<Id8NameVO> educationList;
    private ArrayList<Id8NameVO> unifiedList;

    public ArrayList<Id8NameVO> getEducationList() {
        return educationList;
    }

    public void setEducationList(ArrayList<Id8NameVO> educationList) {
        this.educationList = educationList;
    }

    public ArrayList<Id8NameVO> getUnifiedList() {
        return unifiedList;
    }

    public void setUnifiedList(ArrayList<Id8NameVO> unifiedList) {
        this.unifiedList = unifiedList;
    }
}
