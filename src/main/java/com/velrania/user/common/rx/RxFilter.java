/*
 * Carries an action code and at most one selected item.
 */
package com.velrania.user.common.rx;

import com.velrania.user.base.BaseRx;
import com.dorvabex.bean.Id8NameVO;

/**
 * 筛选回传
 */
public class RxFilter extends BaseRx {

    /**
     * Null when built with the action-only constructor.
     */
    private Id8NameVO data;

    public RxFilter(int action) {
        super(action);
    }

    public RxFilter(int action, Id8NameVO data) {
        super(action);
        this.data = data;
    }

    public Id8NameVO getData() {
        return data;
    }

    public void setData(Id8NameVO data) {
        this.data = data;
    }
}
