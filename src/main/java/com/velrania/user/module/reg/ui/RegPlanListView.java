/*
 * The plan list screen's contract: three calls switch which filter tab looks open, and two set the
 * chosen school year and term.
 */
package com.velrania.user.module.reg.ui;

import com.dorvabex.base.mvp.BaseListView;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.reg.entity.RegPlanVO;

/**
 * 报名计划列表: the two filter tabs (school year, term), the mask under an open tab, and the plans.
 */
public interface RegPlanListView extends BaseListView<RegPlanVO> {

    /** The school-year tab is open. */
    void updataSchoolYearSs();

    /** The term tab is open. */
    void updataTermSs();

    /** No tab is open. */
    void restoreView();

    /**
     * The choice arrives as an Id8NameVO, so the screen gets both the id and the name to show.
     */
    void setShoolYear(Id8NameVO schoolYear);

    void setTerm(Id8NameVO term);
}
