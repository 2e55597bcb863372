/*
 * Event object carrying a code and an optional PlanDefaultVO. The plan is null when the object is
 * built with the code alone, and the setter can attach one later.
 */
package com.velrania.user.base.rx;

import com.velrania.user.base.bean.XybRxBean;
import com.velrania.user.module.sign.entity.PlanDefaultVO;

public class RxPracticeList extends XybRxBean{

    private PlanDefaultVO planDefaultVO;

    public RxPracticeList(int what) {
        super(what);
    }

    public RxPracticeList(int what, PlanDefaultVO planDefaultVO) {
        super(what);
        this.planDefaultVO = planDefaultVO;
    }

    public PlanDefaultVO getPlanDefaultVO() {
        return planDefaultVO;
    }

    public void setPlanDefaultVO(PlanDefaultVO planDefaultVO) {
        this.planDefaultVO = planDefaultVO;
    }
}
