/*
 * Binds a ClockSettingView to an activity through the ActivityPresenter base and implements
 * SettingsBase, with no behaviour beyond the constructor.
 */
package com.velrania.user.setting.presenter;

import android.app.Activity;

import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.setting.contract.ClockSettingView;
import com.velrania.user.setting.contract.SettingsBase;

public class SignDaysPresenter extends ActivityPresenter<ClockSettingView> implements SettingsBase {

    public SignDaysPresenter(Activity activity, ClockSettingView view) {
        super(activity, view);
    }
}
