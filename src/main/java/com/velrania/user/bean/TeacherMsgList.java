/*
 * Holds a list of TeacherMsgListInfo rows, each with an int type, an int count, a time string,
 * content and a type explanation. The row class is non-static, so rows are created through a
 * TeacherMsgList instance and carry a reference to it when serialized.
 */
package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TeacherMsgList implements Serializable {
    /**
     * Null until set, and stored by reference. The setter neither copies nor checks the list.
     */
    private ArrayList<TeacherMsgListInfo> detail_list;

    public ArrayList<TeacherMsgListInfo> getDetail_list() {
        return detail_list;
    }

    public void setDetail_list(ArrayList<TeacherMsgListInfo> detail_list) {
        this.detail_list = detail_list;
    }

    public class TeacherMsgListInfo implements Serializable{

        private int reminder_type;
        /**
         * An int defaulting to 0, unlike the String count in StudentMsgList. No negative or
         * overflow check is made.
         */
        private int reminder_msg_count;
        private String reminder_msg_time;
        private String msg_content;
        private String reminder_type_explain; // 消息类型说明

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
