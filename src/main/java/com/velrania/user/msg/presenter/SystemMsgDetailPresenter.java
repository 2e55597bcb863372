/*
 * Loads one system message detail whenever onKeywordChanged is called, passing the keyword string
 * to SystemMsgDetailApi with progress shown. A 200 code puts the returned data in the view and
 * then refreshes the unread message count. Any other code goes to ResponseErrorHandler, and the
 * view is left unchanged.
 */
package com.velrania.user.msg.presenter;

import android.app.Activity;

import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.notification.PushNotificationHelper;
import com.velrania.user.api2.SystemMsgDetailApi;
import com.velrania.user.msg.contract.MsgSearchPresenter;
import com.velrania.user.msg.contract.SystemMsgDetailView;
import com.velrania.user.module.msg.entity.SystemMsgDetailVO;

public class SystemMsgDetailPresenter implements MsgSearchPresenter {

    private Activity activity;
    private SystemMsgDetailView view;

    public SystemMsgDetailPresenter(Activity activity, SystemMsgDetailView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onKeywordChanged(String keyword) {
        SystemMsgDetailApi.loadSystemMsgDetail(activity, view, true, keyword, new HttpCallback<XybJavaResponseBean<SystemMsgDetailVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<SystemMsgDetailVO> response) {
                // This checks the code in the response body, not the HTTP status. onError is not
                // overridden, so transport failures never reach this branch.
                if(response.getCode()!=200){
                    ResponseErrorHandler.handle(activity, response);
                } else {
                    view.setDetail(response.getData());
                    PushNotificationHelper.refreshUnreadMsgCount(activity, view);
                }
            }
        });
    }
}
