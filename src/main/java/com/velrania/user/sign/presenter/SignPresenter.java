/*
 * Drives the sign-in screen: it loads the default plan, then the detail for that plan's trainee,
 * then runs AMap location and gives the view a matched address before a punch is submitted or
 * updated. State moves through fields in a fixed order. setClockEnabled or showPlanVO fills
 * planDefaultVO, which setLocationEnabled needs for the trainee id. setLocationEnabled fills
 * signDetail, postInfo and clockInfo, which startLocation and every location callback read, and
 * onLocationSuccess fills location and locationAddress, which showLoading, showClockType and both
 * submit paths read. Each screen update branches on the detail's clock rule type, 0 or 1.
 */
package com.velrania.user.sign.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.dorvabex.utils.CommonUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.CustomDialogNew;
import com.velrania.user.R;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.rx.RxPracticeList;
import com.velrania.user.base.rx.RxSignEvent;
import com.velrania.user.base.utils.AMapLocationHelper;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.set.ui.SignNotificationActivity;
import com.velrania.user.module.sign.entity.LocaitonState8Address;
import com.velrania.user.module.sign.entity.PlanDefaultVO;
import com.velrania.user.module.sign.entity.SignDetailVO;
import com.velrania.user.module.sign.entity.SignPlanDefaultBean;
import com.velrania.user.module.sign.ui.SignPlanListActivity;
import com.velrania.user.module.sign.ui.SignReportActivity;
import com.velrania.user.module.sign.util.SignLocationHelper;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;
import com.velrania.user.sign.contract.SignClockView;
import com.velrania.user.sign.contract.SignDetailView;
import com.velrania.user.sign.request.PunchClockRequest;
import com.velrania.user.sign.request.PunchClockTraineeRequest;
import com.velrania.user.sign.request.SignDetailRequest;
import com.velrania.user.sign.request.SignPlanDefaultV2Request;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 打卡操作类
 */
public class SignPresenter extends ActivityPresenter<SignDetailView> implements SignClockView {
    /**
     * Latest detail from setLocationEnabled; its clock rule type picks which view methods
     * startLocation and the location callbacks call, so it must be loaded before either runs.
     */
    private SignDetailVO signDetail;
    /**
     * Post and clock parts of signDetail, replaced together with it; postInfo feeds address
     * matching, and clockInfo supplies the date and status sent with a punch.
     */
    private SignDetailVO.PostInfo postInfo;
    private SignDetailVO.ClockInfo clockInfo;
    private AMapLocationHelper locationHelper;
    /**
     * Last successful fix and its matched address stay null until onLocationSuccess runs, and the
     * submit, update, showLoading and showClockType paths dereference them.
     */
    private AMapLocation location;
    private SignPlanDefaultBean signPlanDefault;
    /**
     * Clock entry of the default plan, set by setClockEnabled or showPlanVO; its trainee id keys
     * the detail fetch, both punch requests and the plan list screen.
     */
    private PlanDefaultVO planDefaultVO;
    private LocaitonState8Address locationAddress;


    public SignPresenter(final Activity activity, final SignDetailView baseView) {
        super(activity, baseView);
        // The helper and its listener are set up once per presenter; startLocation later starts it
        // and onDestroy releases it.
        initLocation(activity);
    }

