/*
 * Holds one list of StudentMsgListInfo message rows. Each row has content, a time, a count, a
 * teacher name, a type and a type explanation, all as Strings. The row class is non-static, so
 * rows are created through a StudentMsgList instance and keep a hidden reference to it, which is
 * also written when a row is serialized.
 */
package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StudentMsgList implements Serializable {

    /**
     * Null until setDetails_list runs. Iterating it on a fresh object without a null check throws
     * NullPointerException. The setter stores the list reference as given.
     */
    private ArrayList<StudentMsgListInfo> details_list;

    public ArrayList<StudentMsgListInfo> getDetails_list() {
        return details_list;
    }

    public void setDetails_list(ArrayList<StudentMsgListInfo> details_list) {
        this.details_list = details_list;
    }

    public class StudentMsgListInfo implements Serializable{

        private String msg_content;
        private String reminder_msg_time;
        /**
         * A String here, while TeacherMsgList keeps the same count as an int, so code moving
         * values between the two must convert.
         */
        private String reminder_msg_count;
        private String teacher_name;
        private String reminder_type;
        private String reminder_type_explain;// 消息类型说明

        public String getReminder_type() {
            return reminder_type;
        }

        public void setReminder_type(String reminder_type) {
            this.reminder_type = reminder_type;
        }

        public String getReminder_type_explain() {
            return reminder_type_explain;
        }

        public void setReminder_type_explain(String reminder_type_explain) {
            this.reminder_type_explain = reminder_type_explain;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getReminder_msg_count() {
            return reminder_msg_count;
        }

        public void setReminder_msg_count(String reminder_msg_count) {
            this.reminder_msg_count = reminder_msg_count;
        }

        public String getReminder_msg_time() {
            return reminder_msg_time;
        }

        public void setReminder_msg_time(String reminder_msg_time) {
            this.reminder_msg_time = reminder_msg_time;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public void setMsg_content(String msg_content) {
            this.msg_content = msg_content;
        }
    }
}
