/*
 * Runs a map screen for checking in against one punch-in plan, whose id comes from the "ID" extra.
 * When no PunchIn record arrives in the "DATA" extra, onStart starts a location client. Its
 * listener stores each fix and draws it on the map. On the first fix, and on the first fix after
 * each refresh, the listener also centres the map, shows the address and asks the server whether
 * the point is in range, which sets inRange. The sign button sends the stored fix and inRange
 * through PunchInRequest, asking for confirmation first when out of range; success returns
 * RESULT_OK and closes. When a record is passed in, the screen only shows that record's point and
 * address, with the buttons disabled.
 */
package com.velrania.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.dorvabex.utils.ToastUtil;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.PunchIn;
import com.velrania.user.common.LocationHelper;
import com.velrania.user.db.store.UserStore;
import com.velrania.user.net.PunchInRangeRequest;
import com.velrania.user.net.PunchInRequest;
import com.velrania.user.net.RequestCallback;

import org.json.JSONObject;

/**
 * Works in two modes. Live mode runs when punchIn is null and uses locationClient and the
 * listener. Record mode runs when punchIn is set and needs no location at all.
 */
public class SignActivity extends BaseActivity implements View.OnClickListener {
    SupportMapFragment mapFragment;
    MapView mapView;
    TextView locationText;
    ImageView refreshView;
    ImageView signView;

