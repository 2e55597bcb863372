/*
 * Shows weekly-log review reminders from TeacherPyListApi one page at a time, with pageNo starting
 * at 1. Each non-empty page is reversed, appended to pyList and followed by pageNo++, while an
 * empty page only shows a toast; pyList is never cleared here. The pull gesture calls loadPyList
 * with the current pageNo, so each pull asks for the next page rather than reloading the first.
 * Every state-0 response posts "MSG_EVENT", which MsgTeacherListActivity answers by reloading its
 * own list.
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
import com.velrania.user.adapter.MsgTeacherPyListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.TeacherMsgPyList;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.TeacherPyListApi;
import com.velrania.user.rx.MsgEvent;
import com.dorvabex.utils.RxBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 老师周志点评列表
 */

public class MsgTeacherPyListActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private PtrClassicFrameLayout ptrFrameLayout;
    private MsgTeacherPyListAdapter msgAdapter;// 消息列表适配器
    /**
     * Only grows: each non-empty page is appended below the rows already shown.
     */
    private ArrayList<TeacherMsgPyList.TeacherMsgPyListInfo> pyList = new ArrayList<>();
    /**
     * Page to ask for next. It advances only after a non-empty page: pages 1 and 2 with items
     * leave it at 3; if page 3 comes back empty it stays 3 and the next pull asks for page 3
     * again.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_teacher_py_list);
        initView();
        loadPyList(true);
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
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        msgAdapter = new MsgTeacherPyListAdapter(activity, pyList);
        recyclerView.setAdapter(msgAdapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        emptyView = (LinearLayout) findViewById(R.id.lly_empty);
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        // A MaterialHeader is used here and is added as a UI handler as well, so it follows the
        // pull states.
        MaterialHeader header = new MaterialHeader(context);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts while recyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Passes false for load and reuses pageNo, so the result is appended below the
                // current rows.
                loadPyList(false);
            }
        });
    }

    /**
     * 加载消息列表
     */
    private void loadPyList(boolean load) {
        TeacherPyListApi.request(context, UserSession.getUserId(context), UserSession.getToken(context), pageNo, new ResponseCallback<BaseResponse<TeacherMsgPyList>>(context, load) {
            @Override
            public void onResponse(BaseResponse<TeacherMsgPyList> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        if (response.getData() != null && response.getData().getBlog_revieded_list() != null) {
                            // An empty page is taken as the end of the data: nothing is appended
                            // and pageNo stays.
                            if (response.getData().getBlog_revieded_list().size() == 0) {
                                ToastUtils.show(context, "数据已加载完毕");
                            } else {
                                // Reverses only the page just received, in place, so order inside
                                // a page flips but pages keep their order: pages [a, b] then [c,
                                // d] give the list b, a, d, c.
                                Collections.reverse(response.getData().getBlog_revieded_list());
                                pyList.addAll(response.getData().getBlog_revieded_list());
                                msgAdapter.notifyDataSetChanged();
                                // Incremented only after rows are added, so an empty, null or
                                // failed response asks for the same page next time.
                                pageNo++;
                            }
                        } else {
                            // Null data or a null list shows the empty view but leaves any rows
                            // already shown.
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        // Posted after every state-0 response, including an empty page or a null
                        // list, but never for other states.
                        RxBus.get().post("MSG_EVENT", new MsgEvent(1));
                        break;
                    default:
                        emptyView.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the pull header's animation when the request completes.
                ptrFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tv_title)).setText("周日志提醒");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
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
