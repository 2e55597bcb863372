/*
 * Shows a paged, pull-to-refresh list of items for one label, identified by the "ID" and "TITLE"
 * intent extras. onCreate binds the views, sets up the list and refresh callbacks, subscribes to
 * three RxBus channels and then loads page 1. The page field is the next page to request: each
 * non-empty response moves it forward, and reload resets it to 1. Bus events from other screens
 * either reload everything or patch the matching item in place. onDestroy releases the three bus
 * registrations.
 */
package com.velrania.user.module.dynamic.ui;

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
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.FoucsStaggeredGridLayoutManager;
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
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.rx.RxBlog;
import com.velrania.user.base.rx.RxDynamic;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.helper.DbBangDiConverter;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbBangDiInfo;
import com.velrania.user.module.home.adapter.BangdiListAdapter;
import com.velrania.user.module.home.api.BangDiApi;
import com.velrania.user.module.home.entity.BangDiListInfoForTypeVO;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class LabListActivity extends BaseActivity implements BaseView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The adapter is given this same list, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<DbBangDiInfo> dataList = new ArrayList<>();
    private BangdiListAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The 1-based number of the next page to request. It only moves forward after a non-empty
     * successful page.
     */
    private int page = 1;
    private String labId;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    private Observable<RxUser> userEvents;
    private Observable<RxBlog> blogEvents;
    private Observable<RxDynamic> dynamicEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_list);
        ButterKnife.bind(this);
        initViews();
        subscribeEvents();
        loadData(true);
    }

    @Override
    protected void onDestroy() {
        // Each observable is released under the same tag it was registered with, so events stop
        // reaching this activity.
        RxBus.getInstance().unregister("USER_EVENT", userEvents);
        RxBus.getInstance().unregister("BLOG_EVENT", blogEvents);
        RxBus.getInstance().unregister("DYNAMIC_EVENT", dynamicEvents);
        super.onDestroy();
    }

    private void initViews() {
        String title = getIntent().getStringExtra("TITLE");
        // labId is sent with every page request, including those made on reload.
        labId = getIntent().getStringExtra("ID");
        tvTitle.setText(title);
        FoucsStaggeredGridLayoutManager layoutManager = new FoucsStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BangdiListAdapter(activity, dataList, this);
        adapter.setLabClickable(false); // 标签不可点击
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setRefreshAnim(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        // Pulling down starts again from page 1, while pulling up asks for the next page without
        // showing isShow.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
    }

    private void subscribeEvents() {
        userEvents = RxBus.getInstance().register("USER_EVENT");
        // Events arrive as Object and are cast to the channel's event type. Only type 3 reloads,
        // and every other type is ignored.
        userEvents.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onUserEvent((RxUser) o);
            }

            public void onUserEvent(RxUser event) {
                switch (event.getEventType()) {
                    case 3:
                        reload();
                        break;
                }
            }
        });

        blogEvents = RxBus.getInstance().register("BLOG_EVENT");
        blogEvents.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onBlogEvent((RxBlog) o);
            }

            public void onBlogEvent(RxBlog event) {
                // Type 1 reloads the list, 2 updates likes, 3 updates the comment count and 4
                // removes the post. Any other type does nothing.
                switch (event.getEventType()) {
                    case 1:
                        reload();
                        break;
                    case 2:
                        updateBlogPraise(event);
                        break;
                    case 3:
                        updateBlogComment(event);
                        break;
                    case 4:
                        removeBlog(event);
                        break;
                }
            }
        });

        dynamicEvents = RxBus.getInstance().register("DYNAMIC_EVENT");
        dynamicEvents.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onDynamicEvent((RxDynamic) o);
            }

            public void onDynamicEvent(RxDynamic event) {
                // Type 3 is what DynamicActivity posts after a comment is sent, carrying the new
                // total comment count.
                switch (event.getEventType()) {
                    case 1:
                        reload();
                        break;
                    case 2:
                        updateDynamicPraise(event);
                        break;
                    case 3:
                        updateDynamicComment(event);
                        break;
                }
            }
        });
    }

    /**
     * Only the first item whose blog id matches is removed. The loop stops right after remove
     * because continuing the for-each would hit a ConcurrentModificationException. The adapter is
     * notified even when nothing matched.
     */
    private void removeBlog(RxBlog event) {
        String blogId = event.getBlogId();
        if (StringUtils.isNotEmpty(blogId)) {
            for (DbBangDiInfo vo : dataList) {
                if (vo.getBlog() != null) {
                    if (blogId.equals(vo.getBlog().getBlogId())) {
                        dataList.remove(vo);
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void updateBlogPraise(RxBlog event) {
        String blogId = event.getBlogId();
        if (StringUtils.isNotEmpty(blogId)) {
            for (DbBangDiInfo vo : dataList) {
                if (vo.getBlog() != null) {
                    // The item's blog id is passed through String.valueOf before the comparison.
                    // Only the first match is updated.
                    if (blogId.equals(String.valueOf(vo.getBlog().getBlogId()))) {
                        vo.getBlog().setBlogUserPraise(event.isDz());
                        vo.getBlog().setBlogLikeCount(event.getLikeCount());
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void updateBlogComment(RxBlog event) {
        String blogId = event.getBlogId();
        if (StringUtils.isNotEmpty(blogId)) {
            for (DbBangDiInfo vo : dataList) {
                if (vo.getBlog() != null) {
                    if (blogId.equals(String.valueOf(vo.getBlog().getBlogId()))) {
                        vo.getBlog().setBlogCommentCount(event.getCommentCount());
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void updateDynamicPraise(RxDynamic event) {
        String movementId = event.getMovementId();
        if (StringUtils.isNotEmpty(movementId)) {
            for (DbBangDiInfo vo : dataList) {
                if (vo.getBlog() != null) {
                    // Dynamic items are matched by the movement id stored on the item's blog
                    // object. They get the same praise flag and like count fields that blogs use.
                    if (movementId.equals(vo.getBlog().getMovementId())) {
                        vo.getBlog().setBlogUserPraise(event.isDz());
                        vo.getBlog().setBlogLikeCount(event.getLikeCount());
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void updateDynamicComment(RxDynamic event) {
        String movementId = event.getMovementId();
        if (StringUtils.isNotEmpty(movementId)) {
            for (DbBangDiInfo vo : dataList) {
                if (vo.getBlog() != null) {
                    if (movementId.equals(vo.getBlog().getMovementId())) {
                        // The count is overwritten with the event's total rather than incremented.
                        // For example, a post showing 5 that receives an event of 6 shows 6, and a
                        // repeated event leaves it at 6.
                        vo.getBlog().setBlogCommentCount(event.getCommentCount());
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void loadData(boolean isShow) {
        // Requests the page held in page. isShow is true only for the first load in onCreate.
        BangDiApi.getLabList(context, UserSession.getUid(context), labId, page, null, this, isShow, new HttpCallback<JavaBaseResponse<JavaBaseListBean<BangDiListInfoForTypeVO>>>() {
            @Override
            public void onSuccess(JavaBaseResponse<JavaBaseListBean<BangDiListInfoForTypeVO>> bangDiListInfoForTypeVO) {
                if (bangDiListInfoForTypeVO != null) {
                    // Any code other than 200, a null response or null data is treated like an
                    // empty result.
                    switch (bangDiListInfoForTypeVO.getCode()) {
                        case 200:
                            JavaBaseListBean<BangDiListInfoForTypeVO> data = bangDiListInfoForTypeVO.getData();
                            if (data != null) {
                                List<BangDiListInfoForTypeVO> list = data.getList();
                                // An empty list stops further loading, and it shows the empty view
                                // only when it is the first page.
                                if (list == null || list.size() <= 0) {
                                    showEmpty();
                                } else {
                                    dataList.addAll(DbBangDiConverter.convert(bangDiListInfoForTypeVO.getData().getList()));
                                    adapter.notifyDataSetChanged();
                                    // For example, with maxPage 3, loading page 3 moves page to 4.
                                    // Since 4 > 3, load-more is switched off; after page 2, page 3
                                    // is still allowed.
                                    page++;
                                    int maxPage = data.getMaxPage();
                                    if (page > maxPage) { // 已加载完毕
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    } else { // 上拉加载成功
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                            } else {
                                showEmpty();
                            }
                            break;
                        default:
                            showEmpty();
                    }
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onError(okhttp3.Call call, Exception e) {
                super.onError(call, e);
                // A failed request does not move page forward, so the next pull-up asks for the
                // same page again.
                refreshLayout.finishLoadMore(); // 上拉加载失败
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-down refresh animation when the callback reports that it has
                // finished.
                refreshLayout.finishRefresh(); // 下拉刷新结束
            }
        });
    }

    /**
     * Resets state before requesting. The list is cleared and notified first so old rows vanish,
     * and setNoMoreData(false) turns load-more back on after an earlier last page.
     */
    private void reload() {
        llyEmpty.setVisibility(View.GONE);
        page = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        loadData(false);
    }

    // 显示空数据
    private void showEmpty() {
        // Limiting the empty view to the first page keeps rows already loaded visible when a later
        // page comes back empty.
        if (page == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData(); // 加载完毕
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }
}
