/*
 * On start, sets the view up, reads the advertisement id from the Activity's intent under "ID",
 * and requests it through AdDetailRequest with the current uid. A response with code 200 passes
 * its data to the view; any other code goes to ResponseErrorHandler.
 */
package com.velrania.user.module.web.presenter;

import android.app.Activity;

import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.http.request.AdDetailRequest;
import com.velrania.user.module.web.entity.WebBdAdDetail;
import com.velrania.user.module.web.ui.WebBdAdDetailView;

/**
 * Loads the advertisement whose id the opener put under "ID" and hands it to the view.
 */
public class WebBdAdDetailPresenter implements WebPresenter {

    private Activity activity;
    private WebBdAdDetailView view;

    public WebBdAdDetailPresenter(Activity activity, WebBdAdDetailView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void start() {
        // initView runs before the request is made, so it always comes before updataWeb.
        view.initView();
        // A missing extra gives null, which is passed on to the request as it is.
        String advertisementId = activity.getIntent().getStringExtra("ID");
        AdDetailRequest.loadAdDetail(activity, view, true, UserSession.getUid(activity), advertisementId, new HttpCallback<XybJavaResponseBean<WebBdAdDetail>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<WebBdAdDetail> response) {
                // Only code 200 counts as success; a 500, for example, goes to
                // ResponseErrorHandler with the activity.
                if (response.getCode() == 200) {
                    view.updataWeb(response.getData());
                } else {
                    ResponseErrorHandler.handleError(activity, response);
                }
            }
        });
    }
}
