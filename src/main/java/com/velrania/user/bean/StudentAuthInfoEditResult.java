/*
 * Carries a single boolean result flag, auth_state, which reads false until setAuth_state is
 * called.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class StudentAuthInfoEditResult implements Serializable {

    private boolean auth_state;

    public boolean isAuth_state() {
        return auth_state;
    }

    public void setAuth_state(boolean auth_state) {
        this.auth_state = auth_state;
    }
}
