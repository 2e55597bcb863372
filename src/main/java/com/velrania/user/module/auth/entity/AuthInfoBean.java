/*
 * Holds one record of eight String fields plus a selected flag, each read and written through a
 * plain getter and setter with no validation or conversion. AuthInfoDtataBean wraps one instance
 * of it under its data field.
 */
package com.velrania.user.module.auth.entity;

import java.io.Serializable;

public class AuthInfoBean implements Serializable{
    private String basePersonId;
    private String faculty;
    private String klass;
    private String name;
    private String school;
    private String schoolYear;
    private String sid;
    private String specialty;
    /**
     * selected is the only primitive field here, so it reads false until set, while every String
     * field reads null until its setter runs.
     */
    private boolean selected;


    public String getBasePersonId() {
        return basePersonId;
    }

    public String getFaculty() {
        return faculty;
    }

    public String getKlass() {
        return klass;
    }

    public String getName() {
        return name;
    }

    public String getSchool() {
        return school;
    }

    public String getSchoolYear() {
        return schoolYear;
    }

    public String getSid() {
        return sid;
    }

    public String getSpecialty() {
        return specialty;
    }

    /**
     * The boolean getter uses the is prefix, so bean introspection names this property selected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setBasePersonId(String basePersonId) {
        this.basePersonId = basePersonId;
    }

    public void setFaculty(String faculty) {
        this.faculty = faculty;
    }

    public void setKlass(String klass) {
        this.klass = klass;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSchoolYear(String schoolYear) {
        this.schoolYear = schoolYear;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }
}
