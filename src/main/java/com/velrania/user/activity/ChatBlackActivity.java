/*
 * Shows the current user's block list page by page, with pull-to-refresh and load-on-scroll. Pages
 * are fetched from BlackListApi into blackList, which the adapter displays directly. pageNo holds
 * the next page to request, and noMoreData blocks further loads. A refresh resets paging and
 * reloads from page 1; it is started by the pull gesture or by an RxBus "LA_BLACK_EVENT" of type
 * 2. Tapping an entry opens that user's profile.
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

import com.velrania.user.R;
import com.velrania.user.adapter.ChatBlackListAdapter;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.BlackList;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlackListApi;
import com.velrania.user.rx.LaBlackEvent;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class ChatBlackActivity extends BaseActivity implements View.OnClickListener{

    PtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    ChatBlackListAdapter adapter;
    TextView titleView;
    BlackList.BlackInfo selectedInfo;

    /**
     * Subscribed in onCreate and unregistered in onDestroy under the same key.
     */
    private Observable<LaBlackEvent> eventSubscription;

    /**
     * The next page to request. It starts at 1 and rises only after a non-empty page arrives.
     */
    int pageNo = 1;
    boolean noMoreData = false;
    /**
     * The adapter shares this list, so it must be changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    ArrayList<BlackList.BlackInfo> blackList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_black);
        initViews();
        // Passing false makes the first load run without a progress dialog.
        loadBlackList(false);
        eventSubscription = RxBus.getInstance().register("LA_BLACK_EVENT");
        eventSubscription.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleEvent((LaBlackEvent) o);
            }
            public void handleEvent(LaBlackEvent event) {
                // Only event type 2 triggers a reload; all other types are ignored.
                switch (event.getEvent_type()){
                    case 2:
                        refreshData();
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("LA_BLACK_EVENT", eventSubscription);
    }

    private void initViews() {
        initToolbar();
        initRecyclerAndRefresh();
    }

    private void initRecyclerAndRefresh(){
        emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ChatBlackListAdapter(this, blackList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Scrolling to the end does nothing while a request is pending or after the last
                // page came back short.
                if (noMoreData == true) {// 没有更多的数据
                } else {
                    loadBlackList(false);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<BlackList.BlackInfo>() {
            @Override
            public void onItemClick(int position, BlackList.BlackInfo item) {
                selectedInfo = item;
                Intent intent=new Intent(context, PersonOtherActivity.class);
                intent.putExtra("ID",item.getUid());
                startActivity(intent);
            }
        });

        //下拉刷新
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
    }

    private void refreshData() {
        // The empty view is hidden, paging is reset and the list is cleared before the reload, so
        // page 1 starts from nothing.
        emptyLayout.setVisibility(View.GONE);
        pageNo = 1;
        blackList.clear();
        adapter.notifyDataSetChanged();
        loadBlackList(false);
    }

    private void loadBlackList(boolean isShowDialog){
        // Set before the request, so scroll events fired while it is pending cannot start a second
        // load. A full page later sets it back to false.
        noMoreData = true;
        BlackListApi.getBlackList(context, UserSession.getUid(context), pageNo, new ResponseCallback<BaseResponse<BlackList>>(context, isShowDialog){
            @Override
            public void onResponse(BaseResponse<BlackList> response) {
                super.onResponse(response);
                switch (response.getStates()){
                    case 0:
                        if(response.getData()!=null && response.getData().getBlack_list()!=null
                                && response.getData().getBlack_list().size()>0){
                            blackList.addAll(response.getData().getBlack_list());
                            adapter.notifyDataSetChanged();
                            // Advanced only on a non-empty page, so after an empty or failed
                            // response the same page is requested again.
                            pageNo++;
                            // 不足一页(20条)即没有更多数据
                            if(response.getData().getBlack_list().size()<20){
                                adapter.disableEditMode();
                                noMoreData = true;
                            }else{
                                adapter.enableEditMode();
                                noMoreData = false;
                            }
                        }else{
                            // An empty success also ends paging but does not show the empty view.
                            adapter.disableEditMode();
                            noMoreData = true;
                        }
                        break;
                    default:
                        // The empty view appears only when the first page fails. Failures on later
                        // pages keep the rows already loaded, and noMoreData stays true from the
                        // start of the request.
                        if(pageNo==1){
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the pull-to-refresh animation whether the request succeeded or failed.
                refreshLayout.refreshComplete();
            }
        });
    }

    private void initToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("我的黑名单");
        ((LinearLayout)findViewById(R.id.lly_back)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lly_back:
                closeActivity();
                break;
        }
    }

    private void closeActivity(){
        finish();
    }
}
