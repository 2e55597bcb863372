/*
 * Lists punch-in plans filtered by a status chosen on a radio bar, paging through the server 20 at
 * a time, and opens the sign screen for plans under the first filter. filterType is shared by the
 * request, the adapter's tag and the item click handler, so one radio change switches all three
 * and reloads from page 1. page, loading and planList are reset together by reload, by
 * pull-to-refresh and by an RESULT_OK return from the sign screen. Each non-empty response appends
 * rows and advances page.
 */
package com.velrania.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.SignList2Adapter;
import com.velrania.user.callback.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.PunchInPlan;
import com.velrania.user.bean.PunchInPlanList;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.PunchInPlanRequest;
import com.velrania.user.view.FlowRadioGroup;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * 签到实习计划列表
 */
public class SignList2Activity extends BaseActivity implements View.OnClickListener {
    private PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;

    private SignList2Adapter adapter;

    /**
     * page is the page sent with the next request; it is still 1 while nothing has loaded since
     * the last reset.
     */
    private int page = 1;
    /**
     * Guards onLoadMore. It is set before every request and cleared only when a page brings 20 or
     * more plans. After a short or empty page, or any other state, scrolling requests nothing
     * until a full page arrives.
     */
    private boolean loading = false;
    private ArrayList<PunchInPlan> planList = new ArrayList<PunchInPlan>();
    /**
     * Takes 1, 2 or 3, matching the three radio buttons. It starts at 1, so the first load uses
     * the first filter.
     */
    private int filterType = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_list);
        initViews();
        loadPlans(true);
    }

    private void initViews() {
        initToolbar();
        initRecyclerView();
        FlowRadioGroup radioGroup = (FlowRadioGroup) findViewById(R.id.rg_bar);
        radioGroup.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup flowRadioGroup, int i) {
                // Each case updates the request filter and the adapter tag together, so rows drawn
                // later match the plans that will be fetched.
                switch (i) {
                    case R.id.rb_sxz:
                        filterType = 1;
                        adapter.setSignTag(1);
                        break;
                    case R.id.rb_dks:
                        filterType = 2;
                        adapter.setSignTag(2);
                        break;
                    case R.id.rb_yjs:
                        filterType = 3;
                        adapter.setSignTag(3);
                        break;
                    default:
                        break;
                }
                // Runs for every change, including an unknown id that leaves filterType as it was.
                reload();
            }
        });
    }

    /**
     * 初始化计划列表
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(
                1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new SignList2Adapter(this, planList);
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(new OnItemClickListener<PunchInPlan>() {
            @Override
            public void onItemClick(int position, PunchInPlan data) {
                // Only filter 1 opens the sign screen. Filters 2 and 3 show the plan's status
                // description followed by a fixed suffix.
                switch (filterType) {
                    case 1:
                        Intent intent = new Intent(context, Sign2Activity.class);
                        // The plan goes under "DATA", the key Sign2Activity reads it from with
                        // getSerializableExtra, so it has to remain Serializable.
                        intent.putExtra("DATA", data);
                        // Request code 118 is matched in onActivityResult, which reloads the list
                        // when the sign screen returns RESULT_OK.
                        startActivityForResult(intent, 118);
                        break;
                    case 2:
                    case 3:
                        ToastUtils.show(context, data.getTrainee_practice_status_depict() + ",不能签到");
                        break;
                    default:
                        break;
                }

            }
        });
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The loading flag keeps repeated scroll callbacks from starting overlapping
                // requests or requesting past the last page.
                if (!loading) {
                    loadPlans(false);
                }
            }
        });

        emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests recyclerView rather than the passed content view, so a pull refreshes only
                // when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reload();
            }
        });
    }

    /**
     * Order matters: the empty view is hidden, page goes back to 1, and the old rows are cleared
     * and the adapter notified before loading. This keeps the first page of the current filter
     * from joining rows from a previous filter. showProgress is false here, unlike the initial
     * load and the return from the sign screen.
     */
    private void reload() {
        emptyLayout.setVisibility(View.GONE);
        page = 1;
        planList.clear();
        adapter.notifyDataSetChanged();
        loadPlans(false);
    }

    private void loadPlans(boolean showProgress) {
        loading = true;
        PunchInPlanRequest.request(context, UserSession.getToken(context), filterType, page,
                new ResponseCallback<BaseResponse<PunchInPlanList>>(context, showProgress) {
                    @Override
                    public void onResponse(BaseResponse<PunchInPlanList> response) {
                        super.onResponse(response);
                        switch (response.getStates()) {
                            case 0:
                                // Example with 25 matching plans: page 1 returns 20, page becomes
                                // 2 and loading clears. Page 2 returns 5, page becomes 3, the
                                // footer is hidden and loading stays true.
                                if (response.getData().getPlan_list() != null && response.getData().getPlan_list().size() > 0) {
                                    planList.addAll(response.getData().getPlan_list());
                                    adapter.notifyDataSetChanged();
                                    page += 1;
                                    if (response.getData().getPlan_list().size() < 20) {
                                        adapter.disableFooter();
                                        loading = true;
                                    } else {
                                        adapter.enableFooter();
                                        loading = false;
                                    }
                                } else {
                                    adapter.disableFooter();
                                    loading = true;
                                    // An empty page shows the empty view only when nothing has
                                    // loaded at all; after earlier pages it just ends paging.
                                    if (planList.size() == 0) {
                                        emptyLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            case 1:
                                // page is still 1 only before any rows have loaded since the last
                                // reset, so state 1 never covers plans already shown.
                                if (page == 1) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This sits in onFinish rather than in a state branch of onResponse, so it
                        // does not depend on which state came back.
                        refreshLayout.refreshComplete();
                    }
                });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tv_title)).setText("签到列表");
        findViewById(R.id.lly_back).setOnClickListener(this);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        // The help text is wired by hand here; its clicks reach onClick alongside the back area's.
        tvRight.setOnClickListener(this);
        tvRight.setText("帮助说明");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_right:
                openHelp();
                break;
            default:
                break;
        }
    }

    private void openHelp() {
        Intent intent = new Intent(context, SignHelpActivity.class);
        startActivity(intent);
    }

    private void goBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Same reset as reload, but with showProgress true. Any other result code leaves the
            // list as it was.
            case 118:
                if (resultCode == Activity.RESULT_OK) {
                    emptyLayout.setVisibility(View.GONE);
                    page = 1;
                    planList.clear();
                    adapter.notifyDataSetChanged();
                    loadPlans(true);
                }
                break;
            default:
                break;
        }
    }
}
