/*
 * Event bean that pairs an XybRxBean code with an optional GoBackVO, which stays null when the
 * code-only constructor is used.
 */
package com.velrania.user.base.rx;

import com.velrania.user.base.bean.XybRxBean;
import com.velrania.user.module.web.entity.GoBackVO;

public class RxWeb extends XybRxBean {

    private GoBackVO goBackVO;

    public RxWeb(int code) {
        super(code);
    }

    public RxWeb(int code, GoBackVO goBackVO) {
        super(code);
        this.goBackVO = goBackVO;
    }

    public GoBackVO getGoBackVO() {
        return goBackVO;
    }

    public void setGoBackVO(GoBackVO goBackVO) {
        this.goBackVO = goBackVO;
    }
}
