/*
 * Bundles four lists of choices: visibility ranges, classes that each carry their own grade
 * entries, review states and practice projects. Each list is held by reference and is null until
 * its setter runs, so readers must check before iterating. The element types are non-static inner
 * classes, so every entry keeps a link to an enclosing BlogScreening and can only be created from
 * one, for example through screening.new RangeInfo().
 */
package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BlogScreening implements Serializable {

    //可见范围
    private ArrayList<RangeInfo> range_select;
    // 专业
    private ArrayList<ClassInfo> class_list;
    // 状态
    private ArrayList<StateInfo> reviewed_list;
    //  实践项目
    private ArrayList<ProjectInfo> projected_list;


    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through it
     * changes this object.
     */
    public ArrayList<RangeInfo> getRange_select() {
        return range_select;
    }

    public void setRange_select(ArrayList<RangeInfo> range_select) {
        this.range_select = range_select;
    }

    public ArrayList<ClassInfo> getClass_list() {
        return class_list;
    }

    public void setClass_list(ArrayList<ClassInfo> class_list) {
        this.class_list = class_list;
    }

    public ArrayList<StateInfo> getReviewed_list() {
        return reviewed_list;
    }

    public void setReviewed_list(ArrayList<StateInfo> reviewed_list) {
        this.reviewed_list = reviewed_list;
    }

    public ArrayList<ProjectInfo> getProjected_list() {
        return projected_list;
    }

    public void setProjected_list(ArrayList<ProjectInfo> projected_list) {
        this.projected_list = projected_list;
    }


    /**
     * One visibility option; selected is a plain int with no range check, and it reads 0 until set
     * because int fields default to zero.
     */
    public class RangeInfo implements Serializable {

        private String range_select_name;

        private String range_select_name_id;

        private int selected;

        public String getRange_select_name() {
            return range_select_name;
        }

        public void setRange_select_name(String range_select_name) {
            this.range_select_name = range_select_name;
        }

        public String getRange_select_name_id() {
            return range_select_name_id;
        }

        public void setRange_select_name_id(String range_select_name_id) {
            this.range_select_name_id = range_select_name_id;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }

    /**
     * A class entry whose class_item_list nests GradeInfo rows; each entry holds its own nested
     * list, which is null until set.
     */
    public class ClassInfo implements Serializable {

        private String class_id;

        private String class_name;

        private ArrayList<GradeInfo> class_item_list;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        /**
         * Returns the nested grade list by reference; it is null when no grades were set for this
         * class.
         */
        public ArrayList<GradeInfo> getClass_item_list() {
            return class_item_list;
        }

        public void setClass_item_list(ArrayList<GradeInfo> class_item_list) {
            this.class_item_list = class_item_list;
        }
    }

    /**
     * A grade row holding both a specialty id and name and a class id and name, so one row joins
     * the two levels; nothing checks that its class_id matches the parent ClassInfo's class_id.
     */
    public class GradeInfo implements Serializable {

        private String specialty_id;

        private String specialty_name;

        private String class_id;

        private String class_name;

        public String getSpecialty_id() {
            return specialty_id;
        }

        public void setSpecialty_id(String specialty_id) {
            this.specialty_id = specialty_id;
        }

        public String getSpecialty_name() {
            return specialty_name;
        }

        public void setSpecialty_name(String specialty_name) {
            this.specialty_name = specialty_name;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }
    }

    /**
     * A review state option, pairing a display name with its id as two independent strings.
     */
    public class StateInfo implements Serializable {

        private String reviewed_name;

        private String reviewed_id;

        public String getReviewed_name() {
            return reviewed_name;
        }

        public void setReviewed_name(String reviewed_name) {
            this.reviewed_name = reviewed_name;
        }

        public String getReviewed_id() {
            return reviewed_id;
        }

        public void setReviewed_id(String reviewed_id) {
            this.reviewed_id = reviewed_id;
        }
    }

    /**
     * A practice project option holding a name and an id as strings; both stay null until their
     * setters are called.
     */
    public class ProjectInfo implements Serializable {
        private String projected_name;

        private String projected_id;

        public String getProjected_id() {
            return projected_id;
        }

        public void setProjected_id(String projected_id) {
            this.projected_id = projected_id;
        }

        public String getProjected_name() {
            return projected_name;
        }

        public void setProjected_name(String projected_name) {
            this.projected_name = projected_name;
        }
    }

}
