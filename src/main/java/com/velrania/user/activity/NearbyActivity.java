/*
 * Shows a paged list of nearby users, fetched with the device's current coordinates. onCreate
 * starts the AMap location client and shows a loading dialog. The first successful fix stops
 * location updates and calls loadNearby for page 1. Pull-to-refresh clears the list and restarts
 * location, so a fresh fix drives the reload. Scrolling to the bottom asks for the next page
 * unless the loading flag blocks it, and tapping a row opens PersonOtherActivity with that row's
 * uid.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorvabex.utils.LogUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.NearbyListAdapter;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.NearbyInfo;
import com.velrania.user.bean.NearbyList;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.NearbyRequest;
import com.dorvabex.weight.LoadingDialog;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class NearbyActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {
    RecyclerView recyclerView;
    PtrClassicFrameLayout refreshLayout;
    LinearLayout emptyLayout;
    NearbyListAdapter adapter;
    /**
     * Page numbers start at 1 and advance only after a non-empty page arrives, so a failed request
     * leaves the same page to ask for again.
     */
    int pageIndex = 1;
    /**
     * Blocks bottom-scroll requests while one is in flight, and stays true after the last page, so
     * it also means "nothing more to load".
     */
    boolean loading = false;
    ArrayList<NearbyInfo> nearbyList = new ArrayList<>();

    LoadingDialog loadingDialog;
    /**
     * Lets each startLocation cycle trigger at most one list request; the first good fix clears it
     * and a refresh sets it again.
     */
    boolean needsLocation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_care_me);
        initViews();

        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Updates repeat every 2000 ms until the first successful fix calls stopLocation.
        locationOption.setInterval(2000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

        // The dialog is dismissed by the list request's onFinish, or by a null location callback.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }

    @Override
    protected void onDestroy() {
        //关闭定位
        if(locationClient!=null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Last successful fix; loadNearby reads its longitude and latitude.
     */
    private AMapLocation location;
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null callback only closes the dialog; no list request is made.
        if (aMapLocation == null) {
            loadingDialog.dismiss();
        } else {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                location = aMapLocation;
                // Stopping here means later updates at the 2 s interval can't start extra page
                // requests.
                locationClient.stopLocation();
                if (needsLocation) {
                    needsLocation = false;
                    loadNearby(false);
                }
            } else {
                // On an error code the client is not stopped, so a later successful fix within the
                // same cycle can still trigger the load.
                location = null;
                LogUtils.e("AmapError","location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    private void initViews() {
        initToolbar();
        initList();
    }

    private void initList() {
        emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // One column in a vertical staggered grid lays items out as a plain list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new NearbyListAdapter(this, nearbyList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onBottom() {
                super.onBottom();
                // The guard prevents a second request for the same page while one is running and
                // stops requests after the last page.
                if (!loading) {
                    loadNearby(false);
                }
            }
        });
        adapter.setListener(new OnItemClickListener<NearbyInfo>() {
            @Override
            public void onItemClick(int position, NearbyInfo info) {
                Intent intent = new Intent(context, PersonOtherActivity.class);
                intent.putExtra("ID", info.getUid());
                startActivity(intent);
            }
        });
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        // header
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh resets to page 1 and empties the list at once; the reload itself happens
                // in onLocationChanged once the new fix arrives.
                emptyLayout.setVisibility(View.GONE);
                pageIndex = 1;
                nearbyList.clear();
                adapter.notifyDataSetChanged();
                needsLocation = true;
                locationClient.startLocation();
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }
        });
    }

    private void loadNearby(boolean isFirstTime) {
        loading = true;
        // Longitude goes before latitude in this call; every caller in this class passes false for
        // isFirstTime.
        NearbyRequest.getNearbyList(context, UserSession.getUserId(context), location.getLongitude(), location.getLatitude(), pageIndex, new ResponseCallback<BaseResponse<NearbyList>>(context, isFirstTime) {
            @Override
            public void onResponse(BaseResponse<NearbyList> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        if (response.getData()!=null && response.getData().getContents()!=null && response.getData().getContents().size()>0) {
                            nearbyList.addAll(response.getData().getContents());
                            adapter.notifyDataSetChanged();
                            pageIndex ++;
                            // A page holds at most 20 items: 15 items marks the end and keeps
                            // loading true, while exactly 20 lets the next bottom scroll ask for
                            // another page, which may come back empty and reach the else branch.
                            if (response.getData().getContents().size()<20) {
                                adapter.showNoMore();
                                loading = true;
                            } else {
                                adapter.showLoadMore();
                                loading = false;
                            }

                        } else {
                            adapter.showNoMore();
                            loading = true;
                        }
                        break;
                    default:
                        // A non-zero state shows the empty view only when no page has arrived
                        // since the last refresh. loading stays true, so further scrolling won't
                        // retry; a pull-to-refresh still reloads through onLocationChanged.
                        if (pageIndex==1) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs for every outcome, so the refresh header and the dialog close even when the
                // request fails.
                refreshLayout.refreshComplete();
                loadingDialog.dismiss();
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView textView = ((TextView) findViewById(R.id.tv_title));
        textView.setText("志同道合");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    private void goBack() {
        finish();
    }
}
