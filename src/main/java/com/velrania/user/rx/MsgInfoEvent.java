/*
 * Carries an int event type and a DbMsgInfo record, both set by the constructor. One code, 1, is
 * declared.
 */
package com.velrania.user.rx;

import com.velrania.user.db.bean.DbMsgInfo;

import java.io.Serializable;

public class MsgInfoEvent implements Serializable{

    public static final int EVENT_TYPE_ADD = 1; // 消息添加

    /**
     * Kept as the same reference given to the constructor or setMsgInfo, so changes to that record
     * show through the event.
     */
    private DbMsgInfo msgInfo;
    private int event_type;

    public DbMsgInfo getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(DbMsgInfo msgInfo) {
        this.msgInfo = msgInfo;
    }

    public MsgInfoEvent(int event_type, DbMsgInfo msgInfo) {
        this.event_type = event_type;
        this.msgInfo = msgInfo;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }
}
