/*
 * Wraps a tutor's basic details in a nested Info object holding the adviser id, institution name,
 * major name and institution logo, all as strings.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class AuthTeacherInfo implements Serializable{
    private Info activate_info;//	导师基础信息

    public Info getActivate_info() {
        return activate_info;
    }

    public void setActivate_info(Info activate_info) {
        this.activate_info = activate_info;
    }

    /**
     * Info is an inner, non-static class, so each instance keeps a reference to an enclosing
     * AuthTeacherInfo; code outside must create it as outer.new Info(), and serializing an Info
     * also serializes that outer object.
     */
    public class Info implements Serializable{
        private String adviser_id;//	导师id
        private String school_name;//	机构名称
        private String faculty_name;//	专业名称
        private String school_logo;//	机构头像

        public String getAdviser_id() {
            return adviser_id;
        }

        public void setAdviser_id(String adviser_id) {
            this.adviser_id = adviser_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getFaculty_name() {
            return faculty_name;
        }

        public void setFaculty_name(String faculty_name) {
            this.faculty_name = faculty_name;
        }

        public String getSchool_logo() {
            return school_logo;
        }

        public void setSchool_logo(String school_logo) {
            this.school_logo = school_logo;
        }
    }
}
