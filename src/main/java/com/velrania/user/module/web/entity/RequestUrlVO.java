/*
 * Serializable request description: a URL, a string parameter map, and two booleans saying whether
 * to show a loading box and whether login is required.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;
import java.util.Map;

public class RequestUrlVO implements Serializable {

    private String url;

    private Map<String,String> param;

    /**
     * Both booleans start false, so a fresh instance asks for no loading box and no login until
     * the setters are called.
     */
    private boolean loading;//是否需要显示加载框

    private boolean login;//是否需要登录 true-需要登录

    public Map<String, String> getParam() {
        return param;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    /**
     * Keeps the given map reference, not a copy.
     */
    public void setParam(Map<String, String> param) {
        this.param = param;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
