/*
 * Handles the auto sign-in screen's callbacks. onSuccess opens SelectDaysActivity with a title and
 * the current days string. onResult stores the on/off choice and the days in the app config
 * preferences and then closes the activity. Both methods work only on the activity and view given
 * to the constructor.
 */
package com.velrania.user.setting.presenter;

import android.app.Activity;
import android.content.Intent;

import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.setting.contract.PostSettingView;
import com.velrania.user.setting.contract.ResultCallback;
import com.velrania.user.module.set.ui.SelectDaysActivity;

public class AutoSignPresenter implements ResultCallback {
    private Activity activity;
    private PostSettingView view;

    public AutoSignPresenter(Activity activity, PostSettingView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSuccess(String dayeOfWeek) {
        Intent intent = new Intent(activity, SelectDaysActivity.class);
        intent.putExtra("TITLE", activity.getString(R.string.sign_date_set));
        intent.putExtra("DATA", dayeOfWeek);
        activity.startActivity(intent);
    }

    @Override
    public void onResult(boolean enabled, String dayOfWeek) {
        // Enabling needs a non-empty days string; on null or empty it only shows a toast, saves
        // nothing and leaves the activity open.
        if (enabled) { // 选中时判断
            if (StringUtils.isNullOrEmpty((CharSequence) dayOfWeek)) {
                view.toast("请选择签到日期");
            } else {
                // The flag and the days are two separate puts, each keyed by appending the current
                // uid so every account keeps its own setting.
                SharedPrefsUtil.put(activity, Constants.APP_CONFIG_FILE,
                        PrefKeys.AUTO_SIGN + UserSession.getUid(activity), true);
                SharedPrefsUtil.put(activity, Constants.APP_CONFIG_FILE,
                        PrefKeys.AUTO_SIGN_DAYS + UserSession.getUid(activity), dayOfWeek);
                view.toast("自动签到已开启");
                activity.finish();
            }
        } else {
            // Disabling ignores the dayOfWeek argument and stores the fixed string "[1,2,3,4,5]"
            // as the days, so a later read returns that rather than the last selection.
            SharedPrefsUtil.put(activity, Constants.APP_CONFIG_FILE,
                    PrefKeys.AUTO_SIGN + UserSession.getUid(activity), false);
            SharedPrefsUtil.put(activity, Constants.APP_CONFIG_FILE,
                    PrefKeys.AUTO_SIGN_DAYS + UserSession.getUid(activity), "[1,2,3,4,5]");
            view.toast("自动签到已关闭");
            activity.finish();
        }
    }


}
