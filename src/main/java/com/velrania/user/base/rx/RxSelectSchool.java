/*
 * Event object carrying a code and optionally one selected Id8NameVO. When built with the code
 * alone, getSelectData returns null until the setter is used.
 */
package com.velrania.user.base.rx;

import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.base.bean.XybRxBean;

public class RxSelectSchool extends XybRxBean {
    private Id8NameVO selectData;

    public RxSelectSchool(int what) {
        super(what);
    }

    public RxSelectSchool(int what, Id8NameVO selectData) {
        super(what);
        this.selectData = selectData;
    }

    public Id8NameVO getSelectData() {
        return selectData;
    }

    public void setSelectData(Id8NameVO selectData) {
        this.selectData = selectData;
    }
}
