/*
 * Manages the current user's list of sign-in notifications through the ActivityPresenter base.
 * refreshList loads every entry, showing list data on 200 and the empty state on 404.
 * addSignNotification sends a request for one entry's id and, on success, passes that entry to the
 * view's delSuccess. updateSignNotification saves an entry again with new day flags but keeps its
 * stored clock time.
 */
package com.velrania.user.setting.presenter;

import android.app.Activity;

import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.set.api.SignNotificationRequest;
import com.velrania.user.set.api.SignNotificationSettingApi;
import com.velrania.user.set.api.UserItemApi;
import com.velrania.user.setting.contract.SignNotificationListView;
import com.velrania.user.setting.contract.SignNotificationListener;
import com.velrania.user.module.set.entity.SignNotificationSettingVO;

import okhttp3.Call;

import java.util.List;

public class SignNotificationListPresenter extends ActivityPresenter<SignNotificationListView> implements
        SignNotificationListener {

    public SignNotificationListPresenter(Activity activity, SignNotificationListView baseView) {
        super(activity, baseView);
    }

    @Override
    public void addSignNotification(final SignNotificationSettingVO setting) {
        // The entry's id and the current uid are sent; on code 200 the same object passed in is
        // handed to baseView.delSuccess.
        UserItemApi.requestUserItem(activity, baseView, true, UserSession.getUid(activity), setting.getId(),
                new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> response) {
                        if (response.getCode() == 200) {
                            baseView.delSuccess(setting);
                        } else {
                            ResponseErrorHandler.handleError(activity, response);
                        }
                    }
                });
    }

    @Override
    public void refreshList() {
        SignNotificationSettingApi.fetchSignNotificationSettings(activity, baseView, true,
                new HttpCallback<XybJavaResponseBean<List<SignNotificationSettingVO>>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<List<SignNotificationSettingVO>> response) {
                        // A 404 is shown as the empty state and does not reach
                        // ResponseErrorHandler; only codes other than 200 and 404 do.
                        switch (response.getCode()) {
                            case 200:
                                baseView.setListData(response.getData());
                                break;
                            case 404:
                                baseView.setListEmpty();
                                break;
                            default:
                                ResponseErrorHandler.handleError(activity, response);
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Only the base handling runs on a transport error; the view gets neither
                        // a list nor an empty-state call.
                        super.onError(call, e);
                    }
                });
    }

    @Override
    public void updateSignNotification(final String hour, final String minute, final SignNotificationSettingVO vo) {
        boolean day1 = false;
        boolean day2 = false;
        boolean day3 = false;
        boolean day4 = false;
        boolean day5 = false;
        boolean day6 = false;
        boolean day7 = false;
        // The days are parsed from the minute argument; hour is never read in this method.
        List<Integer> dayList = ResponseErrorHandler.parseDays(minute);
        // The same 1 to 7 mapping as the edit screen: a null list sends all flags as 0, and values
        // outside that range are skipped.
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
        // The time sent is vo's stored clock time, or an empty string when vo is null, so only the
        // days come from this call; the progress flag is false here, while the edit screen passes
        // true.
        SignNotificationRequest.saveSignNotification(activity, baseView, false, UserSession.getUid(activity), vo == null ?
                null : vo.getId(), vo == null || vo.isEnabled() ? 1 : 0, day1 ? 1 : 0, day2 ? 1 : 0, day3 ? 1 : 0, day4 ?
                1 : 0, day5 ? 1 : 0, day6 ? 1 : 0, day7 ? 1 : 0, vo == null ? "" : vo.getClockTime(), new
                HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> response) {
                        if (response.getCode() == 200) {
                            baseView.saveSuccess();
                        } else {
                            // The view hears of failure on any non-200 code; transport errors get
                            // only the default HttpCallback handling because onError is not
                            // overridden here.
                            baseView.saveError();
                            ResponseErrorHandler.handleError(activity, response);
                        }
                    }
                });
    }
}
