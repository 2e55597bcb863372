/*
 * Shows a sign-in screen that combines a map with live location, a 200-character remark box and a
 * photo grid, and passes them to a presenter when the user signs. onCreate reads the extras that
 * startActivity writes, and it builds the presenter, map, views and bus subscription only when
 * post info is present. initMap makes this activity the map's LocationSource, so the map calls
 * activate. Each location fix updates the shared location and locationState8Address fields, draws
 * the allowed range and reveals the sign button and photo grid. Photos arrive as type-2 events on
 * the "SIGN_EVENT" bus, are kept in imgInfos, and are sent with the remark when the sign button is
 * tapped.
 */
package com.velrania.user.module.sign.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.utils.AnimationHelper;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.DensityUtils;
import com.dorvabex.utils.PermissionUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.FoucsStaggeredGridLayoutManager;
import com.dorvabex.weight.MyDigitalClock;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxSignEvent;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.AMapLocationHelper;
import com.velrania.user.common.view.ImageEditText;
import com.velrania.user.sign.contract.SignButtonView;
import com.velrania.user.sign.contract.SignLocationCallback;
import com.velrania.user.sign.presenter.SignInPresenter;
import com.velrania.user.module.sign.util.SignLocationHelper;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.sign.adapter.SignImgAdapter;
import com.velrania.user.module.sign.entity.LocaitonState8Address;
import com.velrania.user.module.sign.entity.PlanDefaultVO;
import com.velrania.user.module.sign.entity.SignDetailVO;
import com.velrania.user.module.sign.view.MapContainer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class SignReportActivity extends XybActivity implements SignButtonView, LocationSource {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.amap)
    MapView mapView;
    @BindView(R.id.tv_location_distance)
    TextView tvLocationDistance;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_content)
    ImageEditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_sign_state)
    TextView tvSignState;
    @BindView(R.id.mdc_current_time)
    MyDigitalClock mdcCurrentTime;
    @BindView(R.id.rly_sign)
    RelativeLayout rlySign;
    @BindView(R.id.iv_sign_loading)
    ImageView ivSignLoading;
    @BindView(R.id.v_sign_loading)
    View vSignLoading;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.lly_location)
    LinearLayout llyLocation;
    @BindView(R.id.mapContainer)
    MapContainer mapContainer;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.rly_map)
    RelativeLayout rlyMap;
    private String title;
    private SignImgAdapter imgAdapter;
    private Observable<RxSignEvent> signEventObservable;
    /**
     * Backing list shared with imgAdapter. The bus subscriber appends to it and the delete action
     * removes from it, and each change is followed by notifyDataSetChanged so the grid matches.
     */
    private ArrayList<ResumeDetailVO.ImgInfo> imgInfos = new ArrayList<>();
    private AMapLocationHelper locationHelper;
    /**
     * Listener handed over by the map in activate. Each successful fix is forwarded to it so the
     * map draws the user's position.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    private AMap aMap;
    /**
     * Latest successful fix, null until the first one arrives. It is passed unchanged to the
     * presenter when the user signs.
     */
    private AMapLocation location;
    /**
     * Assigned only in onCreate, and only when postInfo was supplied.
     */
    private SignLocationCallback presenter;
    private int signType;
    private PlanDefaultVO planDefault;
    /**
     * Rebuilt on every successful fix from that fix and postInfo. It supplies the address text,
     * the normal/field sign state and the address handed to the camera screen, and it is null
     * until the first fix.
     */
    private LocaitonState8Address locationState8Address;
    private SignDetailVO.PostInfo postInfo;
    private SignDetailVO.ClockInfo clockInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_report);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("TITLE");
        signType = getIntent().getIntExtra("TYPE", 0);
        postInfo = (SignDetailVO.PostInfo) getIntent().getSerializableExtra("DATA");
        clockInfo = (SignDetailVO.ClockInfo) getIntent().getSerializableExtra("DATA_2");
        planDefault = (PlanDefaultVO) getIntent().getSerializableExtra("DATA_3");
        // The location callback reads postInfo's state, coordinates and range, so the screen is
        // wired up only when postInfo arrived in the intent.
        if (postInfo != null) {
            presenter = new SignInPresenter(this, this);
            initMap(savedInstanceState);
            initView();
            subscribeSignEvent();
        }
    }

    private void initView() {
        tvTitle.setText(title);
        tvRight.setText(R.string.sign_help);
        tvRight.setVisibility(View.VISIBLE);
        Date date = new Date();
        // The date row reads year.month.day, then two spaces, then the weekday name from
        // DateUtils.
        String nowTime = DateUtils.formatDate(date, "yyyy.MM.dd");
        String dayOfWeek = DateUtils.getWeekdayName(date);
        tvDate.setText(nowTime + "  " + dayOfWeek);
        // The length filter caps input at 200 characters, so the counter below never shows more
        // than 200.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String remarksString = s.toString();
                int num = remarksString.length();
                tvNum.setText(String.valueOf(num));
                // Exactly 200 turns the counter red (#FF0000), 1 to 199 uses dark grey and an
                // empty box uses light grey. For example, pasting 250 characters leaves 200, shown
                // in red, and deleting one gives "199" in #333333.
                if (num == 200) {
                    tvNum.setTextColor(Color.parseColor("#FF0000"));
                } else if (num > 0 && num < 200) {
                    tvNum.setTextColor(Color.parseColor("#333333"));
                } else {
                    tvNum.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

        // Photos are laid out in a vertical staggered grid with three columns.
        rvPic.setLayoutManager(new FoucsStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The adapter receives the same imgInfos list, so list changes made here appear once
        // notifyDataSetChanged is called.
        imgAdapter = new SignImgAdapter(activity, imgInfos, 1, this);
        rvPic.setAdapter(imgAdapter);
        imgAdapter.setItemListener(new OnItemClickListener<ResumeDetailVO.ImgInfo>() {
            @Override
            public void onItemClick(int position, ResumeDetailVO.ImgInfo item) {
                // Tapping a photo opens PhotoViewActivity with that item's URL.
                PhotoViewActivity.startActivity(context, item.getUrl());
            }
        });
        imgAdapter.setActionListener(new SignImgAdapter.ImgActionListener() {
            @Override
            public void onAddClick() {
                // Camera permission is requested first. Only on grant is TakePictureActivity
                // opened, with the current address in the "DATA" extra.
                PermissionUtils.requestPermissions(activity, PermissionUtils.CAMERA_PERMISSIONS,
                        true, getString(R.string.access_authorization),
                        getString(R.string.camera_need_access_prompt), new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                Intent intent = new Intent(context, TakePictureActivity.class);
                                intent.putExtra("DATA", locationState8Address.getAddress());
                                startActivity(intent);
                            }

                        });
            }

            @Override
            public void onDeleteClick(ResumeDetailVO.ImgInfo imgInfo) {
                // List.remove(Object) drops the first entry equal to imgInfo, and the whole grid
                // is then refreshed.
                imgInfos.remove(imgInfo);
                imgAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The extra keys must match the ones read in onCreate. postInfo, clockInfo and planDefault
     * travel as Serializable extras and are cast back on arrival.
     */
    public static void startActivity(Context activity, String title, int type, SignDetailVO.PostInfo postInfo, SignDetailVO.ClockInfo clockInfo, PlanDefaultVO planDefault) {
        Intent intent = new Intent(activity, SignReportActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("TYPE", type);
        intent.putExtra("DATA", postInfo);
        intent.putExtra("DATA_2", clockInfo);
        intent.putExtra("DATA_3", planDefault);
        activity.startActivity(intent);
    }

    private void subscribeSignEvent() {
        // The subscription is registered under "SIGN_EVENT". onDestroy unregisters it with the
        // same key and observable.
        signEventObservable = RxBus.getInstance().register("SIGN_EVENT");
        signEventObservable
                .subscribe(new Action1<RxSignEvent>() {
                    @Override
                    public void call(RxSignEvent rxSignEvent) {
                        // Only events of type 2 that carry a non-empty picture path add a photo.
                        // Every other event type is ignored here.
                        if (rxSignEvent.getEventType() == 2) {
                            String path = rxSignEvent.getPicPath();
                            if (StringUtils.hasText(path)) {
                                // ImgInfo is an inner class of ResumeDetailVO, so an outer
                                // instance is created just to construct it.
                                ResumeDetailVO.ImgInfo imgInfo = new ResumeDetailVO().new ImgInfo();
                                imgInfo.setUrl(path);
                                imgInfos.add(imgInfo);
                                imgAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Puts the location row back into its loading state and hides the sign button and photo grid
     * until the next fix arrives. It relies on activate having already created locationHelper.
     */
    private void refreshLocation() {
        ivLocation.setImageResource(R.drawable.icon_location);
        tvLocation.setTextColor(Color.parseColor("#333333"));
        tvLocation.setText(R.string.location);
        rlySign.setVisibility(View.GONE);
        rvPic.setVisibility(View.GONE);
        AnimationHelper.startRotate(ivRefresh, 1000);
        locationHelper.start();
    }

    @Override
    protected void onDestroy() {
        // MapView needs each activity lifecycle callback forwarded to it. The same pattern is
        // followed in onPause, onResume and onSaveInstanceState.
        super.onDestroy();
        mapView.onDestroy();
        RxBus.getInstance().unregister("SIGN_EVENT", signEventObservable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.rly_sign, R.id.iv_refresh, R.id.tv_right, R.id.lly_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // The help button on the right of the title bar is routed to the presenter's
                // onLocationError.
                presenter.onLocationError();
                break;
            case R.id.iv_refresh:
                refreshLocation();
                break;
            case R.id.rly_sign:
                // Sends the latest fix, sign type, plan, clock info, location state, remark text
                // and adapter images. The location and location state are still null if no fix has
                // succeeded yet.
                presenter.onLocationResult(location, signType, planDefault, clockInfo, locationState8Address, etContent.getText().toString(), imgAdapter.getImgs());
                break;
            case R.id.lly_back:
                finish();
                break;
        }
    }

    @Override // 地图定位
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        if (locationHelper == null) {
            locationHelper = new AMapLocationHelper(this);
            locationHelper.setListener(new AMapLocationHelper.LocationCallback() {
                @Override
                public void onLocationSuccess(AMapLocation aMapLocation) {
                    location = aMapLocation;
                    if (locationListener != null) {
                        locationListener.onLocationChanged(aMapLocation);
                    }
                    // A post state of 1 means the post has a range. A circle is drawn at the
                    // post's latitude and longitude with a radius of getDistance, and the
                    // remaining distance is shown. Any other state hides the distance text.
                    if (postInfo.getState() == 1) {
                        //在地图上加上中心点=经纬度，和范围=radio
                        aMap.addCircle(new CircleOptions()
                                .center(new LatLng(postInfo.getLat(), postInfo.getLng()))
                                .radius(postInfo.getDistance())
                                .strokeColor(0xaa6ea7fc)
                                .fillColor(0xaa91bdfe)
                                .strokeWidth(1));
                        //计算距离，显示距离
                        float overDistance = SignLocationHelper.getOverDistance(aMapLocation, postInfo);
                        // An over-distance of zero means the user is inside the range. The text is
                        // still set but the view is hidden. Otherwise the value is rounded, so
                        // 123.6 becomes 124 inside distance_sign_range.
                        if (overDistance == 0) { // 进入范围内了
                            tvLocationDistance.setVisibility(View.GONE);
                            tvLocationDistance.setText(getString(R.string.the_sign_scope_has_been_entered));
                        } else { // 还在范围外
                            tvLocationDistance.setText(String.format(getString(R.string.distance_sign_range), Math.round(overDistance)));
                            tvLocationDistance.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvLocationDistance.setVisibility(View.GONE);
                    }
                    // 显示定位地点
                    locationState8Address = SignLocationHelper.buildLocationState(aMapLocation, postInfo);
                    ivLocation.setImageResource(R.drawable.icon_location);
                    tvLocation.setTextColor(Color.parseColor("#333333"));
                    tvLocation.setText(locationState8Address.getAddress());
                    // State 0 shows the normal-sign label and background. Any other value shows
                    // the field-sign label and the other background.
                    if (locationState8Address.getLocaitonState() == 0) {
                        tvSignState.setText(R.string.normal_sign);
                        rlySign.setBackgroundResource(R.drawable.shape_43c2f8_37a1f6_5);
                    } else {
                        tvSignState.setText(R.string.field_sign);
                        rlySign.setBackgroundResource(R.drawable.shape_fda228_ff8803_5);
                    }
                    rlySign.setVisibility(View.VISIBLE);
                    rvPic.setVisibility(View.VISIBLE);
                    AnimationHelper.cancelAnimation(ivRefresh);
                    // Widths are only known after layout, so this one-shot listener removes itself
                    // on its first call. It then caps the address text at the row width minus both
                    // icon widths minus 15dp. For example, a 1000px row, two 60px icons and 15dp =
                    // 45px at 3x density give a maximum of 835px.
                    llyLocation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            llyLocation.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int totalWidth = llyLocation.getWidth();
                            int totalHeight = ivLocation.getWidth();
                            int refreshHeight = ivRefresh.getWidth();
                            tvLocation.setMaxWidth(totalWidth - totalHeight - refreshHeight - DensityUtils.dpToPx(activity, 15));
                        }
                    });
                }

                @Override
                public void onLocationFailed() {
                    // Failure, permission denial and service stop all produce the same error
                    // display, and they leave location and locationState8Address at their previous
                    // values.
                    ivLocation.setImageResource(R.drawable.icon_location_error);
                    tvLocation.setText(R.string.location_error);
                    tvLocation.setTextColor(Color.parseColor("#FF0000"));
                    rlySign.setVisibility(View.GONE);
                    rvPic.setVisibility(View.GONE);
                    AnimationHelper.cancelAnimation(ivRefresh);
                }

                @Override
                public void onPermissionDenied() {
                    ivLocation.setImageResource(R.drawable.icon_location_error);
                    tvLocation.setText(R.string.location_error);
                    tvLocation.setTextColor(Color.parseColor("#FF0000"));
                    rlySign.setVisibility(View.GONE);
                    rvPic.setVisibility(View.GONE);
                    AnimationHelper.cancelAnimation(ivRefresh);
                }

                @Override
                public void onServiceStopped() {
                    ivLocation.setImageResource(R.drawable.icon_location_error);
                    tvLocation.setText(R.string.location_error);
                    tvLocation.setTextColor(Color.parseColor("#FF0000"));
                    rlySign.setVisibility(View.GONE);
                    rvPic.setVisibility(View.GONE);
                    AnimationHelper.cancelAnimation(ivRefresh);
                }
            });
        }
        AnimationHelper.startRotate(ivRefresh, 1000);
        locationHelper.start();
    }

    @Override
    public void deactivate() {
        // Called by the map when it stops needing locations. It releases the helper, but the field
        // keeps its reference.
        locationHelper.destroy();
    }

    @Override
    public void setSignBtn(boolean canSignIn) {  // 签到菊花控制
        if (vSignLoading != null && ivSignLoading != null && rlySign != null) {
            if (!canSignIn) {
                vSignLoading.setVisibility(View.VISIBLE);
                ivSignLoading.setVisibility(View.VISIBLE);
                AnimationHelper.startRotate(ivSignLoading, 600);
            } else {
                vSignLoading.setVisibility(View.GONE);
                ivSignLoading.setVisibility(View.GONE);
                AnimationHelper.cancelAnimation(ivSignLoading);
            }
            rlySign.setClickable(canSignIn);
        }
    }

    // 地图初始化
    private void initMap(Bundle savedInstanceState) {
        // MapView.onCreate receives the saved state and must run before getMap so the map can
        // restore itself.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14.0f));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.qiandao_map_direction_icon));
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.0f);
        aMap.setMyLocationStyle(myLocationStyle);
        // With this activity as location source, the map gets its positions from activate's helper
        // instead of locating by itself.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true); // 可触发定位并显示当前位置
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);// 不显示缩放按钮

        mapContainer.setScrollView(sv);
        // Once the scroll view has been laid out, the map area's height is set to half of it, so a
        // 1600px scroll view gives an 800px map. The listener removes itself so the resize runs
        // only once.
        sv.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                   ViewTreeObserver.OnGlobalLayoutListener() {
                                                                       @Override
                                                                       public void onGlobalLayout() {
                                                                           sv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                                                           int svHeight = sv.getHeight();
                                                                           ViewGroup.LayoutParams layoutParams = rlyMap.getLayoutParams();
                                                                           layoutParams.height = svHeight / 2;
                                                                       }
                                                                   });
    }
}
