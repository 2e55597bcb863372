/*
 * Carries one recommended job's details together with a user_talent_id string. The job data sits
 * in the nested Info object, reached through getDetail, and that object is a non-static inner
 * class, so it can only be created from an existing JobRecommendDetail, for example through
 * outer.new Info(), and keeps a reference to it. Both top-level fields are null until their
 * setters run, so a caller must check getDetail() before reading any job field.
 */
package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class JobRecommendDetail implements Serializable {
    /**
     * Null until setDetail is called; every job field is read through this one reference.
     */
    private Info detail;
    private String user_talent_id;  //  用户id

    public String getUser_talent_id() {
        return user_talent_id;
    }

    public void setUser_talent_id(String user_talent_id) {
        this.user_talent_id = user_talent_id;
    }

    public Info getDetail() {
        return detail;
    }

    public void setDetail(Info detail) {
        this.detail = detail;
    }

    /**
     * A job record with nearly every value kept as a String, including ids, salaries and display
     * time, so parsing and checks are left to the caller; only already_send is an int.
     */
    public class Info implements Serializable {
        private String post_id;     //工作id
        /**
         * An int that reads 0 until set; its allowed values are not defined in this class.
         */
        private int already_send;    //是否已经投递
        private String location_name;  //工作城市

        private String ent_id; //  企业ID
        private String post_name; //  企业职位

        /**
         * Both salary bounds are text, so nothing keeps floor_salary at or below upper_salary;
         * compared as strings, "900" sorts after "1000", so parse both before comparing.
         */
        private String floor_salary; //  最低薪资

        private String upper_salary;  //最高薪资

        /**
         * Set separately from practice_time_name, so the two can disagree unless the caller keeps
         * them matched.
         */
        private String practice_time_type;  // 实习时间
        private String welfares;    // 福利待遇
        private String post_des;  // 岗位要求
        private String address;     // 工作地址
        private String ent_name;     // 公司
        private String logo_url;    //  logo
        private String lower_education;     //最低学历


        /**
         * Returned by reference from getProfession_list, so callers editing it change this object;
         * null until set.
         */
        private ArrayList<String> profession_list;  //招聘岗位列表
        /**
         * nature_id and scale_id travel alongside nature_name and scale_name below, and nothing
         * here keeps each id and its name in step.
         */
        private String nature_id;    //性质
        private String scale_id;   //规模
        private String website;    //工作的相关网站

        private String nature_name;  //性质名称
        private String scale_name;  //规模名称
        private String practice_time_name; //  时间名称
        /**
         * Stored as given with no format check; it is separate from practice_time_type and
         * practice_time_name.
         */
        private String display_time;

        public String getPost_id() {
            return post_id;
        }

        public void setPost_id(String post_id) {
            this.post_id = post_id;
        }

        public int getAlready_send() {
            return already_send;
        }

        public void setAlready_send(int already_send) {
            this.already_send = already_send;
        }

        public String getLocation_name() {
            return location_name;
        }

        public void setLocation_name(String location_name) {
            this.location_name = location_name;
        }

        public String getEnt_id() {
            return ent_id;
        }

        public void setEnt_id(String ent_id) {
            this.ent_id = ent_id;
        }

        public String getPost_name() {
            return post_name;
        }

        public void setPost_name(String post_name) {
            this.post_name = post_name;
        }

        public String getFloor_salary() {
            return floor_salary;
        }

        public void setFloor_salary(String floor_salary) {
            this.floor_salary = floor_salary;
        }

        public String getUpper_salary() {
            return upper_salary;
        }

        public void setUpper_salary(String upper_salary) {
            this.upper_salary = upper_salary;
        }

        public String getPractice_time_type() {
            return practice_time_type;
        }

        public void setPractice_time_type(String practice_time_type) {
            this.practice_time_type = practice_time_type;
        }

        public String getWelfares() {
            return welfares;
        }

        public void setWelfares(String welfares) {
            this.welfares = welfares;
        }

        public String getPost_des() {
            return post_des;
        }

        public void setPost_des(String post_des) {
            this.post_des = post_des;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEnt_name() {
            return ent_name;
        }

        public void setEnt_name(String ent_name) {
            this.ent_name = ent_name;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getLower_education() {
            return lower_education;
        }

        public void setLower_education(String lower_education) {
            this.lower_education = lower_education;
        }

        public String getNature_id() {
            return nature_id;
        }

        public void setNature_id(String nature_id) {
            this.nature_id = nature_id;
        }

        public String getScale_id() {
            return scale_id;
        }

        public void setScale_id(String scale_id) {
            this.scale_id = scale_id;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public ArrayList<String> getProfession_list() {
            return profession_list;
        }

        public void setProfession_list(ArrayList<String> profession_list) {
            this.profession_list = profession_list;
        }

        public String getNature_name() {
            return nature_name;
        }

        public void setNature_name(String nature_name) {
            this.nature_name = nature_name;
        }

        public String getScale_name() {
            return scale_name;
        }

        public void setScale_name(String scale_name) {
            this.scale_name = scale_name;
        }

        public String getPractice_time_name() {
            return practice_time_name;
        }

        public void setPractice_time_name(String practice_time_name) {
            this.practice_time_name = practice_time_name;
        }

        public String getDisplay_time() {
            return display_time;
        }

        public void setDisplay_time(String display_time) {
            this.display_time = display_time;
        }
    }


}