    BaiduMap baiduMap;
    LocationClient locationClient;
    /**
     * Plan id taken from the "ID" extra and forwarded unchanged to the range check, the punch-in
     * request and the history screen.
     */
    String signId;
    /**
     * Latest fix from the listener. It stays null until the first fix arrives, and onSignClick
     * refuses to sign while it is null.
     */
    BDLocation location;
    /**
     * While true, the next fix also recentres the map, rewrites the address and re-runs the range
     * check. It starts true so the first fix does this, and refreshLocation sets it again.
     */
    boolean locating = true;
    /**
     * Starts false; each range check sets it, true on success and false on failure.
     */
    boolean inRange;
    /**
     * A non-null record switches the screen to read-only display; initViews and onStart both
     * branch on it.
     */
    PunchIn punchIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        // The extras are read before initUi because initViews needs punchIn to decide whether to
        // disable the buttons.
        signId = getIntent().getStringExtra("ID");
        punchIn = (PunchIn) getIntent().getSerializableExtra("DATA");
        initUi();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The map view and map are read here, after super.onStart(), rather than in onCreate,
        // where the fragment transaction from initMap was only just committed.
        mapView = mapFragment.getMapView();
        baiduMap = mapFragment.getBaiduMap();
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        if (punchIn == null) {
            //定位初始化
            if (locationClient != null) {
                locationClient.stop();
            }
            locationClient = LocationHelper.createClient();
            SignLocationListener myLocationListener = new SignLocationListener();
            //注册监听
            locationClient.registerLocationListener(myLocationListener);
            //开启定位
            locationClient.start();
        } else {
            // Record mode starts no client, so the marker and camera stay on the saved
            // coordinates. Direction 100 and zoom 18 match the live listener.
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(100)
                    .latitude(punchIn.getLatitude())
                    .longitude(punchIn.getLongitude())
                    .build();
            baiduMap.setMyLocationData(locData);

            // 设置地图中心点，移动到用户当前位置
            LatLng latLng = new LatLng(punchIn.getLatitude(),
                    punchIn.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(18.0f);
            locationText.setText(punchIn.getAddress());

            baiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));
        }
    }

    @Override
    protected void onDestroy() {
        // locationClient is null in record mode, since only the live branch of onStart creates it.
        if (locationClient != null) {
            locationClient.stop();
        }
        baiduMap.setMyLocationEnabled(false);
        super.onDestroy();
    }

    private void initUi() {
        initToolbar();
        initMap();
        initViews();
    }

    private void initViews() {
        locationText = (TextView) findViewById(R.id.tv_location);

        refreshView = (ImageView) findViewById(R.id.iv_refresh);
        refreshView.setOnClickListener(this);
        signView = (ImageView) findViewById(R.id.iv_sign);
        signView.setOnClickListener(this);
        // Record mode hides refresh, swaps in the finished icon and makes the sign button
        // unclickable. onActivityResult applies the same state after a successful sign.
        if (punchIn != null) {
            refreshView.setVisibility(View.INVISIBLE);
            signView.setImageResource(R.drawable.btn_sign_finish);
            signView.setClickable(false);
        }
    }

    private void initMap() {
        // The fragment goes into the R.id.map container under the tag "map_fragment"; onStart
        // later reads its map and view.
        mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.map,
                        mapFragment, "map_fragment")
                .commit();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tv_title)).setText("签到");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);

        TextView openView = (TextView) findViewById(R.id.tv_right);
        openView.setText("签到记录");
        openView.setVisibility(View.VISIBLE);
        openView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_right:
                openHistory();
                break;
            case R.id.iv_refresh:
                refreshLocation();
                break;
            case R.id.iv_sign:
                onSignClick();
                break;
        }
    }

    private void openHistory() {
        Intent intent = new Intent(context, SignHistoryActivity.class);
        intent.putExtra("ID", signId);
        startActivity(intent);
    }

    /**
     * Setting locating makes the next fix redo the centring and the range check, and the text
     * shows a placeholder until then. inRange keeps its old value until the new check answers.
     */
    private void refreshLocation() {
        locating = true;
        locationText.setText("正在定位...");
        locationClient.requestLocation();
    }

    private void onSignClick() {
        // There are three outcomes. With no fix, a toast asks for a refresh. Inside the range, the
        // sign request goes out at once. Outside it, a dialog appears whose positive button signs
        // anyway, with inRange still false.
        if (location != null) {
            if (inRange) {
                doSign();
            } else {
                new com.velrania.user.view.dialog.ConfirmDialogBuilder(context).setMessage("您不在签到范围内！").setNegativeButton("报告原因", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).setPositiveButton("确认签到", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        doSign();
                    }
                }).create().show();
            }
        } else {
            ToastUtil.show(context, "未获取到定位信息，请刷新。");
        }
    }

    final void doSign() {
        // Sends the stored fix's latitude, longitude and address, an empty string and the current
        // inRange flag. On success it returns RESULT_OK and finishes, which makes SignListActivity
        // reload its list under request code 118.
        PunchInRequest.punchIn(context, UserStore.getUserId(context),
                signId, location.getLatitude(), location.getLongitude(),
                location.getAddrStr(), "", inRange, new RequestCallback(context, true) {
                    @Override
                    protected void onSuccess(int code, JSONObject bizData) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    private void goBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request code 117 with RESULT_OK, the screen switches to the finished state shown
            // in record mode and passes RESULT_OK on to the caller.
            case 117:
                if (resultCode == RESULT_OK) {//签到成功
                    refreshView.setVisibility(View.INVISIBLE);
                    signView.setImageResource(R.drawable.btn_sign_finish);
                    signView.setClickable(false);
                    setResult(RESULT_OK);
                }
                break;
        }
    }

    /**
     * 实现定位回调
     */
    public class SignLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // 将定位位置显示到地图上
            if (location != null && mapView != null) {
                // Every accepted fix replaces the stored location, even when locating is false, so
                // a sign uses the newest position. Fixes are dropped while mapView is null.
                SignActivity.this.location = location;
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                baiduMap.setMyLocationData(locData);
                // locating is cleared before the server request, so later fixes only move the
                // marker and never start a second check until refreshLocation runs.
                if (locating) {// 第一次定位的时候，移动到用户位置
                    locating = false;
                    // 设置地图中心点，移动到用户当前位置
                    LatLng latLng = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(latLng).zoom(18.0f);
                    locationText.setText(location.getAddrStr());
                    baiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newMapStatus(builder.build()));
                    // 检查是否在签到范围内
                    PunchInRangeRequest.check(context, UserStore.getUserId(context),
                            signId, SignActivity.this.location.getLatitude(), SignActivity.this.location.getLongitude(),
                            new RequestCallback(context, false) {
                                @Override
                                protected void onSuccess(int code, JSONObject bizData) {
                                    // A passed check allows signing without the out-of-range
                                    // dialog.
                                    inRange = true;
                                }

                                // A failed check shows the message and clears inRange.
                                @Override
                                protected void onFail(int code, JSONObject bizData) {
                                    inRange = false;
                                    ToastUtil.show(context, getMessage());
                                }
                            });
                }
            }
        }

        public void onReceivePoi(BDLocation location) {
        }

    }
}
