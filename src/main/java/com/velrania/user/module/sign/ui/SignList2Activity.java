/*
 * Lists attendance plans for one of three states chosen with a radio bar, and starts sign-in for a
 * tapped plan. A tab change sets filterType and the adapter's status together, then clears the
 * list and reloads; pull-to-refresh and a successful return from Sign2Activity do the same.
 * Tapping a plan in the in-progress state runs a chain of checks: location enabled, location
 * permission, a server-backed virtual-location check on a worker thread, then device and system
 * checks in startSign before Sign2Activity opens. Each exit of that worker path hides the loading
 * indicator and posts its view changes with runOnUiThread.
 */
package com.velrania.user.module.sign.ui;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.thread.ThreadExecutor;
import com.dorvabex.utils.DeviceCheckUtils;
import com.dorvabex.utils.LocationUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.BaseView;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.common.view.FlowRadioGroup;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.sign.adapter.SignList2Adapter;
import com.velrania.user.module.sign.entity.SignPlanVO;
import com.velrania.user.module.sign.entity.SignVirtualSoftwareVO;
import com.velrania.user.sign.request.SignPlanListRequest;
import com.velrania.user.sign.request.SignVirtualSoftwareRequest;
import com.velrania.user.api.RequestCodes;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

/**
 * <pre>
 *     title : 实习考勤-任务列表
 * </pre>
 */
public class SignList2Activity extends BaseActivity implements View.OnClickListener, BaseView {

