/*
 * Serves one announcement detail screen through two endpoints and reports back to the view it was
 * built with. loadDetail fetches an announcement by id and hands the data to setDetail. markRead
 * sends an id to MsgIdActionApi and calls setOk. Both callbacks pass any response code other than
 * 200 to ResponseErrorHandler, and the view then hears nothing from that request.
 */
package com.velrania.user.msg.presenter;

import android.app.Activity;

import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.api2.AnnouncementDetailApi;
import com.velrania.user.api2.MsgIdActionApi;
import com.velrania.user.msg.contract.AnnouncementDetailPresenter;
import com.velrania.user.msg.contract.AnnouncementDetailView;
import com.velrania.user.module.msg.entity.AnnouncementDetailVO;
import com.velrania.user.notification.PushNotificationHelper;

/**
 * 通知公告详情
 */
public class AnnouncementDetailPresenterImpl implements AnnouncementDetailPresenter {

    private Activity activity;
    private AnnouncementDetailView view;

    public AnnouncementDetailPresenterImpl(Activity activity, AnnouncementDetailView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void loadDetail(String msgId) {
        AnnouncementDetailApi.getAnnouncementDetail(activity, view, true, msgId,
                new HttpCallback<XybJavaResponseBean<AnnouncementDetailVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<AnnouncementDetailVO> response) {
                if (response.getCode() != 200) {
                    ResponseErrorHandler.handleError(activity, response);
                } else {
                    view.setDetail(response.getData());
                    // The unread message count is refreshed only on a 200 response, right after
                    // the view has received the detail.
                    PushNotificationHelper.refreshUnreadMsgCount(activity, view);
                }
            }
        });
    }

    @Override
    public void markRead(String id) {
        MsgIdActionApi.requestMsgIdAction(activity, view, true, id,
                new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> response) {
                        // setOk is the view's only sign that marking read worked. A non-200 code
                        // goes to the error handler instead.
                        if (response.getCode() != 200) {
                            ResponseErrorHandler.handleError(activity, response);
                        } else {
                            view.setOk();
                        }
                    }
                });
    }

}
