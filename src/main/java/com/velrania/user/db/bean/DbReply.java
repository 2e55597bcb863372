/*
 * Holds one reply together with its question's id, title and image, the replier's details and the
 * reply's counts, exposed through plain getters and setters. It implements Serializable but
 * carries no ORMLite annotations, so nothing here maps it to a table.
 */
package com.velrania.user.db.bean;

import java.io.Serializable;

/**
 * Every field is private with one getter and one setter, and no setter validates or changes its
 * value.
 */
public class DbReply implements Serializable {

    /**
     * The int fields default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int auth;
    /**
     * Field names use snake_case and the accessors keep it, for example getQuestion_id, so
     * anything that maps by field or property name sees these exact spellings.
     */
    private String question_id;
    private String question_title;
    private String question_user_img_url;
    private String reply_body;
    /**
     * The counts are plain ints with no range check, so a setter accepts negatives.
     */
    private int reply_comment_count;
    /**
     * reply_full_body is kept apart from reply_body, and each setter writes only its own field.
     */
    private String reply_full_body;
    private String reply_id;
    private int reply_like_count;
    /**
     * The reply time is held twice, as text here and as a long in reply_timestamp; nothing here
     * keeps the two in step.
     */
    private String reply_time;
    /**
     * A long holds a value of any size a millisecond or second count could need; its unit is not
     * fixed by this class.
     */
    private long reply_timestamp;
    private String reply_uid;
    private String reply_uni_name;
    private String reply_user_img_url;
    /**
     * An int like the counts above, so it reads 0 until set.
     */
    private int reply_user_praise;
    private String reply_username;

    public int getAuth() {
        return auth;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public String getQuestion_user_img_url() {
        return question_user_img_url;
    }

    public String getReply_body() {
        return reply_body;
    }

    public int getReply_comment_count() {
        return reply_comment_count;
    }

    public String getReply_full_body() {
        return reply_full_body;
    }

    public String getReply_id() {
        return reply_id;
    }

    public int getReply_like_count() {
        return reply_like_count;
    }

    public String getReply_time() {
        return reply_time;
    }

    public long getReply_timestamp() {
        return reply_timestamp;
    }

    public String getReply_uid() {
        return reply_uid;
    }

    public String getReply_uni_name() {
        return reply_uni_name;
    }

    public String getReply_user_img_url() {
        return reply_user_img_url;
    }

    public int getReply_user_praise() {
        return reply_user_praise;
    }

    public String getReply_username() {
        return reply_username;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public void setQuestion_user_img_url(String question_user_img_url) {
        this.question_user_img_url = question_user_img_url;
    }

    public void setReply_body(String reply_body) {
        this.reply_body = reply_body;
    }

    public void setReply_comment_count(int reply_comment_count) {
        this.reply_comment_count = reply_comment_count;
    }

    public void setReply_full_body(String reply_full_body) {
        this.reply_full_body = reply_full_body;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setReply_like_count(int reply_like_count) {
        this.reply_like_count = reply_like_count;
    }

    /**
     * Setting the text time leaves reply_timestamp unchanged.
     */
    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    /**
     * The long is stored as given, with no conversion to or from reply_time.
     */
    public void setReply_timestamp(long reply_timestamp) {
        this.reply_timestamp = reply_timestamp;
    }

    public void setReply_uid(String reply_uid) {
        this.reply_uid = reply_uid;
    }

    public void setReply_uni_name(String reply_uni_name) {
        this.reply_uni_name = reply_uni_name;
    }

    public void setReply_user_img_url(String reply_user_img_url) {
        this.reply_user_img_url = reply_user_img_url;
    }

    public void setReply_user_praise(int reply_user_praise) {
        this.reply_user_praise = reply_user_praise;
    }

    public void setReply_username(String reply_username) {
        this.reply_username = reply_username;
    }
}
