/*
 * Carries the server's Android update notice as read-only fields: the version code and name, the
 * release notes, the prompt and force flags, and the package address.
 */
package com.velrania.user.module.set.entity;

import java.io.Serializable;

/**
 * There are no setters, so every field keeps its default (0, null or false) unless a reflective
 * parser fills it.
 */
public class VersionInfoVO implements Serializable {

    private int androidVersion;//版本号
    private String androidVersionName;
    private String androidContent;//更新内容
    private boolean androidAlert;//是否提示更新
    private boolean androidForceUpdate;//是否强制更新
    private String updateUrl;//安装包地址

    public int getAndroidVersion() {
        return androidVersion;
    }

    public String getAndroidVersionName() {
        return androidVersionName;
    }

    public String getAndroidContent() {
        return androidContent;
    }

    public boolean isAndroidAlert() {
        return androidAlert;
    }

    public boolean isAndroidForceUpdate() {
        return androidForceUpdate;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
