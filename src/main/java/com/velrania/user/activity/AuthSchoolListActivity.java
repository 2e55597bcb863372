/*
 * Lists the current user's school-record authentication entries in pages, with pull-to-refresh and
 * load-more on scroll. `page` and `loading` carry the paging state between loadData calls. A page
 * of fewer than 20 items, or an empty one, marks the end of the data. Tapping an item opens an
 * edit, graduate or type screen chosen by its auth_type and auth_state. A subscription to
 * "AUTH_SCHOOL_EVENT", posted by the edit screen after a successful save, triggers reload, and
 * onDestroy removes that subscription.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.adapter.AutSchoolhListAdapter;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.EducationInfo;
import com.velrania.user.bean.EducationList;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.EducationListApi;
import com.velrania.user.rx.AuthSchoolEvent;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class AuthSchoolListActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;                  //列表
    AutSchoolhListAdapter adapter;              //适配器
    ArrayList<EducationInfo> list = new ArrayList<>();             //数据
    LinearLayout emptyView;                     //空状态
    PtrClassicFrameLayout refreshLayout;        //下拉刷新的layout

    /**
     * Set true once a page returns fewer than 20 items or none, and false after a full page. It
     * blocks onLoadMore. reload does not reset it; the next successful page sets it again.
     */
    boolean loading = false;                    //是否已无更多数据
    /**
     * Next page to request: starts at 1, is incremented after every non-empty page and reset to 1
     * by reload.
     */
    int page = 1;                               //页数
    /**
     * Kept so onDestroy can unregister the same observable it registered.
     */
    Observable<AuthSchoolEvent> eventObservable;    //注册的模块间通信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_school_list);
        initViews();
        // Only the first load passes true; reloads and load-more calls pass false.
        loadData(true);
        // Any posted AuthSchoolEvent, whatever its value, just triggers a full reload.
        eventObservable = RxBus.getInstance().register("AUTH_SCHOOL_EVENT");
        eventObservable.subscribe(new Action1<AuthSchoolEvent>() {
            @Override
            public void call(AuthSchoolEvent event) {
                onEvent(event);
            }

            public void onEvent(AuthSchoolEvent event) {
                reload();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("AUTH_SCHOOL_EVENT", eventObservable);
    }

    private void initViews() {
        setupToolbar();
        bindViews();
    }

    private void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // One span in vertical orientation makes this a plain single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL));
        adapter = new AutSchoolhListAdapter(this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // No request is made once the end of the data has been reached.
                if (!loading) {
                    loadData(false);
                }
            }
        });
        emptyView = (LinearLayout) findViewById(R.id.lly_empty);

        adapter.setOnItemClickListener(new OnItemClickListener<EducationInfo>() {
            @Override
            public void onItemClick(int position, EducationInfo info) {
                // auth_type 0 opens AuthSchoolLineEditActivity for states 0, 1 and 4, and type 1
                // opens AuthSchoolEditActivity for the same states. States 2, 3 and 5 open
                // AuthSchoolGraduateActivity for both types. Type 2 always opens
                // AuthSchoolTypeActivity. Any other type or state does nothing.
                switch (info.getAuth_type()){
                    case 0:

                        switch (info.getAuth_state()){
                            case 0:
                            case 1:
                            case 4:
                                Intent intent = new Intent(context, AuthSchoolLineEditActivity.class);
                                intent.putExtra("DATA", info);
                                startActivity(intent);
                                break;
                            case 2:
                                Intent intentGraduate = new Intent(context, AuthSchoolGraduateActivity.class);
                                intentGraduate.putExtra("DATA", info);
                                startActivity(intentGraduate);
                                break;
                            case 3:
                            case 5:
                                Intent intentAudit = new Intent(context, AuthSchoolGraduateActivity.class);
                                intentAudit.putExtra("DATA", info);
                                startActivity(intentAudit);
                                break;
                        }
                        break;
                    case 1:
                        switch (info.getAuth_state()){
                            case 0:
                            case 1:
                            case 4:
                                Intent intent = new Intent(context, AuthSchoolEditActivity.class);
                                intent.putExtra("DATA", info);
                                startActivity(intent);
                                break;
                            case 2:
                                Intent intentGraduate = new Intent(context, AuthSchoolGraduateActivity.class);
                                intentGraduate.putExtra("DATA", info);
                                startActivity(intentGraduate);
                                break;
                            case 3:
                            case 5:
                                Intent intentAudit = new Intent(context, AuthSchoolGraduateActivity.class);
                                intentAudit.putExtra("DATA", info);
                                startActivity(intentAudit);
                                break;
                        }
                        break;
                    case 2:
                        Intent intentTitle = new Intent(context, AuthSchoolTypeActivity.class);
                        intentTitle.putExtra("DATA", info);
                        startActivity(intentTitle);
                        break;
                }
            }
        });

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list itself is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reload();
            }
        });
    }

    /**
     * The old rows are cleared and the adapter notified before the request, so stale items
     * disappear at once. A refresh that fails leaves the list empty.
     */
    private void reload() {
        emptyView.setVisibility(View.GONE);
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        loadData(false);
    }

    private void loadData(boolean isShowLoading) {
        EducationListApi.getEducationList(context, UserSession.getUserId(context), page, new ResponseCallback<BaseResponse<EducationList>>(context, isShowLoading) {
            @Override
            public void onSuccess(BaseResponse<EducationList> response) {
                super.onSuccess(response);
                switch (response.getStates()) {
                    case 0://success
                        // Example with 45 records: pages 1 and 2 bring 20 each and keep load-more
                        // on; page 3 brings 5, so noMoreData is called, loading becomes true and
                        // page ends at 4.
                        if (response.getData().getEducation_list() != null && response.getData().getEducation_list().size() > 0) {
                            list.addAll(response.getData().getEducation_list());
                            adapter.notifyDataSetChanged();
                            page++;
                            if (response.getData().getEducation_list().size() < 20) {
                                adapter.noMoreData();
                                loading = true;
                            } else {
                                adapter.hasMoreData();
                                loading = false;
                            }
                        } else {
                            // An empty successful page ends paging but does not show the empty
                            // view.
                            adapter.noMoreData();
                            loading = true;
                        }
                        break;
                    // State 1 shows the empty view only for the first page; on later pages it
                    // changes nothing.
                    case 1:
                        if (page == 1) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        break;
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull-to-refresh indicator when the callback finishes, including after
                // a load-more request.
                refreshLayout.refreshComplete();
            }
        });
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // title
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.auth_school_title);
        // back
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
        // The right-hand toolbar icon is the add button, which opens AuthSchoolAddActivity through
        // onClick.
        ImageView ivRight = (ImageView) findViewById(R.id.iv_right);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(this);
        ivRight.setImageResource(R.drawable.icon_add_top);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.iv_right:
                openAdd();
                break;
        }
    }

    private void openAdd() {
        startActivity(new Intent(context, AuthSchoolAddActivity.class));
    }

    private void goBack() {
        finish();
    }
}