    @BindView(R.id.rg_bar)
    FlowRadioGroup rgBar;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Not sent with the request; it only counts successful loads since the last reset, so
     * finishLoad can tell a first empty result (value 1) from a later one.
     */
    private int pageIndex = 1;
    /**
     * This same list object is handed to the adapter, so it is only cleared and filled in place
     * and never replaced.
     */
    private ArrayList<SignPlanVO> signPlans = new ArrayList<>();
    private SignList2Adapter adapter;
    /**
     * Always updated together with adapter.setSignStatus, and read by the tap handler to decide
     * whether signing is allowed.
     */
    private int filterType = 1; // 考勤状态，1进行中考勤，2待开始，3已结束

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_list);
        // Binding must come before initContent, because the setup uses the bound fields
        // recyclerView and refreshLayout.
        ButterKnife.bind(this);
        initContent();
        // The first load calls loadSignList directly; the list is already empty and pageIndex is
        // 1, so refresh is not needed.
        loadSignList(true);
    }

    private void initContent() {
        initToolbar();
        initRecyclerView();
        // This is the same view as the bound rgBar, looked up again by id.
        FlowRadioGroup rg = (FlowRadioGroup) findViewById(R.id.rg_bar);
        rg.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                // An id outside the three buttons leaves filterType unchanged but still reloads
                // the current filter.
                switch (checkedId) {
                    case R.id.rb_sxz:
                        filterType = 1;
                        adapter.setSignStatus(1);
                        break;
                    case R.id.rb_dks:
                        filterType = 2;
                        adapter.setSignStatus(2);
                        break;
                    case R.id.rb_yjs:
                        filterType = 3;
                        adapter.setSignStatus(3);
                        break;
                }
                // A reload from page 1 is needed because the plans already shown belong to the
                // previous filter.
                refresh(true);
            }
        });
    }

    private void initRecyclerView() {
        // A staggered grid with one span lays the items out as a single vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(
                1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new SignList2Adapter(this, signPlans);
        recyclerView.setAdapter(adapter);
        adapter.setOnSignClickListener(new OnItemClickListener<SignPlanVO>() {
            @Override
            public void onItemClick(final int position, final SignPlanVO plan) {
                // The current tab decides the branch; taps on plans in the waiting or ended tabs
                // only show a message.
                switch (filterType) {
                    case 1:
                        if (LocationUtils.isLocationEnabled(context)) {
                            // Two op checks on the fine location op; if either one reports
                            // MODE_IGNORED, the permission dialog is shown instead of continuing.
                            int opState1 = LocationUtils.checkOp(context, 2,
                                    AppOpsManager.OPSTR_FINE_LOCATION);
                            int opState2 = LocationUtils.checkOp(context, 1,
                                    AppOpsManager.OPSTR_FINE_LOCATION);
                            if (AppOpsManager.MODE_IGNORED == opState1 || AppOpsManager.MODE_IGNORED == opState2) {//位置权限被拒绝
                                LocationUtils.showPermissionDeniedDialog(context);
                            } else {
                                // The loading indicator shown in onResponse is hidden again in
                                // each branch of the worker path below.
                                SignVirtualSoftwareRequest.fetchSignVirtualSoftware(context, SignList2Activity.this, false, new HttpCallback<XybJavaResponseBean<SignVirtualSoftwareVO>>() {

                                    @Override
                                    public void onResponse(Request request) {
                                        super.onResponse(request);
                                        showLoading();
                                    }

                                    @Override
                                    public void onSuccess(final XybJavaResponseBean<SignVirtualSoftwareVO> response) {
                                        // The check and startSign run on the executor rather than
                                        // the UI thread, so every view change in them is wrapped
                                        // in runOnUiThread.
                                        ThreadExecutor.getInstance().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Only code 200 consults the returned data; any
                                                // other code skips the virtual-location check and
                                                // signs in directly.
                                                switch (response.getCode()) {
                                                    case 200:
                                                        if (PraiseHelper.isUsingVirtualSoftware(context, response.getData())) { // 判断是否是虚拟软件定位
                                                            SignList2Activity.this.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    LocationUtils.showVirtualLocationDialog(context);
                                                                    dissLoading();
                                                                }
                                                            });
                                                        } else {
                                                            startSign(plan);
                                                        }
                                                        break;
                                                    default:
                                                        startSign(plan);
                                                        break;
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {
                                        super.onError(call, e);
                                        // A failed check request also proceeds to signing, on the
                                        // same executor as onSuccess.
                                        ThreadExecutor.getInstance().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                startSign(plan);
                                            }
                                        });
                                    }
                                });
                            }
                        } else {
                            LocationUtils.showLocationDisabledDialog(context);
                        }
                        break;
                    case 2:
                    case 3:
                        // Builds the message from the plan's own status text followed by a fixed
                        // suffix saying sign-in is not possible.
                        ToastUtils.show(context, plan.getTraineePracticeStatusDepict() + ",不能签到");
                        break;
                }
            }
        });
        refreshLayout.setRefreshHeader(new GifHeader(context).setRefreshAnim(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh passes false for isFirst where tab changes pass true;
                // SignPlanListRequest decides what that flag changes.
                refresh(false);
            }
        });
    }

    /**
     * Runs on the executor thread. The device check comes first, then the system check, and only
     * when both pass does Sign2Activity open with the plan under the key DATA.
     */
    private void startSign(final SignPlanVO plan) {
        if (DeviceCheckUtils.isDeviceAbnormal(context)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LocationUtils.showDeviceAbnormalDialog(context);
                    dissLoading();
                }
            });
        } else if (DeviceCheckUtils.isSystemAbnormal(context)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LocationUtils.showSystemAbnormalDialog(context);
                    dissLoading();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dissLoading();
                    Intent intent = new Intent(context, Sign2Activity.class);
                    intent.putExtra("DATA", plan);
                    // The request code lets onActivityResult reload the list only when this screen
                    // returns with RESULT_OK.
                    startActivityForResult(intent, RequestCodes.REQUEST_CODE_118);
                }
            });
        }
    }

    /**
     * Resets to page 1 and empties signPlans, the list handed to the adapter, before loading;
     * notifyDataSetChanged follows every change to that list.
     */
    private void refresh(boolean isFirst) {
        llyEmpty.setVisibility(View.GONE);
        pageIndex = 1;
        signPlans.clear();
        adapter.notifyDataSetChanged();
        loadSignList(isFirst);
    }

    private void loadSignList(boolean isFirst) {
        // The request carries the user id and filterType only; pageIndex is not sent.
        SignPlanListRequest.request(context, UserSession.getUid(context), filterType, SignList2Activity.this, isFirst, new HttpCallback<XybJavaResponseBean<List<SignPlanVO>>>() {

            @Override
            public void onFinish() {
                // Stopping the refresh header here covers success and failure alike, as long as
                // the callback reaches onFinish.
                super.onFinish();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(XybJavaResponseBean<List<SignPlanVO>> response) {
                if (response != null) {
                    switch (response.getCode()) {
                        case 200:
                            List<SignPlanVO> list = response.getData();
                            // A null or empty list goes to finishLoad, which shows the empty view
                            // when nothing has loaded since the last reset.
                            if (list != null && list.size() > 0) {
                                signPlans.addAll(list);
                                adapter.notifyDataSetChanged();
                                // Example: after a reset pageIndex is 1 and a non-empty response
                                // raises it to 2, so finishLoad's check against 1 shows the empty
                                // view only when this reset produced no plans.
                                pageIndex++;
                                // Load-more is marked as finished after data arrives as well; no
                                // load-more listener is set, so loading happens only through
                                // refresh, tab changes and the activity result.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                finishLoad();
                            }
                            break;
                        default:
                            finishLoad();
                            break;
                    }
                } else {
                    finishLoad();
                }
            }
        });
    }

    /**
     * This is the shared end state for an empty list, a non-200 code and a null response.
     */
    private void finishLoad() {
        if (pageIndex == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("签到列表");
        LinearLayout llyBack = (LinearLayout) findViewById(R.id.lly_back);
        llyBack.setOnClickListener(this);
        // These listeners replace the ones attached during ButterKnife.bind, both here and on
        // lly_back, so their clicks reach onClick.
        TextView tvRightView = (TextView) findViewById(R.id.tv_right);
        tvRightView.setOnClickListener(this);
        tvRightView.setText("帮助说明");
        tvRightView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_right:
                openHelp();
                break;
        }
    }

    private void openHelp() {
        startActivity(new Intent(context, SignHelpActivity.class));
    }

    private void goBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE_118 with RESULT_OK triggers a reload; a cancelled sign-in keeps the
        // current list.
        switch (requestCode) {
            case RequestCodes.REQUEST_CODE_118:
                if (resultCode == Activity.RESULT_OK) {
                    // These are the same steps as refresh(true), written inline.
                    llyEmpty.setVisibility(View.GONE);
                    pageIndex = 1;
                    signPlans.clear();
                    adapter.notifyDataSetChanged();
                    loadSignList(true);
                }
                break;
        }
    }

    /**
     * Handles no id; initToolbar replaces ButterKnife's listeners on both views, so this method is
     * not reached after onCreate.
     */
    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
