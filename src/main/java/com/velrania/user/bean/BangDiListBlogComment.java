/*
 * Holds one comment on a blog post: ids of the comment and its post, the author's id, name, avatar
 * and school, the text and time, and the ids and names of whom it answers. Every field is a String
 * except is_reply, an int that starts at 0.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class BangDiListBlogComment implements Serializable {
    private String comment_id;
    private String blogs_id;
    private String comment_time;
    /**
     * A String rather than a boolean, so any check on it compares text.
     */
    private String anonym;
    /**
     * replay_id, replay_to_uid and replay_to_username form one target group, and comment_to_uid
     * with comment_to_username form another; nothing here keeps either group consistent with
     * is_reply.
     */
    private String replay_id;
    private String comment_uid;
    private String comment_username;
    private String comment_body;
    /**
     * Reads 0 until set; no other field here is derived from it or checked against it.
     */
    private int is_reply;
    private String replay_to_uid;
    private String comment_to_uid;
    private String comment_to_username;
    private String replay_to_username;
    private String comment_user_img_url;
    private String comment_uni_name;

    public String getComment_to_uid() {
        return comment_to_uid;
    }

    public void setComment_to_uid(String comment_to_uid) {
        this.comment_to_uid = comment_to_uid;
    }

    public String getReplay_to_uid() {
        return replay_to_uid;
    }

    public void setReplay_to_uid(String replay_to_uid) {
        this.replay_to_uid = replay_to_uid;
    }

    public String getComment_to_username() {
        return comment_to_username;
    }

    public void setComment_to_username(String comment_to_username) {
        this.comment_to_username = comment_to_username;
    }

    public String getComment_uni_name() {
        return comment_uni_name;
    }

    public void setComment_uni_name(String comment_uni_name) {
        this.comment_uni_name = comment_uni_name;
    }

    public String getReplay_to_username() {
        return replay_to_username;
    }

    public void setReplay_to_username(String replay_to_username) {
        this.replay_to_username = replay_to_username;
    }

    public String getComment_user_img_url() {
        return comment_user_img_url;
    }

    public void setComment_user_img_url(String comment_user_img_url) {
        this.comment_user_img_url = comment_user_img_url;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getBlogs_id() {
        return blogs_id;
    }

    public void setBlogs_id(String blogs_id) {
        this.blogs_id = blogs_id;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public String getAnonym() {
        return anonym;
    }

    public void setAnonym(String anonym) {
        this.anonym = anonym;
    }

    public String getReplay_id() {
        return replay_id;
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }

    public String getComment_uid() {
        return comment_uid;
    }

    public void setComment_uid(String comment_uid) {
        this.comment_uid = comment_uid;
    }

    public String getComment_username() {
        return comment_username;
    }

    public void setComment_username(String comment_username) {
        this.comment_username = comment_username;
    }

    public String getComment_body() {
        return comment_body;
    }

    public void setComment_body(String comment_body) {
        this.comment_body = comment_body;
    }

    public int getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(int is_reply) {
        this.is_reply = is_reply;
    }
}
