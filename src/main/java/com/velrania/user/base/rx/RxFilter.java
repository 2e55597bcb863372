/*
 * Event object carrying a code and, optionally, one selected Id8NameVO, which stays null when only
 * the code is given.
 */
package com.velrania.user.base.rx;

import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.base.bean.XybRxBean;

public class RxFilter extends XybRxBean {
    private Id8NameVO data;

    public RxFilter(int what) {
        super(what);
    }

    public RxFilter(int what, Id8NameVO data) {
        super(what);
        this.data = data;
    }

    public Id8NameVO getData() {
        return data;
    }

    public void setData(Id8NameVO data) {
        this.data = data;
    }
}
