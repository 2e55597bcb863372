/*
 * Holds one entry for an answer view: a reply record, the comment detail that goes with it, and an
 * integer type that nothing here reads or checks. It has only getters and setters, and its fields
 * start as null and 0.
 */
package com.velrania.user.module.topic.entity;

import com.velrania.user.db.bean.DbReply;
import com.velrania.user.module.common.entity.CommentDetailVO;

import java.io.Serializable;

public class TopicAnswerDetailVO implements Serializable {
    private DbReply reply;
    private CommentDetailVO replyComment;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DbReply getReply() {
        return reply;
    }

    public void setReply(DbReply reply) {
        this.reply = reply;
    }

    public CommentDetailVO getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(CommentDetailVO replyComment) {
        this.replyComment = replyComment;
    }
}
