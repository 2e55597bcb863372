/*
 * A page of StudentMsgGgListInfo entries plus three int paging values: total count, current page
 * and last page. Entries are non-static inner objects, so each one needs a StudentMsgGgList
 * instance to be created and stays linked to it.
 */
package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StudentMsgGgList implements Serializable {

    /**
     * The field name is spelled annoucement_list, and its getter and setter follow that spelling.
     * Renaming it changes the field name used by Java serialization and by any name-based mapping.
     */
    private ArrayList<StudentMsgGgListInfo> annoucement_list;
    private int total_count;
    /**
     * All three paging ints start at 0 and are set independently. Nothing here keeps page within
     * max_page or makes total_count match any list size.
     */
    private int page;
    private int max_page;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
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

    public ArrayList<StudentMsgGgListInfo> getAnnoucement_list() {
        return annoucement_list;
    }

    public void setAnnoucement_list(ArrayList<StudentMsgGgListInfo> annoucement_list) {
        this.annoucement_list = annoucement_list;
    }

    public class StudentMsgGgListInfo implements Serializable{

        private String reminder_annoucement_title;
        private String teacher_name;
        private String msg_content;
        private String reminder_create_time;

        public String getReminder_create_time() {
            return reminder_create_time;
        }

        public void setReminder_create_time(String reminder_create_time) {
            this.reminder_create_time = reminder_create_time;
        }

        public String getReminder_annoucement_title() {
            return reminder_annoucement_title;
        }

        public void setReminder_annoucement_title(String reminder_annoucement_title) {
            this.reminder_annoucement_title = reminder_annoucement_title;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public void setMsg_content(String msg_content) {
            this.msg_content = msg_content;
        }
    }
}
