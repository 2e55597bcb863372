/*
 * Drives a notification settings screen through the ActivityPresenter base, which supplies
 * activity and baseView. dismissProgress opens SignNotificationActivity. showError fetches the
 * notification setting again and pushes it into the view. setClockTimes saves a practice time for
 * the current uid and reports the result back to the view by list position.
 */
package com.velrania.user.setting.presenter;

import android.app.Activity;
import android.content.Intent;

import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.set.api.NotificationSettingApi;
import com.velrania.user.set.api.PracticeSettingRequest;
import com.velrania.user.setting.contract.ClockResultListener;
import com.velrania.user.setting.contract.NotificationSettingView;
import com.velrania.user.module.set.entity.NotificationSettingVO;
import com.velrania.user.module.set.ui.SignNotificationActivity;

import okhttp3.Call;

public class NotificationSettingPresenter extends ActivityPresenter<NotificationSettingView> implements ClockResultListener {

    public NotificationSettingPresenter(Activity activity, NotificationSettingView baseView) {
        super(activity, baseView);
    }

    /**
     * Starts SignNotificationActivity with no extras; no progress indicator is touched here.
     */
    @Override
    public void dismissProgress() {

        // 跳转到签到通知
        Intent intent = new Intent(activity, SignNotificationActivity.class);
        activity.startActivity(intent);


    }

    @Override
    public void showError() {
        // 刷新设置状态
        NotificationSettingApi.fetchNotificationSetting(activity, baseView, true, true,
                new HttpCallback<XybJavaResponseBean<NotificationSettingVO>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<NotificationSettingVO> response) {
                        // Only code 200 updates the view; any other code goes to
                        // ResponseErrorHandler and the displayed setting stays as it was.
                        if (response.getCode() == 200) {
                            baseView.setNotificationSetting(response.getData());
                        } else {
                            ResponseErrorHandler.handleError(activity, response);
                        }
                    }
                });
    }

    /**
     * position is never sent to the server; it is captured so the callback can tell the view which
     * row succeeded or failed, and the time values are echoed back only on code 200.
     */
    @Override
    public void setClockTimes(final int position, final int hour, final int minute, final int second) {
        PracticeSettingRequest.savePracticeSetting(activity, baseView, false, UserSession.getUid(activity),
                hour, minute, second, new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> response) {
                        if (response.getCode() == 200) {
                            baseView.setPostResponseSuccess(position, hour, minute, second);
                        } else {
                            baseView.setPostResponseError(position);
                            ResponseErrorHandler.handleError(activity, response);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // The base onError runs first, then the row at position is reported as
                        // failed, the same as for a non-200 code.
                        super.onError(call, e);
                        baseView.setPostResponseError(position);
                    }
                });
    }

}