    /**
     * 初始化 高德 定位
     * @param activity 上下文参数
     */
    private void initLocation(final Activity activity) {
        locationHelper = new AMapLocationHelper(activity);
        locationHelper.setListener(new AMapLocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(AMapLocation amapLocation) {
                location = amapLocation;
                // 根据获取的定位 和 岗位信息 解析地址匹配的状态
                locationAddress = SignLocationHelper.buildLocationState(amapLocation, postInfo);
                // Rule type 0 shows location and time, type 1 shows address and status; any other
                // value updates nothing, although location and locationAddress are still stored.
                switch (signDetail.getClockRuleType()) {
                    case 0: {
                        baseView.showClockLocation(clockInfo, locationAddress);
                        baseView.showClockTime(clockInfo);
                    }
                    break;
                    case 1: {
                        baseView.showClockAddress(clockInfo, locationAddress);
                        baseView.showClockStatus(clockInfo);
                    }
                    break;
                }
            }

            @Override
            public void onLocationFailed() {
                // If system location is on, the failure is treated as a permission problem and the
                // permission dialog is shown; otherwise the location service dialog is shown.
                if (CommonUtils.isLocationEnabled(SignPresenter.this.activity)) {
                    CommonUtils.showLocationPermissionDialog(SignPresenter.this.activity);
                } else {
                    CommonUtils.showLocationServiceDialog(SignPresenter.this.activity);
                }
                // Code 4 goes to the view, for type 0 through showPostCount and for type 1 through
                // showClockInfoAt with clockInfo; permission denial sends 3 and a stopped service
                // sends 5 along the same two paths.
                switch (signDetail.getClockRuleType()) {
                    case 0: {
                        // 定位失败
                        baseView.showPostCount(4);
                        baseView.showClockTime(clockInfo);
                    }
                    break;
                    case 1: {
                        baseView.showClockInfoAt(clockInfo, 4);
                        baseView.showClockStatus(clockInfo);
                    }
                    break;
                }
            }

            @Override
            public void onPermissionDenied() {
                // locationAddress is not touched here, so a later showLoading still uses whatever
                // an earlier fix left, or null.
                switch (signDetail.getClockRuleType()) {
                    case 0: {
                        baseView.showPostCount(3);
                        baseView.showClockTime(clockInfo);
                    }
                    break;
                    case 1: {
                        baseView.showClockInfoAt(clockInfo, 3);
                        baseView.showClockStatus(clockInfo);
                    }
                    break;
                }
            }

            @Override
            public void onServiceStopped() {
                // Unlike onLocationFailed, no dialog is shown before code 5 is sent.
                switch (signDetail.getClockRuleType()) {
                    case 0: {
                        baseView.showPostCount(5);
                        baseView.showClockTime(clockInfo);
                    }
                    break;
                    case 1: {
                        baseView.showClockInfoAt(clockInfo, 5);
                        baseView.showClockStatus(clockInfo);
                    }
                    break;
                }
            }
        });
    }

    /**
     * 释放定位资源
     */
    @Override
    public void onDestroy() {
        locationHelper.destroy();
    }


    /**
     * 开始定位
     */
    @Override
    public void startLocation() {
        // Needs signDetail from setLocationEnabled; the view shows the remark for type 0 or the
        // clock info for type 1 before location starts, and results then arrive through the
        // listener set in initLocation.
        switch (signDetail.getClockRuleType()) {
            case 0: {
                baseView.showClockRemark(clockInfo);
            }
            break;
            case 1: {
                baseView.showClockInfo(clockInfo);
            }
            break;
        }
        locationHelper.start();
    }


    /**
     * 提交签到
     */
    private void submitSign() {
        // An empty matched address stops the punch with a toast asking to relocate; the sign
        // button is left as it is.
        if (StringUtils.isNullOrEmpty(locationAddress.getAddress())) {
            baseView.toast("签到地址为空，请重新定位");
            return;
        }
        // Sent without a dialog, using the plan's trainee id, coordinates and adcode from the last
        // fix, the matched address and its state, and the date and status from clockInfo.
        PunchClockRequest.submitPunchClock(activity, baseView, false, UserSession.getUid(activity), planDefaultVO.getTraineeId(),
                location.getLatitude(), location.getLongitude(), locationAddress.getAddress(), "", locationAddress.getLocaitonState(),
                clockInfo.getDate(), clockInfo.getStatus(), null, location.getAdCode(), new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onResponse(final Request request) {
                        super.onResponse(request);
                        // The sign button is disabled once the response callback runs; the non-200
                        // and error paths below turn it back on.
                        baseView.setSignBtn(false);
                    }

                    @Override
                    public void onSuccess(final XybJavaResponseBean<Object> bean) {
                        if (bean.getCode() == 200) {
                            // Reloads the detail quietly so the view shows the new punch; that
                            // reload's onStart turns the sign button back on.
                            setLocationEnabled(false);
                            //签到成功
                            RxBus.getInstance().post("PRACTICE_LIST_EVENT", new RxPracticeList(1));
                            RxSignEvent signEvent = new RxSignEvent(1, planDefaultVO);
                            RxBus.getInstance().post("SIGN_EVENT", signEvent);
                            // The key joins the constant with the uid, so each user has their own
                            // flag; it defaults to true, so the settings prompt appears only on
                            // the first success and the flag is then stored as false.
                            final String key = PrefKeys.SIGN_FIRST + UserSession.getUid(activity);
                            if (SharedPrefsUtil.getBoolean2(activity, Constants.APP_CONFIG_FILE, key, true)) {
                                showOutside();
                                SharedPrefsUtil.putBoolean2(activity, Constants.APP_CONFIG_FILE, key, false);
                            } else {
                                baseView.toastNew(R.string.sign_successful, R.string.empty, 0);
                            }
                        } else {
                            ResponseErrorHandler.handleError(activity, bean);
                            baseView.setSignBtn(true);
                        }
                    }

                    @Override
                    public void onError(final Call call, final Exception e) {
                        super.onError(call, e);
                        baseView.setSignBtn(true);
                    }
                });
    }


    /**
     * 提交 修改打卡记录
     * @param status 打卡状态
     */
    private void updateSign(final int status) {
        if (StringUtils.isNullOrEmpty(locationAddress.getAddress())) {
            baseView.toast("签到地址为空，请重新定位");
            return;
        }
        // Unlike submitSign, this request shows a dialog, sends the chosen status instead of
        // clockInfo's, and leaves the sign button alone.
        PunchClockTraineeRequest.submitPunchClockTrainee(activity, baseView, true, UserSession.getUid(activity), planDefaultVO.getTraineeId(),
                location.getLatitude(), location.getLongitude(), locationAddress.getAddress(), "", locationAddress.getLocaitonState(),
                clockInfo.getDate(), status, "", location.getAdCode(), new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(final XybJavaResponseBean<Object> bean) {
                        if (bean.getCode() == 200) {
                            // A successful update also reloads the detail without a dialog.
                            setLocationEnabled(false);
                            baseView.toast(R.string.update_successful);
                        } else {
                            ResponseErrorHandler.handleError(activity, bean);
                        }
                    }
                });
    }


    @Override
    public void showLoading() {
        // A locaiton state of 0 submits at once; any other state opens the report screen with
        // hasLocation true and type 0 and sends no punch.
        if (locationAddress.getLocaitonState() == 0) {
            submitSign();
        } else {
            showClockResult(true, 0);
        }
    }

    /**
     * 获取默认签到计划
     * @param showDialog 显示dialog
     */
    @Override
    public void setClockEnabled(boolean showDialog) {
        SignPlanDefaultV2Request.fetchSignPlanDefaultV2(activity, baseView, showDialog, UserSession.getUid(activity), new HttpCallback<XybJavaResponseBean<SignPlanDefaultBean>>() {

            @Override
            public void onSuccess(XybJavaResponseBean<SignPlanDefaultBean> bean) {
                // On 200 the bean's data is stored even when null; null data clears
                // signPlanDefault but leaves planDefaultVO and the view as they were.
                if (bean.getCode() == 200) {
                    signPlanDefault = bean.getData();
                    if (signPlanDefault != null) {
                        planDefaultVO = signPlanDefault.getClockVo();
                        baseView.showPlanDefault(signPlanDefault);
                    }
                } else {
                    ResponseErrorHandler.handleError(activity, bean);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }
        });
    }


    /**
     * 获取签到信息 岗位信息、打卡记录等
     * @param showDialog 显示dialog
     */
    @Override
    public void setLocationEnabled(final boolean showDialog) {

        // planDefaultVO must already be set, by setClockEnabled or showPlanVO, to supply the
        // trainee id.
        SignDetailRequest.fetchSignDetail(activity, baseView, showDialog, UserSession.getUid(activity), planDefaultVO.getTraineeId(), new HttpCallback<XybJavaResponseBean<SignDetailVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<SignDetailVO> bean) {

                if (bean.getCode() == 200) {
                    // As with the plan, null data replaces signDetail with null while postInfo and
                    // clockInfo keep their older values.
                    signDetail = bean.getData();
                    if (signDetail != null) {
                        // 解析岗位、打卡信息
                        postInfo = signDetail.getPostInfo();
                        clockInfo = signDetail.getClockInfo();

                        baseView.showDetail(signPlanDefault, planDefaultVO, signDetail, signDetail.getClockRuleType(), postInfo, clockInfo);

                    }
                } else {
                    ResponseErrorHandler.handleError(activity, bean);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // Every detail load, including the reload after a punch, turns the sign button on
                // as it starts.
                baseView.setSignBtn(true);
            }
        });
    }

    @Override
    public void showHelp() {
        WebActivity.startActivity(activity, "帮助说明", ServerUrls.punchInHelpUrl, true);
    }


    /**
     * 提示前往签到提醒设置
     */
    @Override
    public void showOutside() {
        // The positive button opens the notification settings screen and the negative one only
        // closes; both dismiss the dialog.
        new CustomDialogNew.Builder(activity)
                .setTitle(R.string.open_sign_pro)
                .setMessage(R.string.open_sign_pro_des)
                .setPositiveButton(R.string.go_set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent it = new Intent(activity, SignNotificationActivity.class);
                        activity.startActivity(it);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.not_set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 打开签到计划列表
     */
    @Override
    public void showTime() {
        Intent itTime = new Intent(activity, SignPlanListActivity.class);
        // The plan list screen receives the trainee id under the extra key ID.
        itTime.putExtra("ID", planDefaultVO.getTraineeId());
        activity.startActivity(itTime);
    }

    @Override
    public void showVisible() {
        WebActivity.startActivity(activity, UrlConfig.studentUrl + "enrolllist", false);
    }


    /**
     * 常见问题
     */
    @Override
    public void showYear() {
        // Builds a WebInfo with the problem url and the localized title and passes it under the
        // extra key DATA, instead of calling WebActivity.startActivity as the other help links do.
        Intent itWeb = new Intent(activity, WebActivity.class);
        WebInfo webInfo = new WebInfo();
        webInfo.setUrl(ServerUrls.punchInProblemUrl);
        webInfo.setTitle(activity.getString(R.string.common_qa));
        itWeb.putExtra("DATA", webInfo);
        activity.startActivity(itWeb);
    }


    @Override
    public void showClockType(final int type) {
        // With state 0, a dialog either updates directly, using the given type as the status, or
        // opens the report screen without location as type 1; any other state opens the report
        // screen with location as type 1. Example: state 0 with 直接签到 and type 2 calls
        // updateSign(2).
        if (locationAddress.getLocaitonState() == 0) {
            new CustomDialogNew.Builder(activity)
                    .setTitle(R.string.are_you_sure_you_want_to_update_the_clocking_record)
                    .setPositiveButton("直接签到", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            updateSign(type);
                        }
                    }).setNegativeButton("备注签到", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    showClockResult(false, 1);
                }
            }).create().show();
        } else {
            showClockResult(true, 1);
        }
    }


    @Override
    public void showClockPlan(SignPlanDefaultBean planDefaultBean) {
        // Lets the view hand in plan state without a fetch, filling the same fields that
        // setClockEnabled fills.
        signPlanDefault = planDefaultBean;
    }

    @Override
    public void showPlanVO(PlanDefaultVO planDefaultVO) {
        this.planDefaultVO = planDefaultVO;
    }

    @Override
    public void showClockResult(boolean hasLocation, int type) {
        // The title is the field-sign string when a location is used and the note-sign string
        // otherwise; the report screen also gets the current post, clock and plan entries.
        String title = hasLocation ? activity.getString(R.string.field_sign) : activity.getString(R.string.note_sign);
        SignReportActivity.startActivity(activity, title, type, postInfo, clockInfo,planDefaultVO);
    }
}
