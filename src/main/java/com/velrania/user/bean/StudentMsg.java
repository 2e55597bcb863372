/*
 * Wraps one StudentMsgInfo describing a reminder message. It holds a type, count, time, title,
 * content, poster name, a data id, a type explanation, a second content field and a long sort
 * time. StudentMsgInfo is a non-static inner class, so each instance is bound to a StudentMsg and
 * is created through one. Serializing a StudentMsgInfo also writes that outer object. Every field
 * is read and written only through plain accessors with no checks.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class StudentMsg implements Serializable {

    private StudentMsgInfo reminder_msg_info;

    public StudentMsgInfo getReminder_msg_info() {
        return reminder_msg_info;
    }

    public void setReminder_msg_info(StudentMsgInfo reminder_msg_info) {
        this.reminder_msg_info = reminder_msg_info;
    }

    public class StudentMsgInfo implements Serializable{
        private String reminder_type;
        /**
         * The count is kept as a String, so callers must parse it before doing arithmetic, and a
         * non-numeric value is not rejected here. TeacherMsg holds the same count as an int.
         */
        private String reminder_msg_count;
        private String reminder_msg_time;
        private String reminder_msg_title;
        /**
         * Held apart from msg_content below. The two are set independently, and nothing here keeps
         * them alike.
         */
        private String reminder_msg_content;
        private String reminder_msg_post_name;
        private String data_id;
        private String reminder_type_explain;  // 消息类型说明
        private String msg_content;
        /**
         * The only numeric field. As a long it compares numerically, whereas reminder_msg_time is
         * text and compares character by character. It reads 0 until set.
         */
        private long reminder_sort_time;

        public long getReminder_sort_time() {
            return reminder_sort_time;
        }

        public void setReminder_sort_time(long reminder_sort_time) {
            this.reminder_sort_time = reminder_sort_time;
        }

        public String getReminder_type() {
            return reminder_type;
        }

        public void setReminder_type(String reminder_type) {
            this.reminder_type = reminder_type;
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

        public String getReminder_msg_title() {
            return reminder_msg_title;
        }

        public void setReminder_msg_title(String reminder_msg_title) {
            this.reminder_msg_title = reminder_msg_title;
        }

        public String getReminder_msg_content() {
            return reminder_msg_content;
        }

        public void setReminder_msg_content(String reminder_msg_content) {
            this.reminder_msg_content = reminder_msg_content;
        }

        public String getReminder_msg_post_name() {
            return reminder_msg_post_name;
        }

        public void setReminder_msg_post_name(String reminder_msg_post_name) {
            this.reminder_msg_post_name = reminder_msg_post_name;
        }

        public String getData_id() {
            return data_id;
        }

        public void setData_id(String data_id) {
            this.data_id = data_id;
        }

        public String getReminder_type_explain() {
            return reminder_type_explain;
        }

        public void setReminder_type_explain(String reminder_type_explain) {
            this.reminder_type_explain = reminder_type_explain;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public void setMsg_content(String msg_content) {
            this.msg_content = msg_content;
        }
    }
}
