/*
 * Two event codes, "11" and "12", each paired with a Chinese description and read through getType
 * and getDes. No method maps a code back to its constant.
 */
package com.velrania.user.base.enums;

public enum BurialTypeEnum {
    WECHAT_APPLET_CLICKS("11", "微信小程序点击次数"),
    WECHAT_APPLET_SHARE("12", "微信小程序分享");

    private final String type;
    private final String des;

    BurialTypeEnum(String type, String des) {
        this.type = type;
        this.des = des;
    }

    public String getDes() {
        return des;
    }

    public String getType() {
        return type;
    }
}
