/*
 * Event bean that pairs an XybRxBean code with an optional other-user id, which stays null when
 * only the code is given.
 */
package com.velrania.user.base.rx;

import com.velrania.user.base.bean.XybRxBean;

public class RxUser extends XybRxBean {
    private String otherUid;

    public RxUser(int code) {
        super(code);
    }

    public String getOtherUid() {
        return otherUid;
    }

    public RxUser(int code, String otherUid) {
        super(code);
        this.otherUid = otherUid;
    }

    public void setOtherUid(String otherUid) {
        this.otherUid = otherUid;
    }
}
