/*
 * Pairs a question record with a reply record and an integer type, through plain getters and
 * setters with no checks. The fields start as null and 0, and each setter stores exactly the
 * reference it is given.
 */
package com.velrania.user.module.topic.entity;

import com.velrania.user.db.bean.DbQuestion;
import com.velrania.user.db.bean.DbReply;

import java.io.Serializable;

public class TopicDetailUIVO implements Serializable{
    private DbQuestion questionInfo;
    private DbReply reply;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    public DbQuestion getQuestionInfo() {
        return questionInfo;
    }

    public void setQuestionInfo(DbQuestion questionInfo) {
        this.questionInfo = questionInfo;
    }

    public DbReply getReply() {
        return reply;
    }

    public void setReply(DbReply reply) {
        this.reply = reply;
    }
}
