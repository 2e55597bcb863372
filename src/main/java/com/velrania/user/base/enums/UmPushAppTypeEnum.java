/*
 * Three link kinds keyed by the string codes "1" to "3", read through getUrlType. Nothing maps a
 * code back to a constant, so callers compare the strings themselves.
 */
package com.velrania.user.base.enums;

/**
 * 推送APP地址类型 1：网址，2：职位详情，3：职位专场
 */
public enum UmPushAppTypeEnum {
    APP_WEB_URL("1", "网址"),
    APP_JOB_DETAIL("2", "职位详情"),
    APP_JOB_SPECIAL("3", "职位专场");

    private final String urlType;
    private final String des;

    private UmPushAppTypeEnum(String urlType, String des) {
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
