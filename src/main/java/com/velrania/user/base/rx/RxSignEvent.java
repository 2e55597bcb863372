/*
 * Event object passed through the Rx event bus that carries a numeric code to XybRxBean plus an
 * optional picture path or PlanDefaultVO payload.
 */
package com.velrania.user.base.rx;

import com.velrania.user.base.bean.XybRxBean;
import com.velrania.user.module.sign.entity.PlanDefaultVO;

public class RxSignEvent extends XybRxBean {
    /**
     * Each two-argument constructor fills only one of these two fields, and both stay null after
     * the code-only constructor until a setter is called.
     */
    private String picPath;
    private PlanDefaultVO planDefaultVO;

    public RxSignEvent(int code) {
        super(code);
    }

    public String getPicPath() {
        return picPath;
    }

    public RxSignEvent(int code, String picPath) {
        super(code);
        this.picPath = picPath;
    }
    public RxSignEvent(int code, PlanDefaultVO planDefaultVO) {
        super(code);
        this.planDefaultVO = planDefaultVO;
    }

    public PlanDefaultVO getPlanDefaultVO() {
        return planDefaultVO;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setPlanDefaultVO(PlanDefaultVO planDefaultVO) {
        this.planDefaultVO = planDefaultVO;
    }
}
