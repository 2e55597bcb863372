/*
 * Reads the plan from the launching intent and hands it to the view once, at construction; nothing
 * is kept afterwards.
 */
package com.velrania.user.module.reg.presenter;

import android.app.Activity;
import android.content.Context;

import com.velrania.user.module.reg.entity.RegPlanVO;
import com.velrania.user.module.reg.ui.RegProView2;

/**
 * The plan that RegPlanListActivity puts under "DATA" goes to the view's init, which makes one
 * tab per practice form of the plan.
 */
public class RegProPresenterImpl3 implements RegProPresenter3 {

    public RegProPresenterImpl3(Context context, RegProView2 view) {
        // The context must be an Activity or the cast throws, and a missing extra reaches init as
        // null.
        RegPlanVO plan = (RegPlanVO) ((Activity) context).getIntent().getSerializableExtra("DATA");
        view.init(plan);
    }
}
