/*
 * Pairs a list of languages with a list of proficiency options, both Id8NameVO lists held by
 * reference and null until set. The two lists are independent, and nothing links an entry in one
 * to an entry in the other.
 */
package com.velrania.user.bean;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.ArrayList;

public class LanguageSetting implements Serializable {
    private ArrayList<Id8NameVO> language_list;
    private ArrayList<Id8NameVO> proficiency;

    public ArrayList<Id8NameVO> getLanguage_list() {
        return language_list;
    }

    public void setLanguage_list(ArrayList<Id8NameVO> language_list) {
        this.language_list = language_list;
    }

    public ArrayList<Id8NameVO> getProficiency() {
        return proficiency;
    }

    public void setProficiency(ArrayList<Id8NameVO> proficiency) {
        this.proficiency = proficiency;
    }
}
