/*
 * Pairs the one meeting push type with the page key "careerTalkDetail" and a Chinese display
 * label; no lookup method is provided.
 */
package com.velrania.user.base.enums;

public enum UmPushMeetingTypeEnum {
    MEETING("careerTalkDetail", "宣讲会通知"),;

    private final String urlType;
    private final String des;

    UmPushMeetingTypeEnum(String urlType, String des) {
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
