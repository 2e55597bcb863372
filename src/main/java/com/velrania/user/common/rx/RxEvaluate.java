/*
 * Carries only its action code, with no other data.
 */
package com.velrania.user.common.rx;

import com.velrania.user.base.BaseRx;

public class RxEvaluate extends BaseRx {

    public RxEvaluate(int action) {
        super(action);
    }

}
