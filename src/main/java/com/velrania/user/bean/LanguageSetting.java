package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Languages and proficiencies are separate lists, and nothing here pairs an entry of one with an
 * entry of the other.
 */
public class LanguageSetting implements Serializable {
    private ArrayList<Id8Name> language_list;
    private ArrayList<Id8Name> proficiency;

    public ArrayList<Id8Name> getLanguage_list() {
        return language_list;
    }

    public void setLanguage_list(ArrayList<Id8Name> language_list) {
        this.language_list = language_list;
    }

    public ArrayList<Id8Name> getProficiency() {
        return proficiency;
    }

    public void setProficiency(ArrayList<Id8Name> proficiency) {
        this.proficiency = proficiency;
    }
}
