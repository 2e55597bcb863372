/*
 * Presenter that binds a SignEmptyView to an activity and declares SignPlanCallback, with no
 * members of its own beyond the constructor passing both to ActivityPresenter.
 */
package com.velrania.user.sign.presenter;

import android.app.Activity;

import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.sign.contract.SignEmptyView;
import com.velrania.user.sign.contract.SignPlanCallback;

public class SignPlanDetailPresenter extends ActivityPresenter<SignEmptyView> implements SignPlanCallback {
    public SignPlanDetailPresenter(Activity activity, SignEmptyView signEmptyView) {
        super(activity, signEmptyView);
    }
}
