/*
 * Shows the user's punch-in plans as a paged list. loadData requests page pageNo, appends the
 * parsed plans and advances pageNo only when the page was non-empty. Scrolling near the end asks
 * for the next page, while pull-to-refresh or a successful sign resets to page 1, clears the list
 * and reloads. The loading flag keeps the scroll listener from starting a second request while one
 * is pending. Tapping a plan opens SignActivity for request code 118.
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

import com.google.gson.Gson;
import com.dorvabex.utils.ToastUtil;
import com.velrania.user.R;
import com.velrania.user.adapter.SignListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.PunchInPlan;
import com.velrania.user.db.store.UserStore;
import com.velrania.user.net.PunchInPlanRequest;
import com.velrania.user.net.RequestCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

public class SignListActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    PtrClassicFrameLayout refreshLayout;
    SignListAdapter adapter;
    LinearLayout emptyView;

    /**
     * The same list handed to the adapter in initViews; it is cleared and appended in place, and
     * each change is followed by notifyDataSetChanged.
     */
    ArrayList<PunchInPlan> signList = new ArrayList<>();// 签到列表
    /**
     * Next page to request. It starts at 1 and is incremented only after a non-empty page.
     */
    int pageNo = 1;
    /**
     * Set by loadData and cleared in beforeFinish; the scroll listener starts no load while it is
     * true.
     */
    boolean loading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_list);
        initUi();
        loadData(true);
    }

    private void initUi() {
        initToolbar();
        initViews();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A single-column staggered grid. The scroll listener casts to StaggeredGridLayoutManager,
        // so a different layout manager needs that cast changed too.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new SignListAdapter(this, signList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new SignListAdapter.SignListAdapterListener() {
            @Override
            public void onSignClick(PunchInPlan signCfg) {
                Intent intent = new Intent(context, SignActivity.class);
                intent.putExtra("ID", signCfg.getId());
                startActivityForResult(intent, 118);
            }
        });
        // 设置上拉加载。
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loading) {
                    int[] lastVisibleItems = ((StaggeredGridLayoutManager)
                            recyclerView.getLayoutManager()).findLastVisibleItemPositions(null);
                    // With one span, the array has one entry: the last visible position in the
                    // only column.
                    int firstVisibleItem = lastVisibleItems[0];

                    // Loads when the last visible item is within about six rows of the end. With
                    // 20 items (last index 19), a load starts once position 13 is visible. After
                    // an empty page, pageNo stays put, so scrolling there requests the same page
                    // again.
                    if ((firstVisibleItem + 6) >= adapter.getItemCount() - 1) {
                        loadData(false);// 加载下一页数据。
                    }
                }
            }
        });

        emptyView = (LinearLayout) findViewById(R.id.lly_empty);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the page and clearing the list before loading keeps the fresh page 1
                // from being appended after the stale rows.
                recyclerView.scrollToPosition(0);
                pageNo = 1;
                signList.clear();
                adapter.notifyDataSetChanged();
                loadData(true);
            }

        });
    }

    /**
     * The refresh flag goes to RequestCallback and also decides whether beforeFinish ends the
     * pull-to-refresh animation. The first load from onCreate passes true as well.
     */
    final void loadData(final boolean refresh) {
        loading = true;
        PunchInPlanRequest.load(context, UserStore.getUserId(context), pageNo,
                new RequestCallback(context, refresh) {
                    @Override
                    protected void beforeFinish(int code) {
                        loading = false;
                        if (refresh) {
                            refreshLayout.refreshComplete();
                        }
                    }

                    @Override
                    protected void onSuccess(int code, JSONObject bizData) {
                        try {
                            // Parses the "list" array of bizData into plans. A missing key or bad
                            // JSON throws, which is caught below and shown as a toast, leaving
                            // signList and pageNo unchanged.
                            PunchInPlan[] plans = new Gson().fromJson(bizData.getJSONArray("list").toString(), PunchInPlan[].class);
                            if (plans != null && plans.length > 0) {
                                signList.addAll(Arrays.asList(plans));
                                pageNo++;
                            }
                            adapter.notifyDataSetChanged();
                            // The empty view appears only when nothing is loaded at all, for
                            // example when page 1 comes back empty.
                            if (signList.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            ToastUtil.show(context, "请求结果解析失败");
                        }
                    }

                    @Override
                    protected void onFail(int code, JSONObject bizData) {
                    }
                });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tv_title)).setText("签到列表");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 118:
                // SignActivity returns RESULT_OK after a successful sign, which triggers a full
                // reload from page 1.
                if (resultCode == RESULT_OK) {
                    // 签到成功之后，去掉空试图。
                    emptyView.setVisibility(View.GONE);
                    pageNo = 1;
                    signList.clear();
                    adapter.notifyDataSetChanged();
                    loadData(true);
                }
                break;
        }
    }
}
