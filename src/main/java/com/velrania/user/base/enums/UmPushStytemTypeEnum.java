/*
 * System push categories keyed by numeric strings; "3" is declared between "0" and "1", so
 * declaration order is not key order.
 */
package com.velrania.user.base.enums;

public enum UmPushStytemTypeEnum {
    MSG_SYSTEM("0", "系统通知"),
    MSG_JOB("3", "求职小助手详情"),
    MSG_ACTIVITY("1", "活动通知"),;
    private final String urlType;
    private final String des;

    UmPushStytemTypeEnum(String urlType, String des) {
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
