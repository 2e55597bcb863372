/*
 * Two chat kinds keyed by the string codes "1" and "2", with descriptions read back through
 * getDes. No reverse lookup exists, so callers compare getUrlType() themselves.
 */
package com.velrania.user.base.enums;

/**
 * 跳转聊天页面类型
 */
public enum UmPushIMTypeEnum {

    ENTERPRISE("1", "企业聊天"),
    IM("2", "im聊天"),

    ;

    private final String urlType;
    private final String des;

    private UmPushIMTypeEnum(String urlType, String des) {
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
