/*
 * Holds three separate ArrayLists of Id8NameVO, each read and replaced through its own getter and
 * setter, and each null until set.
 */
package com.velrania.user.module.auth.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseInfoSettingVO implements Serializable {
    private ArrayList<Id8NameVO> marryList;
    private ArrayList<Id8NameVO> sexList;
    private ArrayList<Id8NameVO> topEducation;

    /**
     * Returns the stored list itself, so changes to the result alter this object; the setters
     * likewise keep the caller's list rather than a copy.
     */
    public ArrayList<Id8NameVO> getMarryList() {
        return marryList;
    }

    public ArrayList<Id8NameVO> getSexList() {
        return sexList;
    }

    public ArrayList<Id8NameVO> getTopEducation() {
        return topEducation;
    }

    public void setMarryList(ArrayList<Id8NameVO> marryList) {
        this.marryList = marryList;
    }

    public void setSexList(ArrayList<Id8NameVO> sexList) {
        this.sexList = sexList;
    }

    public void setTopEducation(ArrayList<Id8NameVO> topEducation) {
        this.topEducation = topEducation;
    }
}
