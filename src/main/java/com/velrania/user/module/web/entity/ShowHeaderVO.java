/*
 * Serializable set of options for an iOS-style top bar: a view type, title, description and link,
 * plus int flags and color or style names for the back button, status bar, header and overall
 * visibility. Values are only stored and returned, and no setter checks a type name, color name or
 * flag range.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

/**
 * 仿IOS顶部状态栏
 */
public class ShowHeaderVO implements Serializable{

    private String type;//视图类型 close-移除视图；web-网页；image-图片；view-自定义
    private String title;//标题
    private String des;//描述
    private String url;//链接
    /**
     * Defaults differ by field: hasBack starts at 1 so the back button shows, hideen starts at 0
     * so the view is shown, hasShowHeight and hideHeader start at 0, and the two style strings
     * start as black; the remaining strings start null.
     */
    private int hasBack = 1;//0-隐藏返回按钮；1-显示返回按钮
    private int hasShowHeight;//0-状态栏不遮挡内容；1-状态占高度
    private int hideHeader;//是否隐藏头部 1-隐藏；0-显示
    /**
     * A fresh instance therefore gets the black status bar style and black back icon unless
     * setStatueBarColor or setBackType replaces them.
     */
    private String statueBarColor = "black";//悬浮窗在状态栏的风格颜色 black-状态栏底背景、文字、图标为白色；white-状态栏底背景、文字、图标为黑色
    private String backType = "black";//返回按钮样式 white-白色图标；black-黑色图标
    private String bgColor;//非WebView背景色
    private String titleColor;//非WebView标题色
    private int hideen = 0;//隐藏标识，0-显示；1-隐藏

    public String getBackType() {
        return backType;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getDes() {
        return des;
    }

    public int getHasBack() {
        return hasBack;
    }

    public int getHasShowHeight() {
        return hasShowHeight;
    }

    public int getHideHeader() {
        return hideHeader;
    }

    public int getHideen() {
        return hideen;
    }

    public String getStatueBarColor() {
        return statueBarColor;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setBackType(String backType) {
        this.backType = backType;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setHasBack(int hasBack) {
        this.hasBack = hasBack;
    }

    public void setHasShowHeight(int hasShowHeight) {
        this.hasShowHeight = hasShowHeight;
    }

    public void setHideHeader(int hideHeader) {
        this.hideHeader = hideHeader;
    }

    public void setHideen(int hideen) {
        this.hideen = hideen;
    }

    /**
     * Stores any string as given; a value other than black or white is passed on unchanged.
     */
    public void setStatueBarColor(String statueBarColor) {
        this.statueBarColor = statueBarColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
