/*
 * Event object with no payload: only the code is passed on.
 */
package com.velrania.user.base.rx;

import com.velrania.user.base.bean.XybRxBean;

public class RxFeedback extends XybRxBean {
    public RxFeedback(int what) {
        super(what);
    }
}
