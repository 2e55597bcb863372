/*
 * Read-only result of posting a comment reply. Gson fills its fields by name, and Serializable
 * lets it travel in an Intent extra.
 */
package com.velrania.user.module.topic.entity;

import java.io.Serializable;

public class TopicAnswerCommentVO implements Serializable {

    private String commentId;
    private String comment;
    private String editTime;

    public String getCommentId() {
        return commentId;
    }

    public String getComment() {
        return comment;
    }

    public String getEditTime() {
        return editTime;
    }
}
