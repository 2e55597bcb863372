/*
 * Recruitment push targets, pairing page keys for the recruitment detail, a chat window and the
 * chat list with Chinese descriptions.
 */
package com.velrania.user.base.enums;

public enum UmPushRecruitTypeEnum {
    MSG_APPLY_INFO("applyInfo", "招聘详情页面"),
    MSG_SESSION_WINDOW("sessionWindow", "聊天会话窗口页面"),
    MSG_SESSION_LIST("sessionList", "聊天会话列表页面"),;
    private final String urlType;
    private final String des;

    UmPushRecruitTypeEnum(String urlType, String des) {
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
