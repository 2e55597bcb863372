/*
 * Two page kinds identified by the lowercase string codes "talkdetail" and "talklist", each with a
 * description. Any lookup by code is left to callers, who compare getUrlType().
 */
package com.velrania.user.base.enums;

/**
 * 跳转回话页面类型
 */
public enum UmPushDoubleTypeEnum {
    MSG_TALK_DETAIL("talkdetail", "招聘详情页面"),
    MSG_TALK_LIST("talklist", "聊天会话窗口页面")

    ;

    private final String urlType;
    private final String des;

    private UmPushDoubleTypeEnum(String urlType, String des) {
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
