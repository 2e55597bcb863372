package com.velrania.user.bean;

import java.io.Serializable;

/**
 * Returns a posted comment in one of two fields: comment_reply when a comment was replied to, and
 * comment when a comment was posted directly.
 */
public class AnserCommentSuccess implements Serializable {
    private AnserComment comment_reply;//	Object	评论被回复时，返回此字段
    private AnserComment comment;//	Object	评论时直接返回评论

    public AnserComment getComment_reply() {
        return comment_reply;
    }

    public void setComment_reply(AnserComment comment_reply) {
        this.comment_reply = comment_reply;
    }

    public AnserComment getComment() {
        return comment;
    }

    public void setComment(AnserComment comment) {
        this.comment = comment;
    }
}
