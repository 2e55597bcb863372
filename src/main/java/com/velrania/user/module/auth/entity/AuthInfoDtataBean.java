/*
 * Wraps a single AuthInfoBean as data; getData returns null until setData runs.
 */
package com.velrania.user.module.auth.entity;

import java.io.Serializable;

public class AuthInfoDtataBean implements Serializable{
    private AuthInfoBean data;

    public AuthInfoBean getData() {
        return data;
    }

    public void setData(AuthInfoBean data) {
        this.data = data;
    }
}
