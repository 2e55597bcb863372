/*
 * Describes one question for a list: id, title, body, time, the last reply, and the asker's uid,
 * username, image URL and uni_name. Every field is a String with a plain getter and setter, so any
 * unset value reads back as null rather than a default.
 */
package com.velrania.user.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so renaming, adding or removing a field changes the derived one
 * and makes earlier serialized copies unreadable.
 */
public class QuestionListInfo implements Serializable{
    private   String    question_id;
    private  String     question_title;
    private   String    question_body;
    private   String    question_time;
    /**
     * Unlike QuestionInfo, this class keeps the last reply as text and has no reply count. Code
     * that copies between the two classes must fill or drop those fields itself.
     */
    private  String     question_last_reply;
    private   String    question_uid;
    private   String    question_username;
    /**
     * The image URL is stored as given. Nothing checks its form or that it is non-empty.
     */
    private   String    question_user_img_url;
    private   String    question_uni_name;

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

    public String getQuestion_user_img_url() {
        return question_user_img_url;
    }

    public void setQuestion_user_img_url(String question_user_img_url) {
        this.question_user_img_url = question_user_img_url;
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

    public String getQuestion_last_reply() {
        return question_last_reply;
    }

    public void setQuestion_last_reply(String question_last_reply) {
        this.question_last_reply = question_last_reply;
    }
}
