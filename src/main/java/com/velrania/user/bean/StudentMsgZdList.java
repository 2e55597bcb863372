/*
 * A page of StudentMsgZdListInfo reminder rows, with total count, current page and last page as
 * ints. Each row holds a creation time, reminder content, a teacher name, a status and a separate
 * msg_content, all as Strings. Rows come from a non-static inner class, so they are built through
 * a StudentMsgZdList instance. Serializing a row also writes that outer object.
 */
package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StudentMsgZdList implements Serializable {

    /**
     * The three paging ints default to 0 and are set one by one. No relation between total_count,
     * page and max_page is enforced here.
     */
    private int total_count;
    private int page;
    private int max_page;
    private ArrayList<StudentMsgZdListInfo> reminder_list;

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

    public ArrayList<StudentMsgZdListInfo> getReminder_list() {
        return reminder_list;
    }

    public void setReminder_list(ArrayList<StudentMsgZdListInfo> reminder_list) {
        this.reminder_list = reminder_list;
    }

    public class StudentMsgZdListInfo implements Serializable{

        private String reminder_create_time;
        private String reminder_content;
        private String teacher_name;
        /**
         * Status is kept as text, not as a number or enum, so any value is accepted and
         * comparisons must match the exact string.
         */
        private String reminder_status;
        private String msg_content;

        public String getReminder_create_time() {
            return reminder_create_time;
        }

        public void setReminder_create_time(String reminder_create_time) {
            this.reminder_create_time = reminder_create_time;
        }

        public String getReminder_content() {
            return reminder_content;
        }

        public void setReminder_content(String reminder_content) {
            this.reminder_content = reminder_content;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getReminder_status() {
            return reminder_status;
        }

        public void setReminder_status(String reminder_status) {
            this.reminder_status = reminder_status;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public void setMsg_content(String msg_content) {
            this.msg_content = msg_content;
        }
    }
}
