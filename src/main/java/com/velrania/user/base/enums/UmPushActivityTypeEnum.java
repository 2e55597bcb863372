/*
 * Fourteen kinds keyed by the string codes "0" through "13", declared in code order. There is no
 * lookup method, so callers compare against getUrlType() themselves, and a code like "05" would
 * not equal "5". The lone semicolon lets new constants be added after the last comma.
 */
package com.velrania.user.base.enums;

/**
 * 0：普通，1：链接，2：岗位，3：企业，4：宣讲会，5：双选会，6：话题，7：课程，8：城市频道，9：资讯，10：动态
 * 11：问题，12：答案，13：rpo问卷调查
 */
public enum UmPushActivityTypeEnum {
    NORMAL("0", "普通"),
    URL("1", "链接"),
    POST("2", "岗位"),
    ENTERPRISE("3", "企业"),
    CAREER_TALK("4", "宣讲会"),
    DOUBLE_TALK("5", "双选会"),
    TALK_TYPE("6", "话题"),
    CURRICULUM("7", "课程"),
    CITY_CHANNEL("8", "城市频道"),
    CONSULT("9", "资讯"),
    DYNAMIC("10", "动态"),
    QUESTION("11", "问题"),
    MSG_TALK_LIST("12", "答案"),
    RPO_QUESTION_ASK("13", "rpo问卷调查"),

    ;

    private final String urlType;
    private final String des;

    private UmPushActivityTypeEnum(String urlType, String des) {
        this.urlType = urlType;
        this.des = des;
    }

    public String getDes() {
        return des;
    }

    public String getUrlType() {
        return urlType;
    }
}
