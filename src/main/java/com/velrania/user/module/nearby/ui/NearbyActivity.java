/*
 * Shows a paged list of nearby users based on the device location. onCreate binds views, wires the
 * adapter and pull-to-refresh callbacks, then starts the AMap location client; the first
 * successful fix stops updates and loads page 1 through loadData. Load-more asks for the current
 * pageIndex with the stored location and appends results to infoList, which the adapter reads
 * directly. Pull-to-refresh clears the list, resets pageIndex and restarts location, so the next
 * fix reloads from page 1; loadOnLocate lets only the first fix after onCreate or a refresh start
 * a load.
 */
package com.velrania.user.module.nearby.ui;

import android.os.Bundle;
import com.velrania.user.api.NetworkHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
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
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.nearby.api.NearbyApi;
import com.velrania.user.module.nearby.adapter.NearbyListAdapter;
import com.velrania.user.module.nearby.entity.NearbyInfoVO;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NearbyActivity extends BaseActivity implements AMapLocationListener, BaseView {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Last successful fix, or null after a failed result; loadData sends no request while it is
     * null.
     */
    private AMapLocation location;
    //当前正在加载第几页
    private int pageIndex = 1;
    private ArrayList<NearbyInfoVO> infoList = new ArrayList<>();
    private NearbyListAdapter adapter;
    /**
     * True while the next successful fix should start a page load; cleared by that fix and set
     * again by refresh.
     */
    private boolean loadOnLocate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        ButterKnife.bind(this);
        initViews();
        initLocation();
    }

    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //定位间隔为2000毫秒
        locationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
        // The indicator is closed in the request's onFinish or when a null location result
        // arrives.
        showLoading();
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            // Releases the location client together with the activity.
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (null == amapLocation) {
            dissLoading();
            return;
        }
        // An error code of 0 marks a successful fix; updates stop right after it, since one
        // position serves all pages until the next refresh.
        if (amapLocation.getErrorCode() == 0) {
            location = amapLocation;
            locationClient.stopLocation();
            if (loadOnLocate) {
                loadOnLocate = false;
                loadData(false);
            }
        } else {
            // The client is not stopped here, so it keeps delivering results at the 2000 ms
            // interval and a later success can still start the load.
            location = null;
        }
    }

    private void initViews() {
        tvTitle.setText(R.string.nearby_title);
        // A staggered grid with one span lays the rows out as a single vertical column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new NearbyListAdapter(this, infoList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<NearbyInfoVO>() {
            @Override
            public void onItemClick(int pos, NearbyInfoVO info) {
                // Tapping an item opens that user's page by uid.
                PraiseHelper.openUserPage(context, info.getUid());
            }
        });
        // 设置SmartRefreshLayout
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setGifResources(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));// 指定为球脉冲Footer
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {// 刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {// 加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses pageIndex as left by the last successful page, so this asks for the next
                // page.
                loadData(false);
            }
        });
    }

    private void refresh() {
        // Clearing and redrawing before relocating removes the old rows at once;
        // setNoMoreData(false) turns load-more back on after an earlier end of data.
        llyEmpty.setVisibility(View.GONE);
        pageIndex = 1;
        infoList.clear();
        adapter.notifyDataSetChanged();
        loadOnLocate = true;
        locationClient.startLocation();
        refreshLayout.setNoMoreData(false);
    }

    private void loadData(final boolean isLogin) {
        // Without a fix there is nothing to query, so only the load-more spinner is ended.
        if (location == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        NearbyApi.getNearbyList(context, NetworkHelper.getAccessToken(context), location.getLongitude(), location.getLatitude(),
                pageIndex, NearbyActivity.this, isLogin, new HttpCallback<JavaBaseResponse<JavaBaseListBean<NearbyInfoVO>>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<JavaBaseListBean<NearbyInfoVO>> response) {
                        if (null != response) {
                            switch (response.getCode()) {
                                case 200:
                                    JavaBaseListBean<NearbyInfoVO> data = response.getData();
                                    if (data != null) {
                                        List<NearbyInfoVO> list = data.getList();
                                        if (list != null && list.size() > 0) {
                                            infoList.addAll(list);
                                            adapter.notifyDataSetChanged();
                                            // Example: loading page 1 with maxPage 3 moves
                                            // pageIndex to 2 and keeps load-more on; after page 3
                                            // it becomes 4, which exceeds 3, so no more data is
                                            // set.
                                            pageIndex++;
                                            int maxPageIndex = data.getMaxPage();
                                            if (pageIndex > maxPageIndex) {
                                                refreshLayout.finishLoadMoreWithNoMoreData();//设置为没有更多数据
                                            } else {
                                                refreshLayout.finishLoadMore();
                                            }
                                        } else {
                                            finishLoadEmpty();
                                        }
                                    } else {
                                        finishLoadEmpty();
                                    }
                                    break;
                                default:
                                    // Any code other than 200 is handled like an empty page.
                                    finishLoadEmpty();
                                    break;
                            }
                        } else {
                            finishLoadEmpty();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        // pageIndex is not advanced on error, so the next load-more asks for the
                        // same page again.
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the pull-to-refresh header and the loading indicator shown when
                        // locating started.
                        refreshLayout.finishRefresh();
                        dissLoading();
                    }
                });
    }

    private void finishLoadEmpty() {
        // pageIndex is still 1 only when no page has loaded yet, so the empty view appears only
        // for an empty first result; an empty later page just ends load-more.
        if (pageIndex == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();//设置为没有更多数据
    }

    /**
     * The generated binding attaches this handler to the back view.
     */
    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }
}
