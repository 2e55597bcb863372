/*
 * Shows the current user's blacklist as a paged, pull-to-refresh list. onCreate binds the views,
 * wires the adapter and SmartRefreshLayout, subscribes to the USER_EVENT bus and loads page 1.
 * Pull-to-refresh and bus events of type 3 or 4 go through reload, which empties the list and
 * restarts at page 1, while load-more fetches the stored page. The page field is shared by
 * loadData, reload and showEmptyAndFinish: it advances only after a non-empty page is appended,
 * and its value decides whether the empty view appears.
 */
package com.velrania.user.module.contact.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.contact.adapter.ChatBlackListAdapter;
import com.velrania.user.module.contact.entity.BlackInfoVO;
import com.velrania.user.module.contact.request.BlackListRequests;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 我的黑名单
 */
public class ChatBlackActivity extends BaseActivity implements BaseView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;

    /**
     * 1-based number of the next page to request. After pages 1 and 2 have loaded it holds 3.
     */
    private int page = 1;
    /**
     * This list object is handed to the adapter at creation. It is only changed in place with
     * clear and addAll, each followed by notifyDataSetChanged.
     */
    private ArrayList<BlackInfoVO> blackList = new ArrayList<>();
    private ChatBlackListAdapter adapter;
    /**
     * Kept so onDestroy can unregister the same observable under the same tag.
     */
    private Observable<RxUser> eventObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_black);
        ButterKnife.bind(this);
        initViews();
        subscribeEvents();
        // true marks the first load and is passed through to BlackListRequests. Every later load
        // passes false.
        loadData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("USER_EVENT", eventObservable);
    }

    private void initViews() {
        tvTitle.setText(R.string.my_blacklist);
        // A staggered grid with a single span lays the rows out as one vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ChatBlackListAdapter(this, blackList, this);
        recyclerView.setAdapter(adapter);
        // Tapping a row opens that user's page by uid. The parameter named context is the tapped
        // item, so the activity's context is reached through ChatBlackActivity.this.
        adapter.setItemClickListener(new OnItemClickListener<BlackInfoVO>() {
            @Override
            public void onItemClick(int position, BlackInfoVO context) {
                PraiseHelper.openUserPage(ChatBlackActivity.this.context, context.getUid());
            }
        });

        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setRefreshImage(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reload();
            }
        });
        // Load-more requests the stored page, which onSuccess has already moved one past the last
        // loaded page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData(false);
            }
        });
    }

    private void subscribeEvents() {
        eventObservable = RxBus.getInstance().register("USER_EVENT");
        // The raw Action1 receives Object, so call casts each event to RxUser. An event of any
        // other class would throw ClassCastException here.
        eventObservable.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onEvent((RxUser) o);
            }

            public void onEvent(RxUser rxUser) {
                switch (rxUser.getEventType()) {
                    // Event types 3 and 4 reload the whole list from page 1; every other type is
                    // ignored.
                    case 3:
                    case 4:
                        reload();
                        break;
                }
            }
        });
    }

    /**
     * Order matters. The page must be back at 1 and the list cleared before loadData, because
     * loadData requests the stored page and onSuccess appends to the list. setNoMoreData(false)
     * turns load-more back on after an earlier last-page finish.
     */
    private void reload() {
        llyEmpty.setVisibility(View.GONE);
        page = 1;
        blackList.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        // Passes false even though this is page 1, so only onCreate sends the first-load flag.
        loadData(false);
    }

    private void loadData(boolean isFirst) {
        BlackListRequests.getBlackList(context, UserSession.getUid(context), page, ChatBlackActivity.this,
                isFirst, new HttpCallback<JavaBaseResponse<JavaBaseListBean<BlackInfoVO>>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<JavaBaseListBean<BlackInfoVO>> response) {
                        if (response != null) {
                            switch (response.getCode()) {
                                case 200:
                                    JavaBaseListBean<BlackInfoVO> data = response.getData();
                                    if (data != null) {
                                        List<BlackInfoVO> content = data.getList();
                                        // An empty or missing list ends paging. On page 1 it also
                                        // shows the empty view.
                                        if (content == null || content.size() <= 0) {
                                            showEmptyAndFinish();
                                        } else {
                                            blackList.addAll(content);
                                            adapter.notifyDataSetChanged();
                                            // The page advances only when content arrived, so
                                            // after an error or empty response the next load-more
                                            // asks for the same page again.
                                            page++;
                                            int maxPage = data.getMaxPage();
                                            // Example: with maxPage 3, loading page 2 moves page
                                            // to 3, and 3 <= 3 keeps load-more on. After page 3
                                            // loads, page is 4 and no more data is signalled.
                                            if (page <= maxPage) {
                                                refreshLayout.finishLoadMore();
                                            } else {
                                                refreshLayout.finishLoadMoreWithNoMoreData();
                                            }
                                        }
                                    } else {
                                        showEmptyAndFinish();
                                    }
                                    break;
                                // Any code other than 200 is handled like an empty result.
                                default:
                                    showEmptyAndFinish();
                            }
                        } else {
                            showEmptyAndFinish();
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        super.onError(call, e);
                        // Ends load-more without the no-more flag, so the same page can be
                        // requested again.
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the pull-to-refresh animation; onSuccess and onError only settle
                        // the load-more footer.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    private void showEmptyAndFinish() {
        // The empty view appears only while nothing has been loaded (page still 1). On later pages
        // an empty result just ends paging.
        if (page == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }
}
