/*
 * Handles the user's answer on the scan-login prompt. The constructor reads the ScanResultVO from
 * the launching intent. cancel and confirm send its code and key through ScanCancelApi or
 * ScanLoginApi, and confirm also sends the stored login key. On a 200 reply either action finishes
 * CaptureActivity and CaptureLoginActivity. Otherwise ResponseErrorHandler shows the error and the
 * prompt stays open.
 */
package com.velrania.user.presenter.login;

import android.app.Activity;

import com.dorvabex.app.AppManager;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.home.entity.ScanResultVO;
import com.velrania.user.module.login.ui.CaptureActivity;
import com.velrania.user.module.login.ui.CaptureLoginActivity;
import com.velrania.user.account.api.ScanCancelApi;
import com.velrania.user.account.api.ScanLoginApi;
import com.velrania.user.view.login.ScanLoginPresenter;
import com.velrania.user.view.login.ScanLoginView;

/**
 * Unlike the other login presenters, this one does not extend ActivityPresenter and keeps its own
 * activity and view fields.
 */
public class ScanLoginPresenterImpl implements ScanLoginPresenter {
    private Activity activity;
    private ScanLoginView view;
    /**
     * The scan result is read once at construction and shared by cancel and confirm.
     */
    private ScanResultVO scanResult;

    /**
     * view.init() runs before the scan result is read, so the view is set up even if the extra is
     * absent.
     */
    public ScanLoginPresenterImpl(Activity activity, ScanLoginView view) {
        this.activity = activity;
        this.view = view;
        this.view.init();
        // The launching intent must carry a ScanResultVO under "DATA". Both actions dereference
        // it, and a null here would fail only when the user taps.
        this.scanResult = (ScanResultVO) activity.getIntent()
                .getSerializableExtra("DATA");
    }

    @Override
    public void cancel() {
        ScanCancelApi.scanCancel(activity, view, true, scanResult.getCode(),
                scanResult.getKey(), new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> resp) {
                        // A non-200 reply leaves the capture screens open so the user can try
                        // again.
                        if (resp.getCode() != 200) {
                            ResponseErrorHandler.handle(activity, resp);
                        } else {
                            // Finishing both capture activities ends the scan flow on a successful
                            // cancel.
                            AppManager.getInstance().finishActivities(CaptureActivity.class,
                                    CaptureLoginActivity.class);
                        }
                    }
                });

    }

    @Override
    public void confirm() {
        // The login key is read at tap time, not in the constructor, so it reflects the current
        // session.
        String loginKey = UserSession.getLoginKey(activity);
        ScanLoginApi.scanLogin(activity, view, true, scanResult.getCode(),
                scanResult.getKey(), loginKey, new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> resp) {
                        if (resp.getCode() != 200) {
                            ResponseErrorHandler.handle(activity, resp);
                        } else {
                            AppManager.getInstance().finishActivities(CaptureActivity.class,
                                    CaptureLoginActivity.class);
                        }
                    }
                });
    }
}
