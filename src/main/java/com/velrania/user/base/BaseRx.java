/*
 * Event base that hands its event type to XybRxBean unchanged.
 */
package com.velrania.user.base;

import com.velrania.user.base.bean.XybRxBean;

/**
 * The name the common.rx events use for the RxBus event base, {@link XybRxBean}.
 */
public class BaseRx extends XybRxBean {

    public BaseRx(int eventType) {
        super(eventType);
    }
}
