/*
 * Holds a single access_token, which can be read only through its getter.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;

public class TokenVO implements Serializable {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
