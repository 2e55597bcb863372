/*
 * Mutable bean with a getter and setter for each field and no other logic. Serializable lets it be
 * put in an Intent extra or a Bundle.
 */
package com.velrania.user.module.topic.entity;

import java.io.Serializable;

/**
 * The reply to a question as the server stores it after it is posted.
 */
public class TopicAnswerReplyVO implements Serializable {

    private String replyId;
    private String content;
    private String editTime;
    /**
     * These ints are 0 until they are set or filled. Their setters let a screen change the counts
     * in place without building a new object.
     */
    private int commentCount;
    private int likes;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }
}
