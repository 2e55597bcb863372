/*
 * Submits a location-based sign-in for a plan, optionally with one photo, and closes the screen
 * when the server accepts it. The location callback decides whether to upload a picture first,
 * then hands everything to doSubmit. doSubmit picks one of two punch-clock endpoints by type. On
 * success it broadcasts a sign event on the RxBus so other screens can refresh. A failed location
 * lookup opens a help web page instead.
 */
package com.velrania.user.sign.presenter;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.dorvabex.oss.ImageUploader;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.rx.RxSignEvent;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.sign.entity.LocaitonState8Address;
import com.velrania.user.module.sign.entity.PlanDefaultVO;
import com.velrania.user.module.sign.entity.SignDetailVO;
import com.velrania.user.module.web.ui.WebActivity;
import com.velrania.user.sign.contract.SignButtonView;
import com.velrania.user.sign.contract.SignLocationCallback;
import com.velrania.user.sign.request.PunchClockRequest;
import com.velrania.user.sign.request.PunchClockTraineeRequest;

import java.util.ArrayList;

import okhttp3.Request;

public class SignInPresenter extends ActivityPresenter<SignButtonView> implements SignLocationCallback {
    public SignInPresenter(Activity activity, SignButtonView signButtonView) {
        super(activity, signButtonView);
    }

    @Override
    public void onLocationError() {
        // The help page explains location failures; no submission is tried.
        WebActivity.startActivity(activity, "帮助说明", ServerUrls.punchInHelpUrl, true);

    }

    @Override
    public void onLocationResult(AMapLocation location, int type, PlanDefaultVO planBean, SignDetailVO.ClockInfo clockInfo, LocaitonState8Address locaitonState8Address, String text, ArrayList<ResumeDetailVO.ImgInfo> imgList) {
        // A null location ends the call silently, with no request and no change to the button.
        if (location != null) {
            if (imgList != null && imgList.size() > 0) {
                // The button is set before the upload starts; only the upload's success callback
                // is handled, so a failed upload never reaches doSubmit.
                baseView.setSignBtn(false);
                // Only the first image is uploaded even when the list holds more.
                String pictureUrl = imgList.get(0).getUrl();
                // Upload the first picture, then submit with its uploaded address
                ImageUploader.uploadImage(activity, baseView, UserSession.getUid(activity), "sign", pictureUrl, new ImageUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String picture) {
                        doSubmit(type, location, planBean, clockInfo, locaitonState8Address, text, picture);
                    }
                });
            } else {
                doSubmit(type, location, planBean, clockInfo, locaitonState8Address, text, null);
            }
        }
    }

    /**
     * Type 0 and type 1 share the same arguments and callbacks and differ only in endpoint and
     * loading flag; any other type sends nothing.
     */
    private void doSubmit(final int type, AMapLocation location, final PlanDefaultVO planBean, SignDetailVO.ClockInfo clockInfo, LocaitonState8Address locaitonState8Address, String text, String picture) {
        if (type == 0) {
            // An empty address stops the submission before any network call, with a prompt to
            // locate again.
            if (StringUtils.isNullOrEmpty(locaitonState8Address.getAddress())) {
                baseView.toast("签到地址为空，请重新定位");
                return;
            }

            // The loading flag is false here, while the type 1 path passes true.
            PunchClockRequest.submitPunchClock(activity, baseView, false,
                    UserSession.getUid(activity),
                    planBean.getTraineeId(),
                    location.getLatitude(),
                    location.getLongitude(),
                    locaitonState8Address.getAddress(),
                    text,
                    locaitonState8Address.getLocaitonState(),
                    clockInfo.getDate(),
                    clockInfo.getStatus(),
                    picture,
                    location.getAdCode(),
                    new HttpCallback<XybJavaResponseBean<Object>>() {
                        // Button state is set in onStart and again in onResponse, so it follows
                        // the request lifecycle whatever the result.
                        @Override
                        public void onResponse(Request response) {
                            super.onResponse(response);
                            baseView.setSignBtn(false);
                        }

                        @Override
                        public void onSuccess(XybJavaResponseBean<Object> bean) {
                            if (bean.getCode() != 200) {
                                ResponseErrorHandler.handle(activity, bean);
                            } else {
                                // Event code 4 with the plan lets subscribers on "SIGN_EVENT"
                                // refresh that plan; the activity then finishes.
                                RxSignEvent event = new RxSignEvent(4, planBean);
                                RxBus.getInstance().post("SIGN_EVENT", event);
                                activity.finish();
                            }
                        }

                        // The loading dialog is dismissed as the request starts, so the image
                        // upload's loading state does not stay on screen.
                        @Override
                        public void onStart() {
                            super.onStart();
                            baseView.setSignBtn(true);
                            baseView.dissLoading();
                        }
                    });
        } else if (type == 1) {
            if (StringUtils.isNullOrEmpty(locaitonState8Address.getAddress())) {
                baseView.toast("签到地址为空，请重新定位");
                return;
            }

            // Same flow as type 0, but through the trainee endpoint and with loading shown.
            PunchClockTraineeRequest.submitPunchClockTrainee(activity, baseView, true,
                    UserSession.getUid(activity),
                    planBean.getTraineeId(),
                    location.getLatitude(),
                    location.getLongitude(),
                    locaitonState8Address.getAddress(),
                    text,
                    locaitonState8Address.getLocaitonState(),
                    clockInfo.getDate(),
                    clockInfo.getStatus(),
                    picture,
                    location.getAdCode(),
                    new HttpCallback<XybJavaResponseBean<Object>>() {
                        @Override
                        public void onResponse(Request response) {
                            super.onResponse(response);
                            baseView.setSignBtn(false);
                        }

                        @Override
                        public void onSuccess(XybJavaResponseBean<Object> bean) {
                            if (bean.getCode() != 200) {
                                ResponseErrorHandler.handle(activity, bean);
                            } else {
                                RxSignEvent event = new RxSignEvent(4, planBean);
                                RxBus.getInstance().post("SIGN_EVENT", event);
                                activity.finish();
                            }
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            baseView.setSignBtn(true);
                            baseView.dissLoading();
                        }
                    });
        }
    }
}
