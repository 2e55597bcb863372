/*
 * Serves as a tagged row: type decides which one of user, msgNum, question, question_reply, blog
 * or bdAdInfo an adapter reads. Nothing in the class ties type to the filled field.
 * DbBangDiConverter sets type "3" with blog for bangdi entries, while personal rows copy the
 * server's type and set user plus whichever parts the entry carries.
 */
package com.velrania.user.db.bean;

import com.velrania.user.module.home.entity.BangDiListInfoForTypeVO;
import com.velrania.user.module.home.entity.BangdiAdListBean;

import java.io.Serializable;

/**
 * One row of the bangdi and personal feeds. type tells which part is filled: "1" question, "2" reply to
 * a question, "3" blog or dynamic, "66" the person header (user), "88" new-message info (msgNum), "99" ad.
 */
public class DbBangDiInfo implements Serializable {

    /**
     * A string, so compare with equals, e.g. "3".equals(type); an unset type is null.
     */
    private String type;
    /**
     * Primitive, so a row never given a count reads 0.
     */
    private int msgNum;
    private DbUser user;
    private DbQuestion question;
    private DbReply question_reply;
    private BangDiListInfoForTypeVO blog;
    private BangdiAdListBean.BanddiAdInfo bdAdInfo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public DbUser getUser() {
        return user;
    }

    public void setUser(DbUser user) {
        this.user = user;
    }

    public DbQuestion getQuestion() {
        return question;
    }

    public void setQuestion(DbQuestion question) {
        this.question = question;
    }

    public DbReply getQuestion_reply() {
        return question_reply;
    }

    public void setQuestion_reply(DbReply question_reply) {
        this.question_reply = question_reply;
    }

    public BangDiListInfoForTypeVO getBlog() {
        return blog;
    }

    public void setBlog(BangDiListInfoForTypeVO blog) {
        this.blog = blog;
    }

    public BangdiAdListBean.BanddiAdInfo getBdAdInfo() {
        return bdAdInfo;
    }

    public void setBdAdInfo(BangdiAdListBean.BanddiAdInfo bdAdInfo) {
        this.bdAdInfo = bdAdInfo;
    }

}
