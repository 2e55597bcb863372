/*
 * Numeric push message categories, each paired with a Chinese description; getMessageType returns
 * the integer code that identifies the category.
 */
package com.velrania.user.base.enums;

public enum UmPushMessageTypeEnum {
    MSG_RESUME_DELIVERY(1, "职位投递反馈提醒"),
    MSG_APP_STUDENT(2, "后台App学生端push推送"),
    MSG_RESUME_INVITATION(3, "邀请面试提醒"),
    MSG_QUESTIONNAIRE(4, "问卷提醒"),
    MSG_PRACTICE(5, "实习消息提醒、包括很多"),
    MSG_SYSTEM_ACTIVITY(6, "通知提醒,包括系统消息、活动消息"),
    MSG_POST_COMMUNICATION_INVITATION( 7, "岗位沟通邀请通知"),
    /**
     * Codes run 1 to 7 and then 9 to 13, so no constant uses 8.
     */
    MSG_RECRUIT(9, "招聘相关通知"),
    MSG_MEETING(10, "宣讲会内容"),
    MSG_DOUBLE_MEETING(11, "双选会列表"),
    MSG_ACTIVITY(12, "活动消息"),
    MSG_IM(13, "老师聊天和企业聊天"),;
    private final int messageType;
    private final String des;

    UmPushMessageTypeEnum(int messageType, String des) {
        this.messageType = messageType;
        this.des = des;
    }

    public String getDes() {
        return des;
    }

    public int getMessageType() {
        return messageType;
    }

}
