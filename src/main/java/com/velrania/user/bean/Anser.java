/*
 * Describes one reply notification: an int type code picks which of three reply cases applies,
 * with the reply record and the replied-to comment carried alongside.
 */
package com.velrania.user.bean;

import com.velrania.user.db.bean.DbReply;

import java.io.Serializable;

public class Anser implements Serializable {
    /**
     * Starts at 0, which is none of the three listed codes, so an instance whose type was never
     * set matches no case.
     */
    private int type;//	Int	【1-回复回答（带图片）；2-回复回答的评论（带图片）；3-回复回答的评论的回复（不带图片）】
    private DbReply reply;//	Object	回答信息
    private BangDiListBlogComment replyComment;//	Object	回复的评论信息（同列表中评论样式）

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

    public BangDiListBlogComment getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(BangDiListBlogComment replyComment) {
        this.replyComment = replyComment;
    }

}
