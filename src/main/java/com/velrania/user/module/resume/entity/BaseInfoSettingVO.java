/*
 * Groups three option lists of Id8NameVO entries, sexList, marryList and topEducation, in a
 * Serializable bean with a getter and setter for each. No list has a default value, so each stays
 * null until its setter runs, and callers must check before iterating.
 */
package com.velrania.user.module.resume.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类描述 基本信息设置实体
 */
public class BaseInfoSettingVO implements Serializable {

    private ArrayList<Id8NameVO> sexList;
    private ArrayList<Id8NameVO> marryList;
    private ArrayList<Id8NameVO> topEducation;

    public ArrayList<Id8NameVO> getSexList() {
        return sexList;
    }

    public void setSexList(ArrayList<Id8NameVO> sexList) {
        this.sexList = sexList;
    }

    public ArrayList<Id8NameVO> getMarryList() {
        return marryList;
    }

    public void setMarryList(ArrayList<Id8NameVO> marryList) {
        this.marryList = marryList;
    }

    public ArrayList<Id8NameVO> getTopEducation() {
        return topEducation;
    }

    public void setTopEducation(ArrayList<Id8NameVO> topEducation) {
        this.topEducation = topEducation;
    }
}
