/*
 * Backs the screen that creates or edits one sign-in notification. setSignNotification opens
 * SelectDaysActivity with the given title and days string. setSignNotificationDetail turns the
 * chosen days into seven 0/1 flags and saves them with an "hour:minute" time for the current uid.
 * On success it posts RxMsg(4) on the "MSG_EVENT" bus and then finishes the activity.
 */
package com.velrania.user.setting.presenter;

import android.app.Activity;
import android.content.Intent;

import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxMsg;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.set.api.SignNotificationRequest;
import com.velrania.user.setting.contract.SettingsView;
import com.velrania.user.setting.contract.SignNotificationCallback;
import com.velrania.user.module.set.entity.SignNotificationSettingVO;
import com.velrania.user.module.set.ui.SelectDaysActivity;

import java.util.List;

public class SignNotificationEditPresenter implements SignNotificationCallback {
    private Activity activity;
    private SettingsView view;

    public SignNotificationEditPresenter(Activity activity, SettingsView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void setSignNotification(String dayeOfWeek, String title) {
        Intent intent = new Intent(activity, SelectDaysActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("DATA", dayeOfWeek);
        activity.startActivity(intent);
    }

    @Override
    public void setSignNotificationDetail(String hour, String minute, String daysOfWeek, SignNotificationSettingVO vo) {
        // A null or empty days string stops with a toast, so no request is made.
        if (StringUtils.isNullOrEmpty((CharSequence) daysOfWeek)) {
            view.toast(R.string.please_select_the_cycle);
        } else {
            boolean day1 = false;
            boolean day2 = false;
            boolean day3 = false;
            boolean day4 = false;
            boolean day5 = false;
            boolean day6 = false;
            boolean day7 = false;
            // Each parsed value from 1 to 7 sets its flag; other values fall through the switch,
            // duplicates set the same flag again, and a null list leaves all seven false. If
            // parseDays returns [1, 3, 5], the flags sent are 1,0,1,0,1,0,0.
            List<Integer> dayList = ResponseErrorHandler.parseDays(daysOfWeek);
            if (dayList != null) {
                for (Integer day : dayList) {
                    switch (day) {
                        case 1:
                            day1 = true;
                            break;
                        case 2:
                            day2 = true;
                            break;
                        case 3:
                            day3 = true;
                            break;
                        case 4:
                            day4 = true;
                            break;
                        case 5:
                            day5 = true;
                            break;
                        case 6:
                            day6 = true;
                            break;
                        case 7:
                            day7 = true;
                            break;
                    }
                }
            }
            // hour and minute are joined exactly as given, with no padding, so "8" and "5" become
            // "8:5".
            String time = hour + ":" + minute;
            // A null vo sends a null id and an enabled value of 1; an existing vo keeps its id and
            // its current enabled state.
            SignNotificationRequest.saveSignNotification(activity, view, true, UserSession.getUid(activity), vo == null ? null : vo.getId(),
                    vo == null || vo.isEnabled() ? 1 : 0, day1 ? 1 : 0, day2 ? 1 : 0, day3 ? 1 : 0, day4 ? 1 : 0, day5 ? 1 : 0,
                    day6 ? 1 : 0, day7 ? 1 : 0, time, new HttpCallback<XybJavaResponseBean<Object>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<Object> response) {
                            if (response.getCode() == 200) {
                                // Subscribers on "MSG_EVENT" are told of the save before the
                                // screen closes; a non-200 code leaves the activity open and only
                                // runs the error handler.
                                RxBus.getInstance().post("MSG_EVENT", new RxMsg(4));
                                activity.finish();
                            } else {
                                ResponseErrorHandler.handleError(activity, response);
                            }
                        }
                    });
        }
    }
}
