/*
 * Shows the student's reminder summary list and routes each row to a detail list by its reminder
 * type. loadData fetches the whole list for the logged-in user in one request, with no paging, and
 * appends it to the list the adapter reads. refresh empties that list and loads again. Refresh
 * runs on a pull and whenever an event arrives under the MSG_EVENT key. The detail activities post
 * that event after each state-0 load, so this list reloads while they are open. The subscription
 * made in onCreate is released in onDestroy.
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
import com.velrania.user.adapter.MsgStudentListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.StudentMsgList;
import com.velrania.user.interfaces.OnItemClickListener;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.StudentMsgApi2;
import com.velrania.user.rx.MsgEvent;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

/**
 * 类描述：学生消息列表
 * 类名称：com.velrania.user.activity
 */
public class MsgStudentListActivity extends BaseActivity implements View.OnClickListener {
    //recyclerview控件
    private RecyclerView recyclerView;
    //适配器
    private MsgStudentListAdapter adapter;
    //下拉刷新控件
    private PtrClassicFrameLayout ptrFrame;
    //数据载体
    private ArrayList<StudentMsgList.StudentMsgListInfo> list = new ArrayList<>();
    //列表为空布局
    private LinearLayout llyEmpty;
    //rxbus订阅者
    private Observable<MsgEvent> subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_student_list);
        initViews();
        loadData(true);
        // Subscribing after initViews matters because refresh touches llyEmpty, list and adapter,
        // which must already be set.
        subscription = RxBus.getInstance().register("MSG_EVENT");
        subscription.subscribe(new Action1() {
            @Override
            public void call(Object event) {
                // The event's content is never read, so any event under this key triggers a full
                // refresh. Each event is cast to MsgEvent, which is the only type posted under
                // this key by the detail activities.
                onMsgEvent((MsgEvent)event);
            }

            public void onMsgEvent(MsgEvent event) {
                refresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering with the same key and observable stops the bus from calling refresh on
        // this activity after it is destroyed.
        RxBus.getInstance().unregister("MSG_EVENT", subscription);
    }

    private void initViews() {
        initToolbar();
        initList();
    }

    private void initList() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A one-column vertical staggered grid lays rows out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new MsgStudentListAdapter(activity, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        llyEmpty = (LinearLayout) findViewById(R.id.lly_empty);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Unlike the detail lists, a pull here clears and reloads everything, because this
                // list is not paged.
                refresh();
            }
        });
        adapter.setListener(new OnItemClickListener<StudentMsgList.StudentMsgListInfo>() {
            @Override
            public void onItemClick(int position, StudentMsgList.StudentMsgListInfo info) {
                // Type "3" opens the review list, "5" the guidance list and "6" the announcement
                // list. Any other type, including null, does nothing because the constant is
                // compared first.
                if("3".equals(info.getReminder_type())) { //批阅消息
                    startActivity(new Intent(context, MsgStudentPyListActivity.class));
                } else if("5".equals(info.getReminder_type())) {
                    startActivity(new Intent(context, MsgStudentZdListActivity.class));
                } else if("6".equals(info.getReminder_type())) {
                    startActivity(new Intent(context, MsgStudentGgListActivity.class));
                }
            }
        });
    }

    public void refresh() {
        // Clearing and notifying before the request removes stale rows at once. Without the clear,
        // addAll would duplicate every row on each refresh.
        llyEmpty.setVisibility(View.GONE);
        list.clear();
        adapter.notifyDataSetChanged();
        loadData(false);
    }


    //加载数据
    private void loadData(boolean showProgress) {
        // Only the user id is sent, so each call returns the full list rather than a page.
        StudentMsgApi2.request(context, UserSession.getUserId(context),  new ResponseCallback<BaseResponse<StudentMsgList>>(context, showProgress) {
            @Override
            public void onSuccess(BaseResponse<StudentMsgList> response) {
                super.onSuccess(response);
                switch (response.getStates()) {
                    case 0:
                        if (response.getData() != null && response.getData().getDetails_list() != null) {
                            // Rows are appended in the order received, without the reversal the
                            // detail lists apply.
                            list.addAll(response.getData().getDetails_list());
                            adapter.notifyDataSetChanged();
                            // A non-null but empty list also hides the empty layout, leaving a
                            // blank list.
                            llyEmpty.setVisibility(View.GONE);
                        } else {
                            llyEmpty.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        // Any other state shows the empty layout over whatever rows remain.
                        llyEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the header's refreshing state once the request finishes.
                ptrFrame.refreshComplete();
            }
        });
    }


    /**
     * 设置ActionBar
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's own title is blanked because tv_title shows the heading.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tv_title)).setText("提醒消息");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back area uses this listener.
            case R.id.lly_back: //返回按钮
                goBack();
                break;
        }
    }

    private void goBack() {
        finish();
    }
}
