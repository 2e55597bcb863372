/*
 * Serializable description of a navigation request: a route path, string key-value parameters, and
 * three int flags for login, parameter-passing mode and root launch. Values are only stored and
 * returned, and no accessor checks the path against the listed routes or limits a flag to 0 or 1.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 跳转到新页面
 */
public class GotoNewPageByUrl implements Serializable {
    private String url;
    private Map<String, String> param;
    /**
     * These three int flags start at 0 until set, which by the getter notes means not logged in,
     * separate parameters and a plain jump.
     */
    private int login;
    private int isWebView;
    private int isRoot;

    /**
     * 1-启动根目录；0-跳转
     */
    public int getIsRoot() {
        return isRoot;
    }

    /**
     * 1-作为请求头传递参数；0-使用单独参数传递
     */
    public int getIsWebView() {
        return isWebView;
    }

    /**
     * 1-登录；0-未登录
     */
    public int getLogin() {
        return login;
    }

    /**
     * key-value
     */
    public Map<String, String> getParam() {
        return param;
    }

    /**
     * 父组件：/parent
     * 公司评论：/enterprises/comment
     * 公司详情：/enterprises/detail
     * 意见反馈：/suggestions
     * 热门专业详情：/special/hot-detail
     * 专业详情：/special/detail
     * 专业撰写评论：/special/hot-detail/write-comment
     */
    public String getUrl() {
        return url;
    }

    public void setIsRoot(int isRoot) {
        this.isRoot = isRoot;
    }

    public void setIsWebView(int isWebView) {
        this.isWebView = isWebView;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
