/*
 * Wraps a Hyphenate EMConversation together with a long lastTime and two info objects, one for a
 * student and one for a teacher, plus a type code. The class only stores these values and keeps no
 * link between them.
 */
package com.velrania.user.bean;

import com.hyphenate.chat.EMConversation;

import java.io.Serializable;

//环信会话信息
public class MsgConversation implements Serializable {
    private EMConversation emConversation;
    private long lastTime;
    private StudentMsg.StudentMsgInfo studentMsgInfo;
    private TeacherMsg.TeacherMsgInfo teacherMsgInfo;
    /**
     * Setting type does not clear or check the info fields, so both can be set, or the one
     * matching type can be null. Readers should branch on type and still null-check the object
     * they pick. An unset type reads as 0, which matches neither code.
     */
    private int type; //1 学生消息 ；2 老师消息

    public TeacherMsg.TeacherMsgInfo getTeacherMsgInfo() {
        return teacherMsgInfo;
    }

    public void setTeacherMsgInfo(TeacherMsg.TeacherMsgInfo teacherMsgInfo) {
        this.teacherMsgInfo = teacherMsgInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public EMConversation getEmConversation() {
        return emConversation;
    }

    public void setEmConversation(EMConversation emConversation) {
        this.emConversation = emConversation;
    }

    public StudentMsg.StudentMsgInfo getStudentMsgInfo() {
        return studentMsgInfo;
    }

    public void setStudentMsgInfo(StudentMsg.StudentMsgInfo studentMsgInfo) {
        this.studentMsgInfo = studentMsgInfo;
    }
}
