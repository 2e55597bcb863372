/*
 * Serializable holder for one push message: an id, a title, a full body and a shorter light body,
 * a string-to-string map of extra values, a list of string arguments and an int type, each with a
 * plain getter and setter. The only derived value is isShowLightContent, which reports whether any
 * arguments are present.
 */
package com.velrania.user.base.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class UMPushBean implements Serializable {

    private String msgId;
    private String messageTitle;
    private String messageBody;
    private String messageLightBody;
    private Map<String, String> messageSpare;
    private List<String> args;

    private int messageType;

    public List<String> getArgs() {
        return args;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getMessageLightBody() {
        return messageLightBody;
    }

    public Map<String, String> getMessageSpare() {
        return messageSpare;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * True only when args is non-null and holds at least one element; a null or empty list gives
     * false, and the list's contents are never inspected.
     */
    public boolean isShowLightContent() {
        return null != args && args.size() > 0;
    }

    public void setArgs(List<String> args) {
        this.args = args;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public void setMessageLightBody(String messageLightBody) {
        this.messageLightBody = messageLightBody;
    }

    public void setMessageSpare(Map<String, String> messageSpare) {
        this.messageSpare = messageSpare;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
