/*
 * Bundles a user with a question, a blog detail and a question reply, plus a type string, as one
 * entry of a personal activity list. All five members are independent getter and setter pairs with
 * no defaults.
 */
package com.velrania.user.module.home.entity;

import com.velrania.user.db.bean.DbUser;
import com.velrania.user.module.blog.entity.BlogDetailVO;
import com.velrania.user.module.topic.entity.TopicReplyVO;

import java.io.Serializable;

public class PersonDynamicListInfoVO implements Serializable {
    private DbUser user;
    private PersonDynamicTopicVO question;
    private BlogDetailVO blog;
    /**
     * Free-form text; nothing here checks it against which of question, blog or questionReply is
     * actually filled.
     */
    private String type;
    private TopicReplyVO questionReply;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TopicReplyVO getQuestionReply() {
        return questionReply;
    }

    public void setQuestionReply(TopicReplyVO questionReply) {
        this.questionReply = questionReply;
    }

    public DbUser getUser() {
        return user;
    }

    public void setUser(DbUser user) {
        this.user = user;
    }

    public PersonDynamicTopicVO getQuestion() {
        return question;
    }

    public void setQuestion(PersonDynamicTopicVO question) {
        this.question = question;
    }

    public BlogDetailVO getBlog() {
        return blog;
    }

    public void setBlog(BlogDetailVO blog) {
        this.blog = blog;
    }
}
