/*
 * Carries only its action code, with no other data.
 */
package com.velrania.user.common.rx;

import com.velrania.user.base.BaseRx;

public class RxSignEvent extends BaseRx {

    public RxSignEvent(int action) {
        super(action);
    }

}
