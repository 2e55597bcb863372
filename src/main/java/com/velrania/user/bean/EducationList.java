/*
 * Wraps a list of EducationInfo entries under education_list; the getter hands back the stored
 * list, not a copy, and it starts null.
 */
package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class EducationList implements Serializable {
    private ArrayList<EducationInfo> education_list;

    public ArrayList<EducationInfo> getEducation_list() {
        return education_list;
    }

    public void setEducation_list(ArrayList<EducationInfo> education_list) {
        this.education_list = education_list;
    }
}
