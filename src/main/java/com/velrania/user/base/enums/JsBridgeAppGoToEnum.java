/*
 * Maps the string keys of navigation targets used by the JS bridge to constants, each with a
 * Chinese description, and looks them up by exact key. The keys mix styles, such as "enrolllist",
 * "PreachMeetingDetail" and "toSystemMsg", so they must be sent with exactly that spelling and
 * case. Some constant names do not follow their keys (GOTO_COMPANY_EVALUATE is "viewEvaluate"),
 * and SCHOOL_CENSUS_DETAIL and GOTO_VIEWINFORMATION share one description under different keys.
 * Only the key decides the match.
 */
package com.velrania.user.base.enums;

public enum JsBridgeAppGoToEnum {
    TO_INTERNSHIP_MSG("toInternshipMsg", "实习消息"),
    TO_ACTIVITY_MSG("toActivityMsg", "活动消息"),
    TO_ANNOUNCEMENT("toAnnouncement", "公告"),
    SIGN("sign", "签到"),
    JOURNAL_LIST("journalList", "周日志列表"),
    ENROLL_LIST("enrolllist", "实习报名"),
    QUESTIONNAIRE_LIST("questionnairelist", "问卷"),
    TO_SYSTEM_MSG_DTAIL("toSystemMsgDtail", "系统消息详情"),
    TO_ANNOUCEMENT_MSG_DTAIL("toAnnoucementMsgDtail", "公告详情"),


    SERVICE_CENTER("servicecenter", "客服"),
    SIGN_STATISTICS("signstatistics", "签到统计"),
    ENROLL_ITEM("enrollitem", "报名详情"),
    DAILY_EDITOR("dailyeditor", "写周日志"),
    SELF_EVALUATION("selfEvaluation", "实习评价"),
    SELF_EVALUATION_VIEW("selfEvaluationView", "查看实习评价"),
    POST_MAP("postMap", "岗位地图"),
    RESUME("resume", "简历"),
    BANGDI("bangdi", "邦地"),
    COLLECT_POSITION("collectPosition", "职位收藏"),
    SCHOOL_CENSUS("schoolCensus", "认证"),
    SCHOOL_CENSUS_DETAIL("schoolCensusDetail", "认证详情"),
    SET("set", "设置"),
    TO_IM("toIM", "im跳转"),
    DELIVERY_RECORD("deliveryRecord", "投递记录"),
    TO_GROUP_CHAT("toGroupChat", "群聊"),
    TO_CONVERSAION_LIST("toConversaionList", "会话列表"),
    TO_BD_DETAIL("toBDDetail", "周日志详情"),
    TO_PERFECT_RESUME("toPerfectResume", "完善简历"),
    TO_BLOG_RETRACT_SUCCESS("toBlogRetractSuccess", "日志撤回成功"),
    PREACH_MEETING_DETAIL("PreachMeetingDetail", "宣讲会详情"),
    VIDEO_SHOW("videoShow", "播放视频"),
    LOGIN("login", "登录界面"),
    TO_SAO_YI_SAO("toSaoYiSao", "扫一扫"),
    GOTO_GROUP_DETAIL("gotoGroupDetail", "群组详情"),
    GOTO_COMPANY_EVALUATE("viewEvaluate", "学生端企业对我的评价详情页面"),
    GOTO_INSURANCE("studentViewInsurance", "保险"),
    GOTO_VIEWINFORMATION("viewInformation", "认证详情"),
    TO_SYSTEM_MSG("toSystemMsg", "系统消息");

    private final String key;
    private final String des;

    private JsBridgeAppGoToEnum(String key, String des) {
        this.key = key;
        this.des = des;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose key equals the
     * argument; a null or unmatched key gives null. Example: "PreachMeetingDetail" gives
     * PREACH_MEETING_DETAIL, while "preachMeetingDetail" gives null.
     */
    public static JsBridgeAppGoToEnum getEnumByKey(String key) {
        if (key == null) {
            return null;
        }
        for (JsBridgeAppGoToEnum jbagte : values()) {
            if (jbagte.getKey().equals(key)) {
                return jbagte;
            }
        }
        return null;
    }

    public String getDes() {
        return des;
    }

    public String getKey() {
        return key;
    }

}
