/*
 * Event object carrying a code and an optional selected-day string, kept exactly as the sender
 * formatted it. Nothing here parses it.
 */
package com.velrania.user.base.rx;

import com.velrania.user.base.bean.XybRxBean;

public class RxSelectDay extends XybRxBean {

    private String selectDayStr;

    public RxSelectDay(int what) {
        super(what);
    }

    public RxSelectDay(int what, String selectDayStr) {
        super(what);
        this.selectDayStr = selectDayStr;
    }

    public String getSelectDayStr() {
        return selectDayStr;
    }

    public void setSelectDayStr(String selectDayStr) {
        this.selectDayStr = selectDayStr;
    }
}
