/*
 * Shows a job's work place on a map, with the target taken from the LAT, LON and ADDR extras. If
 * location services are on and the permission checks pass, it turns on the map's my-location
 * layer; the map then calls activate, which creates and starts a location client. The first fix
 * arrives in onLocationChanged, which stops the client. With no target coordinates, that fix is
 * shown as the user's blue dot. Otherwise the target is marked and the straight-line distance from
 * the user is shown in km. MapView lifecycle calls are forwarded from the activity's own
 * callbacks.
 */
package com.velrania.user.module.job_post.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dorvabex.utils.CommonUtils;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.common.view.NavigationPopup;

import java.text.DecimalFormat;

/**
 * 高德地图
 */
public class GMapActivity extends XybActivity implements LocationSource, AMapLocationListener {

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.lly_other)
    LinearLayout llyOther;

    /**
     * Obtained from mMapView in initMap and used by every later map call.
     */
    private AMap aMap;
    private String address;
    /**
     * Target coordinates parsed from the extras. A latitude of 0.0 is read as "this post has no
     * coordinates".
     */
    private double latitude,longitude;
    private NavigationPopup navigationDialog;
    // 声明AMapLocationClient类对象，定位发起端
    private AMapLocationClient locationClient = null;
    // 声明AMapLocationClientOption对象，定位参数
    private AMapLocationClientOption locationOption = null;
    // 定位变化回调
    private OnLocationChangedListener locationChangedListener = null;
    private AMapLocation lastLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_gmap);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing or non-numeric extra stops parsing at that point, and any coordinate not yet
        // set keeps 0.0. With latitude 0.0, the screen later shows only the user's own position.
        try {
            latitude = Double.parseDouble(intent.getStringExtra("LAT"));
            longitude = Double.parseDouble(intent.getStringExtra("LON"));
        } catch (Exception e) {

        }
        address = intent.getStringExtra("ADDR");

        //获取地图控件引用
        initMap(savedInstanceState);
    }

    //初始化数据 定位
    private void initMap(Bundle savedInstanceState) {
        tvTitle.setText(R.string.working_place);
        // MapView must get onCreate with the saved state before getMap is used; the later
        // lifecycle overrides forward the rest of its lifecycle.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        // Location is requested only when services are on and neither app-op check returns 1.
        // Otherwise a dialog is shown and no location client is ever started.
        if (CommonUtils.isLocationEnabled(this)) {
            int noCheckOp = CommonUtils.checkAppOp(this, 2, "android:fine_location");
            int checkOp = CommonUtils.checkAppOp(this, 1, "android:fine_location");
            // 1 表示定位权限被忽略
            if (1 != noCheckOp && 1 != checkOp) {

                // 设置缩放级别
                aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                // 设置定位监听
                aMap.setLocationSource(this);
                // 设置默认定位按钮是否显示
                aMap.getUiSettings().setMyLocationButtonEnabled(false);
                // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
                aMap.setMyLocationEnabled(true);

                // This loading indicator is closed by the first location callback in
                // onLocationChanged.
                showLoading();

            } else {
                CommonUtils.showLocationPermissionDialog(this);
            }
        } else {
            CommonUtils.showLocationServiceDialog(this);
        }

    }

    // 返回事件
    public void back(View view) {
        finish();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        dissLoading();
        // Stopping the client on the first callback makes this a single fix. That one result
        // either draws the blue dot or draws the target marker and distance.
        locationClient.stopLocation();
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                if (latitude == 0.0) {//原先地址没有经纬度
                    locationChangedListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                    lastLocation = aMapLocation;
                } else {
                    // The target branch zooms to 12 on the target and adds a marker titled with
                    // the address. It then reveals the address and distance panel.
                    LatLng lat = new LatLng( latitude,  longitude);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lat , 12));
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.position(lat);
                    markerOption.title(address);
                    markerOption.icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_location_gmap)));

                    aMap.addMarker(markerOption);

                    LatLng lat2 = new LatLng( (aMapLocation.getLatitude()),  (aMapLocation.getLongitude()));
                    llyOther.setVisibility(View.VISIBLE);
                    tvAddress.setText(address);
                    // calculateLineDistance gives metres in a straight line, so dividing by 1000
                    // gives km. For example, 2360 m becomes 2.36 and prints as 2.4km.
                    float distance = AMapUtils.calculateLineDistance(lat2, lat) / 1000;
                    DecimalFormat df = new DecimalFormat("0.0");
                    tvDistance.setText(df.format(distance) + "km");
                }
            } else {
                // A non-zero error code is shown as a toast with its code and text, and no marker
                // or distance is drawn.
                String errText = "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo();
                toast(errText);
            }
        }

    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
        lastLocation = null;
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Forwarding the bundle lets mMapView restore its state on the next onCreate.
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    // 导航对话框
    private void navigate(View anchorView) {
        // The popup is built on the first tap and reused afterwards. It receives the parsed target
        // values, which may be 0.0.
        if (navigationDialog == null) {
            navigationDialog = new NavigationPopup(activity, anchorView);
        }
        navigationDialog.show(latitude, longitude, address);
    }

    @OnClick({R.id.lly_back, R.id.tv_right, R.id.lly_navigation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.lly_navigation:
                navigate(view);
                break;
            default:
                break;
        }
    }

    /**
     * Called by the map after setMyLocationEnabled(true). It keeps the listener that draws the
     * blue dot, and it builds, configures and starts a client only when none exists, so a repeated
     * activate does not start a second one.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
        if (locationClient == null) {
            //初始化定位
            locationClient = new AMapLocationClient(this);
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();//启动定位
        }
    }

    /**
     * Stops and destroys the client and clears both references, so the next activate builds a
     * fresh client.
     */
    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }
}
