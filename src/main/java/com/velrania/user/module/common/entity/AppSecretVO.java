/*
 * Reply holder for a single appsecret string, which can be read only through its getter.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;

public class AppSecretVO implements Serializable {

    private String appsecret;

    public String getAppsecret() {
        return appsecret;
    }
}
