/*
 * Wraps one QuestionAnserReply, stored and returned by reference and null until set.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class QuestionAnser implements Serializable{
    private  QuestionAnserReply reply;

    public QuestionAnserReply getReply() {
        return reply;
    }

    public void setReply(QuestionAnserReply reply) {
        this.reply = reply;
    }
}
