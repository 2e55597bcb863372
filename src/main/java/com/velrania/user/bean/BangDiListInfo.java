/*
 * Bundles one feed entry: a user plus a question, a question reply or a blog post, with a type
 * string alongside.
 */
package com.velrania.user.bean;

import com.velrania.user.db.bean.DbUser;

import java.io.Serializable;

public class BangDiListInfo implements Serializable {
    private DbUser user;
    /**
     * A String, unlike the int type codes in Anser and Blog, so checks need equals rather than ==;
     * nothing here ties its value to which of the three content fields is filled.
     */
    private String type;
    private BangDiListQuestion question;
    private QuestionReply question_reply;
    private BangDiListBlog blog;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public QuestionReply getQuestion_reply() {
        return question_reply;
    }

    public void setQuestion_reply(QuestionReply question_reply) {
        this.question_reply = question_reply;
    }

    public DbUser getUser() {
        return user;
    }

    public void setUser(DbUser user) {
        this.user = user;
    }

    public BangDiListQuestion getQuestion() {
        return question;
    }

    public void setQuestion(BangDiListQuestion question) {
        this.question = question;
    }

    public BangDiListBlog getBlog() {
        return blog;
    }

    public void setBlog(BangDiListBlog blog) {
        this.blog = blog;
    }
}
