/*
 * Loads a detail record over HTTP and forwards it to the view. loadDetail calls
 * PreachMeetingDetailApi with the activity, the view, the progress flag and the id. The callback
 * sends a non-200 response to ResponseErrorHandler. When data is present, it reports the bean's
 * posts to BuriedDataReporter and then hands the bean to setDetail with the caller's bReflush
 * flag.
 */
package com.velrania.user.preachmeeting.presenter;

import android.app.Activity;

import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.preach.api.PreachMeetingDetailApi;
import com.velrania.user.preachmeeting.contract.PreachMeetingDetailPresenter;
import com.velrania.user.preachmeeting.contract.PreachMeetingDetailView;
import com.velrania.user.module.buried_data.tracking.BuriedDataReporter;
import com.velrania.user.module.preach_meeting.entity.PreachMeetingDetailBean;

public class PreachMeetingDetailPresenterImpl extends ActivityPresenter<PreachMeetingDetailView> implements PreachMeetingDetailPresenter {

    public PreachMeetingDetailPresenterImpl(Activity activity, PreachMeetingDetailView baseView) {
        super(activity, baseView);
    }

    /**
     * bReflush is final so the anonymous callback can capture it; it is passed through untouched
     * to setDetail.
     */
    @Override
    public void loadDetail(String id, boolean isShowPd, final boolean bReflush) {
        PreachMeetingDetailApi.getPreachMeetingDetail(activity, this.baseView,
                isShowPd, id,
                new HttpCallback<XybJavaResponseBean<PreachMeetingDetailBean>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<PreachMeetingDetailBean> bean) {
                        if (bean.getCode() != 200) {
                            ResponseErrorHandler.handle(activity, bean);
                        } else {
                            PreachMeetingDetailBean tData = bean.getData();
                            // A 200 response with null data ends silently, with no exposure report
                            // and no setDetail call.
                            if (tData != null) {
                                BuriedDataReporter.getInstance(activity).reportPostExpose(tData.getPosts());
                                PreachMeetingDetailPresenterImpl.this.baseView.setDetail(tData, bReflush);
                            }
                        }
                    }
                });
    }
}
