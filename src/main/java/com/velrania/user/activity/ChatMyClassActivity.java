/*
 * Shows the user's classes as a paged single-column list. The first page is requested in onCreate
 * without a progress indicator. Scrolling to the end fetches the next page until a short page
 * marks the end. Pull-to-refresh clears the list and starts again at page 1. Tapping a class opens
 * ChatClassActivity with that class's id and name. Pages are appended in the order their replies
 * arrive, and the empty placeholder is shown only when a request with page still at 1 returns a
 * non-zero state.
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
import com.velrania.user.adapter.ChatMyClassAdapter;
import com.velrania.user.callback.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.MyClass;
import com.velrania.user.bean.MyClassList;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.MyClassApi;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class ChatMyClassActivity extends BaseActivity implements View.OnClickListener {
    PtrClassicFrameLayout ptrLayout;
    RecyclerView recyclerView;
    ChatMyClassAdapter adapter;
    LinearLayout emptyLayout;
    TextView titleView;
    /**
     * Next page to request, counted from 1; it is incremented only after a non-empty page has
     * arrived.
     */
    int page = 1;
    /**
     * Set after a short or empty page; only this flag gates scroll loading here.
     */
    boolean loadFinished = false;
    ArrayList<MyClass> classList = new ArrayList<>();
    /**
     * Default toolbar title, applied by initToolbar.
     */
    String titleText = "我的班级";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_my_class);
        initViews();
        loadClasses(false);
    }

    private void initViews() {
        initToolbar();
        initList();
    }

    private void initList() {
        emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ChatMyClassAdapter(ChatMyClassActivity.this,classList);
        // The class id and name go to ChatClassActivity as the ID and TITLE extras.
        adapter.setListener(new OnItemClickListener<MyClass>() {
            @Override
            public void onItemClick(int position, MyClass mc) {
                Intent intent = new Intent(context, ChatClassActivity.class);
                intent.putExtra("ID",mc.getClass_id());
                intent.putExtra("TITLE",mc.getClass_name());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Pages keep loading on scroll until a reply marks the list finished.
                if (!loadFinished) {
                    loadClasses(false);
                }
            }
        });

        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        // header
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reset happens before the request so the old rows disappear at once and the
                // reply appends onto an empty list.
                page = 1;
                classList.clear();
                adapter.notifyDataSetChanged();
                loadClasses(false);
            }
        });
    }


    private void loadClasses(boolean showprocess) {
        // The request carries the user id, the session token and the current page number.
        MyClassApi.getMyClasses(context, UserSession.getUid(context), UserSession.getToken(context), page, new ResponseCallback<BaseResponse<MyClassList>>(context, showprocess) {
            @Override
            public void onResponse(BaseResponse<MyClassList> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        // A missing data object, a missing list or an empty list all fall to the
                        // else branch and end paging.
                        if (response.getData() != null && response.getData().getClass_list() != null && response.getData().getClass_list().size() > 0) {
                            classList.addAll(response.getData().getClass_list());
                            adapter.notifyDataSetChanged();

                            page++;
                            // A full page holds 20 classes. Example: 25 classes come as 20 then 5;
                            // the second reply marks the end, and page becomes 3.
                            if (response.getData().getClass_list().size() < 20) {
                                adapter.showNoMore();
                                loadFinished = true;
                            } else {
                                adapter.showLoadMore();
                                loadFinished = false;
                            }
                        } else {
                            adapter.showNoMore();
                            loadFinished = true;
                        }
                        break;
                    default:
                        // Page still 1 means nothing has been appended yet, so a failure then
                        // shows the empty placeholder. A failure on a later page leaves the rows
                        // already loaded.
                        if (page == 1) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Called on every finish, so the pull-to-refresh header retracts even when the
                // request fails.
                ptrLayout.refreshComplete();
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");//加了这一句，toolbar中的title就显示不出来
        setSupportActionBar(toolbar);//toolbar替换actionbar

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(titleText);

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.lly_back);
        backLayout.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back: {
                goBack();
                break;
            }
        }
    }

    private void goBack() {
        finish();
    }

}
