/*
 * Groups two option lists of Id8NameVO entries, languageList and proficiency, in a Serializable
 * bean. Neither list has a default, so each is null until its setter runs.
 */
package com.velrania.user.module.resume.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类描述 语言能力设置实体
 */
public class LanguageSettingVO implements Serializable {

    private ArrayList<Id8NameVO> languageList;
    private ArrayList<Id8NameVO> proficiency;

    public ArrayList<Id8NameVO> getLanguageList() {
        return languageList;
    }

    public void setLanguageList(ArrayList<Id8NameVO> languageList) {
        this.languageList = languageList;
    }

    public ArrayList<Id8NameVO> getProficiency() {
        return proficiency;
    }

    public void setProficiency(ArrayList<Id8NameVO> proficiency) {
        this.proficiency = proficiency;
    }
}
