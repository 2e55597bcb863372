/*
 * Shows the signed-in user's classes in a single-column list and opens a class chat screen when
 * one is tapped. onCreate binds the views, sets up the list and the refresh layout, then requests
 * the classes with a loading dialog. Pulling down clears the list and requests again without a
 * dialog. Every reply is handled in loadMyClasses: it appends the classes, or shows the empty view
 * when nothing has been loaded yet, and then marks the refresh layout as having no more data.
 * pageIndex and myClassList are the state shared by the refresh, load-more and reply paths.
 */
package com.velrania.user.module.contact.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.contact.api.MyClassApi;
import com.velrania.user.module.contact.adapter.ChatMyClassAdapter;
import com.velrania.user.module.contact.entity.MyClassVO;

import java.util.ArrayList;
import java.util.List;

// 我的班级列表界面
public class ChatMyClassActivity extends BaseActivity implements BaseView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Not sent to the server; it counts successful non-empty loads, so 1 means nothing has been
     * shown yet. showEmptyOrFinish relies on this: a first empty reply leaves it at 1 and shows
     * the empty view, while an empty reply after a page of classes leaves the list in place.
     */
    private int pageIndex = 1;    // 页码
    private ChatMyClassAdapter adapter;
    /**
     * Filled from replies and cleared on refresh; the adapter is notified after each change.
     */
    private ArrayList<MyClassVO> myClassList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_my_class);
        ButterKnife.bind(this);
        initViews();
        // true shows a loading dialog for this first load only; refresh and load-more pass false.
        loadMyClasses(true);
    }

    private void initViews() {
        tvTitle.setText("我的班级");
        initRecyclerAndRefresh();
    }

    private void initRecyclerAndRefresh() {
        // A staggered grid with a single span behaves as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ChatMyClassAdapter(this, myClassList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<MyClassVO>() {
            @Override
            public void onItemClick(int position, MyClassVO data) {
                Intent intent = new Intent(ChatMyClassActivity.this.context, ChatClassActivity.class);
                intent.putExtra("ID", data.getClassId());
                intent.putExtra("TITLE", data.getClassName());
                ChatMyClassActivity.this.startActivity(intent);
            }
        });
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setRefreshAnim(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        // Load-more requests again without resetting pageIndex or clearing the list, so any
        // classes returned are appended to those already shown.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMyClasses(false);
            }
        });
    }

    private void refreshData() {
        // Resetting pageIndex to 1 lets an empty reply show the empty view again, and
        // setNoMoreData(false) re-enables load-more, which successful and empty replies turn off.
        pageIndex = 1;
        // Clearing and notifying before the request keeps the reply from being appended after the
        // old classes.
        myClassList.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        loadMyClasses(false);
    }

    private void loadMyClasses(final boolean isShowDialog) {
        MyClassApi.getMyClasses(context, UserSession.getUid(context), NetworkHelper.getAccessToken(context), this, isShowDialog, new HttpCallback<JavaBaseResponse<List<MyClassVO>>>() {
            @Override
            public void onSuccess(JavaBaseResponse<List<MyClassVO>> response) {
                if (response != null) {
                    // Only code 200 with a non-empty list counts as data; any other code, a null
                    // response or an empty list goes to showEmptyOrFinish.
                    switch (response.getCode()) {
                        case 200:
                            List<MyClassVO> classList = response.getData();
                            if (classList != null && classList.size() > 0) {
                                myClassList.addAll(classList);
                                llyEmpty.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                                pageIndex++;
                                // Marks the list complete after any page with classes, so
                                // load-more stays off until the next pull-to-refresh clears the
                                // flag.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                showEmptyOrFinish();
                            }
                            break;
                        default:
                            showEmptyOrFinish();
                            break;
                    }
                } else {
                    showEmptyOrFinish();
                }
            }

            @Override
            public void onError(okhttp3.Call call, Exception e) {
                super.onError(call, e);
                // On error only the load-more spinner is stopped; no-more-data is not set, so
                // load-more stays available for another try.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull-to-refresh animation started by refreshData.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void showEmptyOrFinish() {
        // The empty view is shown only while nothing has been loaded; it is hidden again only by a
        // later non-empty reply.
        if (pageIndex == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        this.finish();
    }

}
