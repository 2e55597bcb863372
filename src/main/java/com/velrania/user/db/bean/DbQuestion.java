/*
 * Holds one question as plain serializable fields with getters and setters. Three converters fill
 * it from different server shapes, so which fields are set depends on where the object came from.
 * List entries carry auth; a question detail carries the timestamp, HTML body and share address;
 * personal dynamics carry neither.
 */
package com.velrania.user.db.bean;


import java.io.Serializable;

/**
 * A question as the lists and the question screen show it (snake-case names, as DbReply).
 */
public class DbQuestion implements Serializable {

    /**
     * The id stays a string; no converter parses it.
     */
    private String question_id;
    private String question_uid;
    private String question_title;
    /**
     * From a detail this gets the same body as question_web_content; toDbQuestionList keeps the
     * two apart, filling this from questionContent and the web field from questionFullContent.
     */
    private String question_content;
    /**
     * Time as display text from the server; the numeric question_timestamp is set only from a
     * detail.
     */
    private String question_time;
    private String question_username;
    private String question_user_img_url;
    private String question_uni_name;
    /**
     * Primitive int copied from every source; nothing here updates it when a reply is added.
     */
    private int question_reply_count;
    /**
     * Set only by topicsToQuestions and toDbQuestionList; a question built from a detail or a
     * personal dynamic keeps 0.
     */
    private int auth;
    /**
     * When the question was asked (ms); the asker may change it within a day.
     */
    private long question_timestamp;
    /**
     * The question's text as the page shows it (HTML).
     */
    private String question_web_content;
    /**
     * The address a shared question opens.
     */
    private String question_share_url;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_uid() {
        return question_uid;
    }

    public void setQuestion_uid(String question_uid) {
        this.question_uid = question_uid;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getQuestion_content() {
        return question_content;
    }

    public void setQuestion_content(String question_content) {
        this.question_content = question_content;
    }

    public String getQuestion_time() {
        return question_time;
    }

    public void setQuestion_time(String question_time) {
        this.question_time = question_time;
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

    public int getQuestion_reply_count() {
        return question_reply_count;
    }

    public void setQuestion_reply_count(int question_reply_count) {
        this.question_reply_count = question_reply_count;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    /**
     * 0 unless the object came from ListConverter.toQuestion, the only path that sets it.
     */
    public long getQuestion_timestamp() {
        return question_timestamp;
    }

    public void setQuestion_timestamp(long question_timestamp) {
        this.question_timestamp = question_timestamp;
    }

    public String getQuestion_web_content() {
        return question_web_content;
    }

    public void setQuestion_web_content(String question_web_content) {
        this.question_web_content = question_web_content;
    }

    /**
     * Null for list rows; only a detail supplies the share address.
     */
    public String getQuestion_share_url() {
        return question_share_url;
    }

    public void setQuestion_share_url(String question_share_url) {
        this.question_share_url = question_share_url;
    }
}
