/*
 * Wraps one entry of a mixed list behind a single int type and a long sortTime. Entries of
 * different kinds can thus share one list and be ordered by one number. Each kind's data stays in
 * its own field, reusing StudentMsgVO.StudentMsgInfo, TopicInviteMsgInfoVO and RecruitConverVO.
 */
package com.velrania.user.module.msg.entity;

import com.velrania.user.module.topic_invite.entity.TopicInviteMsgInfoVO;
import java.io.Serializable;

/**
 * One entry of the message page's system list: type 1 practice messages, 2 answer invitations,
 * 3 the recruiting assistant; sorted by sortTime, the time of its last message.
 */
public class SysMsgItemVO implements Serializable {

    private int type;
    /**
     * It is 0 until set, which is lower than any real timestamp.
     */
    private long sortTime;
    /**
     * There is one payload field per entry kind, but nothing here ties them to type. All three may
     * be set or null at once, so the type value alone does not guarantee that the matching field
     * is non-null.
     */
    private StudentMsgVO.StudentMsgInfo studentMsgInfo;
    private TopicInviteMsgInfoVO topicInviteMsgInfo;
    private RecruitConverVO recruitConver;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSortTime() {
        return sortTime;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public StudentMsgVO.StudentMsgInfo getStudentMsgInfo() {
        return studentMsgInfo;
    }

    public void setStudentMsgInfo(StudentMsgVO.StudentMsgInfo studentMsgInfo) {
        this.studentMsgInfo = studentMsgInfo;
    }

    public TopicInviteMsgInfoVO getTopicInviteMsgInfo() {
        return topicInviteMsgInfo;
    }

    public void setTopicInviteMsgInfo(TopicInviteMsgInfoVO topicInviteMsgInfo) {
        this.topicInviteMsgInfo = topicInviteMsgInfo;
    }

    public RecruitConverVO getRecruitConver() {
        return recruitConver;
    }

    public void setRecruitConver(RecruitConverVO recruitConver) {
        this.recruitConver = recruitConver;
    }
}
