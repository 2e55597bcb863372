/*
 * Event object carrying a code plus either an InsPersonVO or an InsOrderDateVO. Each constructor
 * sets at most one of them, so a receiver reads the one that matches the code and finds the other
 * null. The setters can fill both on the same event.
 */
package com.velrania.user.base.rx;

import com.velrania.user.base.bean.XybRxBean;
import com.velrania.user.module.insurance.entity.InsOrderDateVO;
import com.velrania.user.module.insurance.entity.InsPersonVO;

public class RxIns extends XybRxBean {

    private InsPersonVO insPerson;
    private InsOrderDateVO insOrderDate;

    public RxIns(int what) {
        super(what);
    }

    public RxIns(int what, InsPersonVO insPerson) {
        super(what);
        this.insPerson = insPerson;
    }

    public RxIns(int what, InsOrderDateVO insOrderDate) {
        super(what);
        this.insOrderDate = insOrderDate;
    }

    public InsOrderDateVO getInsOrderDate() {
        return insOrderDate;
    }

    public InsPersonVO getInsPerson() {
        return insPerson;
    }

    public void setInsOrderDate(InsOrderDateVO insOrderDate) {
        this.insOrderDate = insOrderDate;
    }

    public void setInsPerson(InsPersonVO insPerson) {
        this.insPerson = insPerson;
    }
}
