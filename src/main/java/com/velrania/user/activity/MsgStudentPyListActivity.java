/*
 * Shows a student's review messages one page at a time in a pull-to-refresh list. onCreate builds
 * the views, then loads the current page for the logged-in user. Each non-empty page is reversed,
 * appended to the list shared with the adapter, and advances the page counter. A later pull
 * requests the next page and adds it below the existing rows without clearing them. Every state-0
 * response posts MSG_EVENT, which makes MsgStudentListActivity clear and reload its summary list.
 */
package com.velrania.user.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.MsgStudentPyListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.StudentMsgPyList;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.StudentMsgPyApi;
import com.velrania.user.rx.MsgEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 类描述：学生消息列表：批阅消息列表
 * 类名称：com.velrania.user.activity
 */
public class MsgStudentPyListActivity extends BaseActivity implements View.OnClickListener {
    //recyclerview控件
    private RecyclerView recyclerView;
    //适配器
    private MsgStudentPyListAdapter adapter;
    //下拉刷新控件
    private PtrClassicFrameLayout ptrFrame;
    //数据载体
    private ArrayList<StudentMsgPyList.StudentMsgPyListInfo> list = new ArrayList<>();
    //列表为空布局
    private LinearLayout llyEmpty;
    //第几页
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_student_py_list);
        initViews();
        // Must follow initViews, since the response callback uses adapter, llyEmpty and ptrFrame.
        loadData(true);
    }

    private void initViews() {
        initToolbar();
        initList();
    }

    private void initList() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        // The adapter reads this same list object, so appending to it and notifying is how rows
        // reach the screen.
        adapter = new MsgStudentPyListAdapter(activity, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        llyEmpty = (LinearLayout) findViewById(R.id.lly_empty);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        MaterialHeader header = new MaterialHeader(context);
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
                // Nothing is cleared, so a pull appends the page after the last one loaded.
                loadData(false);
            }
        });
    }


    //加载数据
    private void loadData(boolean showProgress) {
        // page begins at 1 and is advanced only after a non-empty page, so an empty or failed
        // response leaves the next pull on the same page.
        StudentMsgPyApi.request(context, UserSession.getUserId(context), page, new ResponseCallback<BaseResponse<StudentMsgPyList>>(context, showProgress) {
            @Override
            public void onSuccess(BaseResponse<StudentMsgPyList> response) {
                super.onSuccess(response);
                switch (response.getStates()) {
                    case 0:
                        // Null data or a null list shows the empty layout. An empty list only
                        // shows a toast and keeps page as it is.
                        if (response.getData() != null && response.getData().getBlog_revieded_list() != null) {
                            if (response.getData().getBlog_revieded_list().size() == 0){
                                ToastUtils.show(MsgStudentPyListActivity.this.context, "数据已加载完毕");
                            }else {
                                //反转数据
                                Collections.reverse(response.getData().getBlog_revieded_list());
                                // Example: page 2 returns [d, e], which is reversed to [e, d] and
                                // appended after page 1's rows, and page becomes 3. Only each page
                                // is reversed, not the whole list.
                                list.addAll(response.getData().getBlog_revieded_list());
                                adapter.notifyDataSetChanged();
                                page++;
                            }
                        } else {
                            llyEmpty.setVisibility(View.VISIBLE);
                        }
                        //通知消息列表刷新
                        RxBus.getInstance().post("MSG_EVENT", new MsgEvent(1));
                        // The post above runs for every state-0 response, even when the list was
                        // empty or null.
                        break;
                    default:
                        // Other states show the empty layout and keep any rows already loaded.
                        llyEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the header's refreshing state when the request finishes.
                ptrFrame.refreshComplete();
            }
        });
    }


    /**
     * 设置ActionBar
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar title is blanked because tv_title carries the heading.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tv_title)).setText("批阅消息");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back area is registered, so other ids do nothing.
            case R.id.lly_back: //返回按钮
                goBack();
                break;
        }
    }

    private void goBack() {
        finish();
    }
}
