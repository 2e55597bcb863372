/*
 * Describes one question: id, title, body, time, the asker's uid, username and uni_name, plus an
 * int reply count. Unlike QuestionListInfo it has the reply count but no last reply or asker image
 * URL, so moving data between the two needs explicit handling.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class QuestionInfo implements Serializable {
    /**
     * Ids and times are strings. Sorting by question_time compares text, not moments; for example,
     * "9:00" sorts after "10:00".
     */
    private   String    question_id;
    private  String     question_title;
    private   String    question_body;
    private   String    question_time;
    /**
     * This is the only int field here and it defaults to 0, so an unset count cannot be told apart
     * from a question with zero replies.
     */
    private   int      question_reply_count;
    private   String    question_uid;
    private   String    question_username;
    private  String  question_uni_name;

    public String getQuestion_uid() {
        return question_uid;
    }

    public void setQuestion_uid(String question_uid) {
        this.question_uid = question_uid;
    }

    public String getQuestion_username() {
        return question_username;
    }

    public void setQuestion_username(String question_username) {
        this.question_username = question_username;
    }

    public String getQuestion_uni_name() {
        return question_uni_name;
    }

    public void setQuestion_uni_name(String question_uni_name) {
        this.question_uni_name = question_uni_name;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getQuestion_body() {
        return question_body;
    }

    public void setQuestion_body(String question_body) {
        this.question_body = question_body;
    }

    public String getQuestion_time() {
        return question_time;
    }

    public void setQuestion_time(String question_time) {
        this.question_time = question_time;
    }

    public int getQuestion_reply_count() {
        return question_reply_count;
    }

    public void setQuestion_reply_count(int question_reply_count) {
        this.question_reply_count = question_reply_count;
    }
}
