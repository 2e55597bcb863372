/*
 * Carries an action code and, optionally, another user's uid, which stays null with the
 * action-only constructor.
 */
package com.velrania.user.common.rx;

import com.velrania.user.base.BaseRx;

public class RxUser extends BaseRx {
    private String otherUid;

    public RxUser(int action) {
        super(action);
    }

    public RxUser(int action, String otherUid) {
        super(action);
        this.otherUid = otherUid;
    }

    public String getOtherUid() {
        return otherUid;
    }

    public void setOtherUid(String otherUid) {
        this.otherUid = otherUid;
    }
}
