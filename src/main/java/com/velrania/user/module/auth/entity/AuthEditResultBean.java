/*
 * Carries a single authState flag, which reads false until setAuthState stores true.
 */
package com.velrania.user.module.auth.entity;

import java.io.Serializable;

public class AuthEditResultBean implements Serializable {
    private boolean authState;

    public boolean isAuthState() {
        return authState;
    }

    public void setAuthState(boolean authState) {
        this.authState = authState;
    }
}
