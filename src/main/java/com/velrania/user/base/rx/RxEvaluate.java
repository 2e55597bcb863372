/*
 * Event object that carries only its code, with no further data.
 */
package com.velrania.user.base.rx;

import com.velrania.user.base.bean.XybRxBean;

public class RxEvaluate extends XybRxBean {

    public RxEvaluate(int what) {
        super(what);
    }
}
