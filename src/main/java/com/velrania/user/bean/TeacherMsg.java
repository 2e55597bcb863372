/*
 * Wraps one TeacherMsgInfo describing a message group: an int type with its text explanation, a
 * long sort time, an int count, a time string and content. TeacherMsgInfo is a non-static inner
 * class, so it is created through a TeacherMsg instance and keeps a reference to it.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class TeacherMsg implements Serializable {
    /**
     * Despite the name, this holds a single TeacherMsgInfo, not a list.
     */
    private TeacherMsgInfo msg_list;

    public TeacherMsgInfo getMsg_list() {
        return msg_list;
    }

    public void setMsg_list(TeacherMsgInfo msg_list) {
        this.msg_list = msg_list;
    }

    public class TeacherMsgInfo implements Serializable{
        /**
         * Type and count are ints here, while StudentMsg keeps both as Strings. Both read 0 until
         * set, so a zero count cannot be told apart from an unset one.
         */
        private int reminder_type;
        private String reminder_type_explain;
        private long reminder_sort_time;
        private int reminder_msg_count;
        private String reminder_msg_time;
        private String msg_content;

        public long getReminder_sort_time() {
            return reminder_sort_time;
        }

        public void setReminder_sort_time(long reminder_sort_time) {
            this.reminder_sort_time = reminder_sort_time;
        }

        public int getReminder_type() {
            return reminder_type;
        }

        public void setReminder_type(int reminder_type) {
            this.reminder_type = reminder_type;
        }

        public String getReminder_type_explain() {
            return reminder_type_explain;
        }

        public void setReminder_type_explain(String reminder_type_explain) {
            this.reminder_type_explain = reminder_type_explain;
        }

        public int getReminder_msg_count() {
            return reminder_msg_count;
        }

        public void setReminder_msg_count(int reminder_msg_count) {
            this.reminder_msg_count = reminder_msg_count;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public void setMsg_content(String msg_content) {
            this.msg_content = msg_content;
        }

        public String getReminder_msg_time() {
            return reminder_msg_time;
        }

        public void setReminder_msg_time(String reminder_msg_time) {
            this.reminder_msg_time = reminder_msg_time;
        }
    }
}
