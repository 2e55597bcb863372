/*
 * Runs the sign-in screen for one punch-in plan: it shows the user's position on a map, fetches
 * the plan's sign detail once a location fix arrives, and lets the user sign in or update a sign.
 * The chain runs in a fixed order: onCreateView calls initMap, the map calls activate, the
 * location client fires onLocationChanged, and loadSignDetail then calls showClockInfo,
 * updateSignState and drawFence. The fields location, signDetail, signable, address, latitude and
 * longitude are filled by that chain, and later submissions read them. A sign that is out of range
 * can go to SignReportActivity, and an OK result from it reloads the detail.
 */
package com.velrania.user.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.ListViewInScroll;
import com.dorvabex.weight.MyDigitalClock;
import com.velrania.user.R;
import com.velrania.user.activity.SignReportActivity;
import com.velrania.user.adapter.SignRecordAdapter;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.PunchInPlan;
import com.velrania.user.bean.SignDetail2;
import com.velrania.user.bean.SignDetailV3;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.SignApi;
import com.velrania.user.net.SignInApi;
import com.velrania.user.net.UpdateSignApi;
import com.velrania.user.rx.SignEvent;
import com.velrania.user.view.ConfirmDialog;
import com.dorvabex.weight.LoadingDialog;

import java.util.ArrayList;

/**
 * Acts as the map's LocationSource, so the map asks it for positions through activate. It is also
 * the AMapLocationListener that receives each fix from the location client.
 */
