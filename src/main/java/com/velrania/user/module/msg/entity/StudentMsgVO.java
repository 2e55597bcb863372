/*
 * Groups three nested objects, one per system entry, each with its own getter and setter and each
 * null until set. StudentMsgInfo is an inner, non-static class, so an instance can only be made
 * through an enclosing StudentMsgVO, written outer.new StudentMsgInfo(). Java serialization of a
 * StudentMsgInfo also writes that enclosing instance, which works only because StudentMsgVO is
 * Serializable too.
 */
package com.velrania.user.module.msg.entity;

import com.velrania.user.module.topic_invite.entity.TopicInviteMsgInfoVO;

import java.io.Serializable;

/**
 * The heads of the message page's system entries: the last practice message, the last answer
 * invitation and the recruiting assistant's last message.
 */
public class StudentMsgVO implements Serializable {

    private StudentMsgInfo reminderMsgInfo;
    private TopicInviteMsgInfoVO topicMsgInfo;
    private RecruitConverVO applyJobReminder;

    public StudentMsgInfo getReminderMsgInfo() {
        return reminderMsgInfo;
    }

    public void setReminderMsgInfo(StudentMsgInfo reminderMsgInfo) {
        this.reminderMsgInfo = reminderMsgInfo;
    }

    public TopicInviteMsgInfoVO getTopicMsgInfo() {
        return topicMsgInfo;
    }

    public void setTopicMsgInfo(TopicInviteMsgInfoVO topicMsgInfo) {
        this.topicMsgInfo = topicMsgInfo;
    }

    public RecruitConverVO getApplyJobReminder() {
        return applyJobReminder;
    }

    public void setApplyJobReminder(RecruitConverVO applyJobReminder) {
        this.applyJobReminder = applyJobReminder;
    }

    /**
     * The last practice message: its kind ("3" review, "5" guidance), text, unread count and
     * sort time.
     */
    public class StudentMsgInfo implements Serializable {

        private String reminderType;
        private String msgContent;
        /**
         * The unread count is kept as text, unlike reminderSortTime, so a caller must parse it
         * before any arithmetic.
         */
        private String reminderMsgCount;
        /**
         * The same long type as RecruitConverVO.reminderSortTime and SysMsgItemVO.sortTime, so it
         * can be copied straight into either; it is 0 until set.
         */
        private long reminderSortTime;

        public String getReminderType() {
            return reminderType;
        }

        public void setReminderType(String reminderType) {
            this.reminderType = reminderType;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public String getReminderMsgCount() {
            return reminderMsgCount;
        }

        public void setReminderMsgCount(String reminderMsgCount) {
            this.reminderMsgCount = reminderMsgCount;
        }

        public long getReminderSortTime() {
            return reminderSortTime;
        }

        public void setReminderSortTime(long reminderSortTime) {
            this.reminderSortTime = reminderSortTime;
        }
    }
}
