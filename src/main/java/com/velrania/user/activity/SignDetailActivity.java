/*
 * Shows one saved check-in point read-only. onCreate reads the coordinates and address from the
 * intent and adds the map fragment; onStart then centres the map on that point at zoom 18 and
 * shows the address. The back button only finishes.
 */
package com.velrania.user.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.velrania.user.R;

public class SignDetailActivity extends AppCompatActivity implements View.OnClickListener {
    SupportMapFragment mapFragment;
    MapView mapView;
    TextView addressText;

    double latitude;
    double longitude;
    String addressStr;
    BaiduMap baiduMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_detail);
        // Missing "LAT" or "LON" extras default to 0, so an intent without them centres the map on
        // latitude 0, longitude 0.
        latitude = getIntent().getDoubleExtra("LAT", 0);
        longitude = getIntent().getDoubleExtra("LON", 0);
        addressStr = getIntent().getStringExtra("ADDR_STR");
        initUi();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView = mapFragment.getMapView();
        // Read in onStart, after super.onStart(), since the map fragment was only committed in
        // onCreate through initMap.
        baiduMap = mapFragment.getBaiduMap();

        // 设置地图中心点，移动到用户当前位置
        LatLng latLng = new LatLng(latitude,
                longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(18.0f);
        // A missing "ADDR_STR" extra leaves addressStr null, and the text view then shows empty
        // text.
        addressText.setText(addressStr);

        baiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));
    }

    @Override
    protected void onDestroy() {
        baiduMap.setMyLocationEnabled(false);
        super.onDestroy();
    }

    private void initUi() {
        initToolbar();
        initMap();
        initViews();
    }

    private void initViews() {
        addressText = (TextView) findViewById(R.id.tv_location);
    }

    private void initMap() {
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
        ((TextView) findViewById(R.id.tv_title)).setText("签到详情");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    private void goBack() {
        finish();
    }


}
