/*
 * Seven named page events, such as "onShow" and "loginStateChange", each paired with a
 * description. getEnumByKey maps a key back to its constant by an exact, case-sensitive scan.
 */
package com.velrania.user.base.enums;

public enum JsBridgeJsEnum {
    SHOW_HEADER("showHeader", "显示头部"),
    UPDATE_MESSAGE("updateMessage", "刷新聊天界面"),
    RETURN_SELECT_IMAGE("returnSelectImage", "返回选择的图片"),
    ON_UNLOAD("onUnload", "关闭页面"),
    SHOW_SCREEN("showScreen", "横竖屏"),
    LOGIN_STATE_CHANGE("loginStateChange", "登录状态改变"),
    ON_SHOW("onShow", "显示页面");

    private final String key;
    private final String des;

    private JsBridgeJsEnum(String key, String des) {
        this.key = key;
        this.des = des;
    }

    /**
     * A null key or a key matching no constant returns null; the first match in declaration order
     * wins.
     */
    public static JsBridgeJsEnum getEnumByKey(String key) {
        if (key == null) {
            return null;
        }
        for (JsBridgeJsEnum jbje : values()) {
            if (jbje.getKey().equals(key)) {
                return jbje;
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
