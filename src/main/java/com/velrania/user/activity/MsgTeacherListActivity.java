/*
 * Lists reminder messages for the logged-in user from TeacherMsgListApi and keeps them current
 * through pull-to-refresh and an RxBus subscription. onCreate builds the views, makes the first
 * request with load set to true, then registers on "MSG_EVENT". Both a pull and any bus event run
 * refresh, which empties msgList and requests again with load set to false. msgList is handed to
 * the adapter once and afterwards only changed in place, each change followed by
 * notifyDataSetChanged. Tapping any row opens MsgTeacherPyListActivity, whose successful loads
 * post "MSG_EVENT" and so reload this list; onDestroy unregisters the subscription.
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
import com.velrania.user.adapter.MsgTeacherListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.TeacherMsgList;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.TeacherMsgListApi;
import com.velrania.user.rx.MsgEvent;
import com.dorvabex.utils.RxBus;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

/**
 * 老师消息列表
 */

public class MsgTeacherListActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private PtrClassicFrameLayout ptrFrameLayout;
    private MsgTeacherListAdapter msgAdapter;// 消息列表适配器
    /**
     * Kept so onDestroy can unregister the same observable under the same key.
     */
    private Observable<MsgEvent> msgEvents;
    /**
     * Given to the adapter in initRecyclerView and never reassigned; refresh clears it and
     * loadMsgList appends to it.
     */
    private ArrayList<TeacherMsgList.TeacherMsgListInfo> msgList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_teacher_list);
        initView();
        // Only this first request passes true; every later load comes from refresh and passes
        // false.
        loadMsgList(true);
        msgEvents = RxBus.get().register("MSG_EVENT");
        // Registered after initView, so refresh always finds emptyView and msgAdapter already set.
        msgEvents.subscribe(new Action1<MsgEvent>() {
            @Override
            public void call(MsgEvent msgEvent) {
                onMsgEvent(msgEvent);
            }

            // The event's contents are ignored: any MSG_EVENT clears and reloads the whole list.
            public void onMsgEvent(MsgEvent event) {
                refresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("MSG_EVENT", msgEvents);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        initToolbar();
        initRecyclerView();
    }

    /**
     * 初始化界面
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // One span in a vertical staggered grid gives a plain single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        msgAdapter = new MsgTeacherListAdapter(activity, msgList);
        recyclerView.setAdapter(msgAdapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        emptyView = (LinearLayout) findViewById(R.id.lly_empty);
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        ptrFrameLayout.setHeaderView(header);
        // The header is also added as a UI handler so it reacts to the pull and refresh states.
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks recyclerView rather than the content argument, so a pull starts a refresh
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        msgAdapter.setOnItemClickListener(new OnItemClickListener<TeacherMsgList.TeacherMsgListInfo>() {
            @Override
            public void onItemClick(int position, TeacherMsgList.TeacherMsgListInfo item) {
                // Position and item are unused: every row opens the same screen.
                startActivity(new Intent(context, MsgTeacherPyListActivity.class));
            }
        });
    }

    /**
     * 下拉刷新 重新加载数据
     */
    public void refresh() {
        // Hiding the empty view and clearing the rows before the request means the screen shows
        // only what the new response brings; the empty view comes back only if that response sets
        // it.
        emptyView.setVisibility(View.GONE);
        msgList.clear();
        msgAdapter.notifyDataSetChanged();
        loadMsgList(false);
    }

    /**
     * 加载消息列表
     */
    private void loadMsgList(boolean load) {
        // User id and token are read from UserSession on each call. On state 0 with data and a
        // detail list the rows are appended; any other outcome shows the empty view.
        TeacherMsgListApi.request(context, UserSession.getUserId(context), UserSession.getToken(context), new ResponseCallback<BaseResponse<TeacherMsgList>>(context, load) {
            @Override
            public void onResponse(BaseResponse<TeacherMsgList> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        if (response.getData() != null && response.getData().getDetail_list() != null) {
                            // Appends rather than replaces: refresh has already cleared the list,
                            // and on the first load it starts empty. A non-null but empty
                            // detail_list still lands here and hides the empty view.
                            msgList.addAll(response.getData().getDetail_list());
                            msgAdapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        // A non-zero state leaves msgList as it is, which after refresh is empty.
                        emptyView.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Ends the header's refresh animation once the request completes.
                ptrFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's own title is blanked because the visible text goes in tv_title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tv_title)).setText("提醒消息");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener.
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            default:
                break;
        }
    }

    /**
     * 返回
     */
    private void goBack() {
        finish();
    }
}
