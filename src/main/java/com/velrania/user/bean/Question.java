/*
 * Holds one item of a personal question view: a DbQuestion, a DbReply and a type code that chooses
 * between them.
 */
package com.velrania.user.bean;

import com.velrania.user.db.bean.DbQuestion;
import com.velrania.user.db.bean.DbReply;

import java.io.Serializable;

//个人提问
public class Question implements Serializable{
    private DbQuestion questionInfo;
    private DbReply reply;
    /**
     * Nothing links type to the two references, so a reader branching on type should still
     * null-check the object it picks.
     */
    private int type;  //1问题 2回复 3什么都没有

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
