/*
 * Holds one page of job recommendations. The outer object carries paging numbers and a list of
 * entries, and each entry is a flat set of text fields for one post. Every member is a plain field
 * with a getter and setter, so nothing here computes, checks or keeps values in step; whatever
 * fills the object decides what they mean.
 */
package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or renaming any member changes it, and copies serialized earlier can then no longer be
 * read.
 */
public class JobRecommendList implements Serializable{
    /**
     * count, page and max_page are independent ints that default to 0. Nothing ties count to
     * list.size() or checks page against max_page.
     */
    private  int count;
    private  int page;
    private  int max_page;
    private ArrayList<JobRecommendInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getMax_page() {
        return max_page;
    }

    public void setMax_page(int max_page) {
        this.max_page = max_page;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null until setList is called.
     * Callers should null-check it, and any edit to the returned list changes this object.
     */
    public ArrayList<JobRecommendInfo> getList() {
        return list;
    }

    public void setList(ArrayList<JobRecommendInfo> list) {
        this.list = list;
    }

    /**
     * This is a non-static inner class, so an entry can only be created through an enclosing
     * JobRecommendList instance. Serializing an entry also writes that enclosing instance.
     */
    public class JobRecommendInfo implements Serializable{
        private  String post_id;
        private   String post_name;
        /**
         * Salary bounds are strings, so the caller must parse them before comparing or doing
         * arithmetic. Nothing here checks that floor_salary is not above upper_salary.
         */
        private   String floor_salary;
        private   String upper_salary;
        private   String ent_name;
        private   String logo_url;
        private   String lower_education;
        private   String practice_time;
        private   String display_time;
        private   String location_name;

        public String getPost_id() {
            return post_id;
        }

        public void setPost_id(String post_id) {
            this.post_id = post_id;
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

        public String getPractice_time() {
            return practice_time;
        }

        public void setPractice_time(String practice_time) {
            this.practice_time = practice_time;
        }

        public String getDisplay_time() {
            return display_time;
        }

        public void setDisplay_time(String display_time) {
            this.display_time = display_time;
        }

        public String getLocation_name() {
            return location_name;
        }

        public void setLocation_name(String location_name) {
            this.location_name = location_name;
        }
    }
}
