/*
 * Mutable bean for one work grid entry: a code, a display name, an icon url and a drawable
 * resource id.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

/**
 * One entry of the work grid: its code (signup, insurance, recommend_post, verify, clock, draft, evaluate,
 * resume), name, icon url and the placeholder drawable.
 */
public class WorkVO implements Serializable {

    /**
     * code is a plain String with no constants here, so matching on it must use the exact text of
     * the values listed above.
     */
    private String code;
    private String name;
    private String icon;
    /**
     * An int, so it reads 0 until set.
     */
    private int resourceId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

}