public class SignFragment extends BaseFragment implements View.OnClickListener, AMapLocationListener,
        LocationSource {

    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.bmapView)
    MapView bmapView;
    /**
     * The AMap taken from bmapView in initMap. It is null again after onDestroyView, which lets
     * the next view set up its map from scratch.
     */
    private AMap mapView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.lly_time)
    LinearLayout lly_time;
    @BindView(R.id.lvis)
    ListViewInScroll lvis;
    @BindView(R.id.tv_sign_title)
    TextView tv_sign_title;
    @BindView(R.id.digitalClock)
    MyDigitalClock digitalClock;
    @BindView(R.id.lly_sign)
    LinearLayout lly_sign;
    @BindView(R.id.tv_sign_pro)
    TextView tv_sign_pro;
    @BindView(R.id.lly_sign_layout)
    LinearLayout lly_sign_layout;

    private SignRecordAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so showClockInfo clears and refills it in
     * place rather than replacing it.
     */
    private ArrayList<SignDetail2> records = new ArrayList<>();

    private AMapLocationClient locationClient;
    /**
     * Given by the map in activate. updateSignState pushes the fix to it only after the sign
     * detail loads, so the map marker moves only then. onLocationChanged treats a null listener as
     * a failed fix.
     */
    private LocationSource.OnLocationChangedListener mapLocationListener;
    /**
     * The last successful fix from onLocationChanged. It is null until the first successful
     * callback arrives.
     */
    private AMapLocation location;

    /**
     * The last detail with states 0 from the server. submitSign, updateSign and both report
     * dialogs read its clock_info.
     */
    private SignDetailV3 signDetail;

    private PunchInPlan plan;

    /**
     * Chosen by updateSignState, either from the fix or from the post's address. It is shown in
     * tv_location and sent with every sign request.
     */
    private String address;

    /**
     * Copied from the fix in every branch of updateSignState, even when the post's address is
     * used. These are the coordinates that get submitted.
     */
    private double latitude;
    private double longitude;

    /**
     * Set by updateSignState. When true, a sign click submits straight away; when false, a confirm
     * dialog appears first. The value is also sent to the server.
     */
    private boolean signable = false;

    /**
     * Created only when the plan is valid, so showLoading and hideLoading do nothing for an
     * invalid plan.
     */
    private LoadingDialog loadingDialog;

    /**
     * Rejects a null plan with a RuntimeException. The plan is stored under "DATA", which is the
     * key onCreateView reads back.
     */
    public static SignFragment newInstance(PunchInPlan plan) {
        if (plan == null) throw new RuntimeException("签到计划数据为null");

        SignFragment fragment = new SignFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", plan);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sign, null);
        ButterKnife.bind(this, v);

        plan = (PunchInPlan) getArguments().getSerializable("DATA");

        // With a missing plan or an empty plan id, initMap is skipped. The map is then never given
        // this fragment as its location source, so no fix and no server request ever happen.
        if (plan == null || !StringUtils.isNotEmpty(plan.getPlan_id())) {
            tv_location.setText("数据错误，请返回刷新计划列表再重试");
            ToastUtils.showShort(getContext(), "数据错误，请返回刷新计划列表再重试");
        } else {
            loadingDialog = new LoadingDialog(getContext());
            showLoading();
            initMap(savedInstanceState);
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the listener and the client lets activate build a fresh client for the next
        // view, because activate creates one only while locationClient is null.
        mapLocationListener = null;
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;

        // Each view owns its own MapView, so it is destroyed with the view and the map is set
        // up again for the next one.
        bmapView.onDestroy();
        bmapView = null;
        mapView = null;
        // Reset so that the circle is drawn again on the new view's map.
        fenceDrawn = false;

        if(null != loadingDialog && loadingDialog.isShowing()) hideLoading();
    }

    private void initMap(Bundle savedInstanceState) {
        // MapView must receive onCreate with the saved state before getMap. The rest of its
        // lifecycle is forwarded in onSaveInstanceState, onPause, onResume and onDestroyView.
        bmapView.onCreate(savedInstanceState);

        // The map is set up once per view.
        if (mapView == null) {
            mapView = bmapView.getMap();
            // Zoom level 14 is applied once, when the map is first set up.
            mapView.moveCamera(CameraUpdateFactory.zoomTo(14));
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.qiandao_map_direction_icon));
            myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
            myLocationStyle.strokeWidth(0.0f);// 设置圆形的边框粗细

            mapView.setMyLocationStyle(myLocationStyle);
            // Registering this fragment as the source and enabling my-location makes the map call
            // activate, and that call starts the first fix.
            mapView.setLocationSource(this);
            mapView.setMyLocationEnabled(true);
            // 设置默认定位按钮是否显示，非必需设置。
            mapView.getUiSettings().setMyLocationButtonEnabled(true);
        }

        // The adapter's update action goes through checkAndSign, and its refresh action re-runs
        // locating just like the refresh icon.
        adapter = new SignRecordAdapter(getContext(), records, true);
        adapter.setActionListener(new SignRecordAdapter.ActionListener() {

            @Override
            public void onUpdateSign() {
                checkAndSign();
            }

            @Override
            public void onRefresh() {
                startLocating();
            }
        });

        lvis.setAdapter(adapter);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The sign area stays hidden until updateSignState decides what to show. The client is
        // stopped because it is set up for a single fix per start.
        lly_sign_layout.setVisibility(View.GONE);
        locationClient.stopLocation();

        if (aMapLocation != null) {
            // A fix counts only when its error code is 0 and the map listener still exists. A
            // code-0 fix that arrives after the listener is cleared falls through to the generic
            // failure message.
            if (mapLocationListener != null && aMapLocation.getErrorCode() == 0) {
                location = aMapLocation;
                loadSignDetail();
            } else {
                // Codes 12 and 13 get the permission hint, and every other code gets the refresh
                // hint. Each failure path hides the loading dialog itself, because loadSignDetail,
                // which would hide it, is never reached.
                if (aMapLocation.getErrorCode() == 12 || aMapLocation.getErrorCode() == 13) {
                    tv_location.setText("定位失败，请检查定位权限");
                    ToastUtils.showShort(getContext(), "定位失败，请检查定位权限");
                    hideLoading();
                } else {
                    tv_location.setText("定位失败，请刷新");
                    ToastUtils.showShort(getContext(), "定位失败，请刷新");
                    hideLoading();
                }
            }
        } else {
            tv_location.setText("定位失败，请刷新");
            ToastUtils.showShort(getContext(), "定位失败，请刷新");
            hideLoading();
        }
    }

    private void loadSignDetail() {
        SignApi.request(getContext(), UserSession.getUserId(getContext()), plan.getPlan_id(), new
                ResponseCallback<BaseResponse<SignDetailV3>>(getContext(), false) {

                    @Override
                    public void onResponse(BaseResponse<SignDetailV3> response) {
                        super.onResponse(response);

                        // Only states 0 is used; every other value shows the server-error message
                        // and hides the sign area.
                        switch (response.getStates()) {

                            case 0:
                                signDetail = response.getData();

                                // Both clock_info and post_info must be present. showClockInfo
                                // runs first because it sets clockedOut, which updateSignState
                                // reads when it decides whether to show the sign area.
                                if (signDetail != null && signDetail.getClock_info() != null &&
                                        signDetail.getPost_info() != null) {
                                    showClockInfo(signDetail.getClock_info());
                                    updateSignState(signDetail.getClock_info(), signDetail.getPost_info());
                                    drawFence(signDetail.getPost_info());

                                } else {
                                    ToastUtils.showShort(getContext(), "服务器错误，请重试或联系客服");
                                    tv_location.setText("服务器错误，请重试或联系客服");
                                    lly_sign_layout.setVisibility(View.GONE);
                                }

                                break;

                            default:
                                ToastUtils.showShort(getContext(), "服务器错误，请重试或联系客服");
                                tv_location.setText("服务器错误，请重试或联系客服");
                                lly_sign_layout.setVisibility(View.GONE);
                                break;
                        }

                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        ToastUtils.showShort(getContext(), "数据获取失败，请重试");
                        tv_location.setText("数据获取失败，请重试");
                        lly_sign_layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The loading dialog opened for locating is dismissed here rather than in
                        // onResponse or onError.
                        hideLoading();
                    }
                });
    }

    /**
     * Decides signable, the button look and the address from post_info. With compare 1, state 0 is
     * always signable; any other state compares the straight-line distance to the post against
     * getDistance. With any other compare, clock 0 is never signable and any other clock is.
     * Example: post distance 200 and the fix 350 away gives 350 > 200, so it is not signable and
     * the title changes; a fix exactly 200 away still counts as inside.
     */
    private void updateSignState(SignDetailV3.ClockInfo clockInfo, SignDetailV3.PostInfo postInfo) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        if (postInfo.getCompare() == 1) {
            if (postInfo.getState() == 0) {
                signable = true;

                lly_sign.setBackgroundResource(R.drawable.sign_btn_bg);
                tv_sign_pro.setText("已进入签到范围");
                address = location.getAddress();
            } else {
                LatLng mapPoint1 = new LatLng(location.getLatitude(), location.getLongitude());
                LatLng mapPoint2 = new LatLng(postInfo.getLat(), postInfo.getLng());

                // calculateLineDistance measures the straight line between the fix and the post's
                // lat/lng, in metres as a float.
                if (AMapUtils.calculateLineDistance(mapPoint1, mapPoint2) > postInfo
                        .getDistance()) {
                    signable = false;

                    lly_sign.setBackgroundResource(R.drawable
                            .sign_btn_bg_error);
                    tv_sign_pro.setText("当前不在签到范围");
                    tv_sign_title.setText("外勤签到");
                    address = location.getAddress();
                } else {
                    signable = true;

                    lly_sign.setBackgroundResource(R.drawable.sign_btn_bg);
                    tv_sign_pro.setText("已进入签到范围");
                    address = postInfo.getAddress();
                }
            }
        } else {
            if (postInfo.getClock() == 0) {
                signable = false;

                lly_sign.setBackgroundResource(R.drawable
                        .sign_btn_bg_error);
                tv_sign_pro.setText("当前不在签到范围");
                tv_sign_title.setText("外勤签到");
                address = location.getAddress();

            } else {
                signable = true;

                lly_sign.setBackgroundResource(R.drawable.sign_btn_bg);
                tv_sign_pro.setText("已进入签到范围");

                // Within this signable branch, state 0 keeps the fix's address, and any other
                // state uses the post's address.
                if (postInfo.getState() == 0) {
                    address = location.getAddress();
                } else {
                    address = postInfo.getAddress();
                }
            }
        }

        // An empty or null address is treated as a failed fix: the map marker is not moved and the
        // sign area stays hidden.
        if (StringUtils.isNotEmpty(address)) {
            if (mapLocationListener != null) {
                mapLocationListener.onLocationChanged(location);
            }

            tv_location.setText(address);

            // Once both records exist (status 0), the sign area is hidden, leaving only the record
            // list.
            if (!clockedOut) {
                lly_sign_layout.setVisibility(View.VISIBLE);
            } else {
                lly_sign_layout.setVisibility(View.GONE);
            }
        } else {
            tv_location.setText("定位失败，请刷新");
            ToastUtils.showShort(getContext(), "定位失败，请刷新");
            lly_sign_layout.setVisibility(View.GONE);
        }
    }

    /**
     * The fence circle is added at most once per map view. Later reloads do not redraw it, even if
     * post_info changes.
     */
    private boolean fenceDrawn;

    private void drawFence(SignDetailV3.PostInfo postInfo) {
        // Drawn only for state 1, the same state in which updateSignState checks distance. The
        // circle's centre and radius are the post's lat/lng and distance. Setting the flag first
        // means later reloads skip the circle.
        if (!fenceDrawn && mapView != null && postInfo != null && postInfo.getState() == 1) {
            fenceDrawn = true;

            mapView.addCircle(new CircleOptions()
                    .center(new LatLng(postInfo.getLat(), postInfo.getLng()))
                    .radius(postInfo.getDistance())
                    .strokeColor(0xAA6EA7FC) //边框颜色
                    .fillColor(0xAA91BDFE)   //填充颜色
                    .strokeWidth(1));
        }
    }

    /**
     * Set by showClockInfo: status 0 sets it true, and 1 or 2 set it false. Any other status
     * leaves the previous value in place.
     */
    private boolean clockedOut = false;

    /**
     * Rebuilds the list from scratch. Status 0 adds the in and out records; status 1 adds only the
     * in record and switches the title to the clock-out label; status 2 adds none and switches to
     * the clock-in label. Any other status leaves the list empty and the title unchanged.
     */
    private void showClockInfo(SignDetailV3.ClockInfo clockInfo) {
        if (clockInfo != null) {
            records.clear();

            switch (clockInfo.getStatus()) {

                case 0:
                    clockedOut = true;
                    addClockInRecord(clockInfo);
                    addClockOutRecord(clockInfo);
                    break;

                case 1:
                    clockedOut = false;
                    tv_sign_title.setText("下班签到");
                    addClockInRecord(clockInfo);
                    break;

                case 2:
                    clockedOut = false;
                    tv_sign_title.setText("上班签到");
                    break;
            }

            adapter.notifyDataSetChanged();
        }
    }

    private void addClockInRecord(SignDetailV3.ClockInfo clockInfo) {
        // The date and weekday row appears only with an in record, so status 2 never shows it.
        lly_time.setVisibility(View.VISIBLE);
        tv_time.setText(clockInfo.getDate() + " " + clockInfo.getWeek());

        SignDetail2 inrecord = new SignDetail2();
        inrecord.setTag("上");
        inrecord.setTime(clockInfo.getIn_time());
        inrecord.setAddress(clockInfo.getIn_address());
        inrecord.setStatue(clockInfo.getIn_status());
        inrecord.setReason(clockInfo.getIn_status_desc());
        records.add(inrecord);
    }

    /**
     * Always called after addClockInRecord, which keeps the list in the order in, then out.
     */
    private void addClockOutRecord(SignDetailV3.ClockInfo clockInfo) {
        SignDetail2 outrecord = new SignDetail2();
        outrecord.setTag("下");
        outrecord.setTime(clockInfo.getOut_time());
        outrecord.setAddress(clockInfo.getOut_address());
        outrecord.setStatue(clockInfo.getOut_status());
        outrecord.setReason(clockInfo.getOut_status_desc());
        records.add(outrecord);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // bmapView is null after onDestroyView, and state can still be saved after that point.
        if (bmapView != null) bmapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        bmapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        bmapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // onDestroy runs after onDestroyView, which normally has already destroyed the map.
        if (bmapView != null) {
            bmapView.onDestroy();
            bmapView = null;
        }
        super.onDestroy();
    }

    /**
     * Does nothing while no client exists, that is, before activate or after onDestroyView. The
     * restarted single fix comes back through onLocationChanged.
     */
    private void startLocating() {
        if (null != locationClient) {
            showLoading();
            tv_location.setText("正在定位...");
            locationClient.startLocation();
        }
    }

    @Override
    @OnClick({R.id.iv_refresh, R.id.lly_sign})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_refresh:
                startLocating();
                break;

            case R.id.lly_sign:
                onSignClicked();
                break;

            default:
                break;
        }
    }

    /**
     * When signable is true, the sign is sent straight away. Otherwise a dialog offers two
     * choices: reporting a reason, which opens SignReportActivity with the fix and the server's
     * clock date and status, or confirming, which submits anyway with signable false.
     */
    private void onSignClicked() {
        if (signable) {
            submitSign();
        } else {
            View inflate = View.inflate(getContext(), R.layout.view_sign_error, null);
            new ConfirmDialog.Builder(getContext()).setContentView(inflate).setPositiveButton("报告原因", new DialogInterface
                    .OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    Intent signReport = new Intent(getContext(), SignReportActivity.class);
                    signReport.putExtra("ID", plan.getPlan_id());
                    signReport.putExtra("LAT", location.getLatitude());
                    signReport.putExtra("LON", location.getLongitude());
                    signReport.putExtra("ADDR_STR", location.getAddress());
                    signReport.putExtra("CLOCK_DATE", signDetail.getClock_info().getDate());
                    signReport.putExtra("CLOCK_STATUS", signDetail.getClock_info().getStatus());
                    // The request code 0x75 is the one onActivityResult matches.
                    startActivityForResult(signReport, 0x75);
                }
            }).setNegativeButton("确认签到", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    submitSign();
                }
            }).create().show();
        }
    }

    /**
     * Sends the coordinates and address chosen by updateSignState, an empty string, signable, and
     * the server's clock date and status. No loading dialog is shown here, unlike in updateSign.
     */
    private void submitSign() {
        String clockDate = signDetail.getClock_info().getDate();
        int clockStatus = signDetail.getClock_info().getStatus();

        SignInApi.request(getContext(), UserSession.getUserId(getContext()), plan.getPlan_id(), latitude, longitude, address, "",
                signable, clockDate, clockStatus, new
                        ResponseCallback<BaseResponse<String>>(getContext(), false) {

                            @Override
                            public void onResponse(BaseResponse<String> response) {
                                super.onResponse(response);

                                // States 0 reloads the detail and notifies others; states 1 and 3
                                // show their own toasts; any other value is silent.
                                switch (response.getStates()) {

                                    case 0:
                                        loadSignDetail();
                                        // Other subscribers to the "SIGN_EVENT" key learn that a
                                        // sign happened.
                                        RxBus.getInstance().post("SIGN_EVENT", new SignEvent(1));
                                        break;

                                    case 1:
                                        ToastUtils.showLong(getContext(), "签到失败，请重试。");
                                        break;

                                    case 3:
                                        ToastUtils.showLong(getContext(), "已签到，请刷新。");
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onError(okhttp3.Call call, Exception e) {
                                super.onError(call, e);
                            }
                        });
    }

    /**
     * Reached from the adapter's update action. It needs a fix first. Unlike onSignClicked, the
     * report dialog always sends clock status 1 plus CLOCK_REFRESH, and a confirm goes through
     * updateSign.
     */
    private void checkAndSign() {
        if (location != null) {
            if (signable) {
                updateSign();
            } else {
                View inflate = View.inflate(getContext(), R.layout.view_sign_error, null);
                new ConfirmDialog.Builder(getContext()).setContentView(inflate).setPositiveButton("报告原因", new
                        DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent signReport = new Intent(getContext(), SignReportActivity.class);
                        signReport.putExtra("ID", plan.getPlan_id());
                        signReport.putExtra("LAT", location.getLatitude());
                        signReport.putExtra("LON", location.getLongitude());
                        signReport.putExtra("ADDR_STR", location.getAddress());
                        signReport.putExtra("CLOCK_DATE", signDetail.getClock_info().getDate());
                        signReport.putExtra("CLOCK_STATUS", 1);
                        signReport.putExtra("CLOCK_REFRESH", true);
                        startActivityForResult(signReport, 0x75);
                    }
                }).setNegativeButton("确认签到", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        updateSign();
                    }
                }).create().show();
            }
        } else {
            ToastUtils.showShort(getContext(), "定位失败，请刷新！");
        }
    }

    /**
     * Always sends clock status 1. Any states other than 0 shows the update-failed toast, and the
     * loading dialog opened here is closed in onFinish.
     */
    private void updateSign() {
        showLoading();

        String clockDate = signDetail.getClock_info().getDate();

        UpdateSignApi.request(getContext(), UserSession.getUserId(getContext()), plan.getPlan_id(), latitude, longitude, address,
                "", signable, clockDate, 1, new
                        ResponseCallback<BaseResponse<String>>(getContext(), false) {

                            @Override
                            public void onResponse(BaseResponse<String> response) {
                                super.onResponse(response);

                                switch (response.getStates()) {
                                    case 0:
                                        loadSignDetail();
                                        RxBus.getInstance().post("SIGN_EVENT", new SignEvent(1));
                                        break;

                                    default:
                                        ToastUtils.showLong(getContext(), "更新打卡失败，请重试。");
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                hideLoading();
                            }
                        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the report request 0x75 with RESULT_OK reloads and posts the sign event; every
        // other result is ignored.
        switch (requestCode) {

            case 0x75:
                if (resultCode == Activity.RESULT_OK) {
                    loadSignDetail();
                    RxBus.getInstance().post("SIGN_EVENT", new SignEvent(1));
                }
                break;
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mapLocationListener = onLocationChangedListener;

        if (locationClient == null) {
            locationClient = new AMapLocationClient(getContext());
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置单次定位
            locationOption.setOnceLocationLatest(true);
            // 设置是否需要显示地址信息
            locationOption.setNeedAddress(true);
            // 主动扫描WiFi
            locationOption.setWifiActiveScan(true);
            // 不允许模拟定位
            locationOption.setMockEnable(false);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            tv_location.setText("正在定位...");
            locationClient.startLocation();
        }
    }

    /**
     * Left empty: the client is stopped after each fix in onLocationChanged and destroyed in
     * onDestroyView.
     */
    @Override
    public void deactivate() {
    }

    private void showLoading() {
        // Checking for null and for the current state makes repeated or unmatched calls harmless,
        // including when the dialog was never created.
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
