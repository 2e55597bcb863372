/*
 * Shows a paged list of blog posts, with pull-to-refresh and load-more, for the user whose id
 * arrives in the intent extra "ID". onCreate binds the views, builds the list and refresh
 * controls, subscribes to blog events and then loads the first page. pageIndex and blogList are
 * shared by every path: each successful non-empty page is appended and pageIndex advances. Blog
 * events from the RxBus change matching entries in place, and the subscription is removed in
 * onDestroy. The drafts button appears only when the listed user is the signed-in one.
 */
package com.velrania.user.module.blog.ui;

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

import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.FoucsStaggeredGridLayoutManager;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.rx.RxBlog;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog.adapter.BlogListAdapter;
import com.velrania.user.module.blog.api.BlogApi;
import com.velrania.user.module.blog.entity.BlogDetailVO;
import com.velrania.user.module.blog_write.ui.DraftListActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import rx.Observable;
import rx.functions.Action1;

public class UserBlogListActivity extends BaseActivity implements BaseView{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the next page to request, not the last one loaded. Because it rises after each
     * non-empty page, it also tells showEmpty whether anything has loaded since the last reset.
     */
    private int pageIndex = 1;// 从第1页开始
    private String targetId;
    private BlogListAdapter adapter;
    /**
     * Backs the adapter directly; each change to it is followed by notifyDataSetChanged.
     */
    private ArrayList<BlogDetailVO> blogList = new ArrayList<>();
    /**
     * Kept so onDestroy can unregister this same observable from the bus.
     */
    private Observable<RxBlog> blogEvents;// 监听日志事件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_anser_list);
        ButterKnife.bind(this);
        // Read before initViews, which compares it with the signed-in uid.
        targetId = getIntent().getStringExtra("ID");
        initViews();
        subscribeEvents();
        // Only this first load passes true; the refresh and load-more paths pass false.
        loadBlogs(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering with the same key and observable stops bus events from reaching this
        // finished activity's list.
        RxBus.getInstance().unregister("BLOG_EVENT", blogEvents);
    }

    private void initViews() {
        tvTitle.setText(R.string.life_of_practice);
        tvRight.setText(R.string.drafts);
        // The drafts button is made visible only when the listed user's id equals the signed-in
        // uid; otherwise it keeps its layout visibility.
        if(targetId.equals(UserSession.getUid(activity))){
            tvRight.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new FoucsStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new BlogListAdapter(context, blogList,this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setRefreshAnim(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        // 刷新
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // 加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests pageIndex, which already points past the last loaded page.
                loadBlogs(false);
            }
        });
    }

    /**
     * 订阅日志相关的事件
     */
    private void subscribeEvents() {
        blogEvents = RxBus.getInstance().register("BLOG_EVENT");
        blogEvents.subscribe(new Action1() {
            @Override
            public void call(Object call) {
                // Only RxBlog objects are expected on this key; anything else makes the cast throw
                // ClassCastException.
                RxBlog blogEvent = (RxBlog) call;
                handleBlogEvent(blogEvent);
            }

            private void handleBlogEvent(RxBlog blogEvent) {
                // Event types other than 2, 3 and 4 are ignored.
                switch (blogEvent.getEventType()) {
                    // 赞：更新赞的状态和赞数
                    case 2:
                        updatePraise(blogEvent);
                        break;
                    // 评论：更新评论数
                    case 3:
                        updateCommentCount(blogEvent);
                        break;
                    // 删除:删除blogId对应的记录
                    case 4:
                        removeBlog(blogEvent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void removeBlog(RxBlog blogEvent) {
        String blogId = blogEvent.getBlogId();
        // A null or empty id from the event leaves the list untouched.
        if (StringUtils.isNotEmpty(blogId)) {
            for (BlogDetailVO blog : blogList) {
                if (blogId.equals(blog.getBlogId())) {
                    // Removing inside the for-each works only because the loop breaks at once;
                    // continuing would make the iterator throw ConcurrentModificationException.
                    // Only the first matching entry is removed.
                    blogList.remove(blog);
                    break;
                }
            }
            // Runs even when no entry matched, which just redraws the unchanged list.
            adapter.notifyDataSetChanged();
        }
    }

    private void updatePraise(RxBlog blogEvent) {
        String blogId = blogEvent.getBlogId();
        if (StringUtils.isNotEmpty(blogId)) {
            for (BlogDetailVO blog : blogList) {
                if (blogId.equals(String.valueOf(blog.getBlogId()))) {
                    // The praise flag is stored as 1 when the event reports praised and 0
                    // otherwise; the event's like count is copied as is.
                    blog.setBlogUserPraise(blogEvent.isDz() ? 1 : 0);
                    blog.setBlogLikeCount(blogEvent.getLikeCount());
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void updateCommentCount(RxBlog blogEvent) {
        String blogId = blogEvent.getBlogId();
        if (StringUtils.isNotEmpty(blogId)) {
            for (BlogDetailVO blog : blogList) {
                if (blogId.equals(String.valueOf(blog.getBlogId()))) {
                    blog.setBlogCommentCount(blogEvent.getCommentCount());
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新时：设置界面，重新加载第一页
     */
    private void refreshData() {
        // Order matters. The empty layout is hidden and the old rows are cleared and redrawn
        // first, so stale rows do not stay. pageIndex goes back to 1 so page one is requested and
        // showEmpty can show the empty layout again. setNoMoreData(false) reopens load-more after
        // an earlier end-of-list.
        llyEmpty.setVisibility(View.GONE);
        pageIndex = 1;
        blogList.clear();
        adapter.notifyDataSetChanged();
        this.refreshLayout.setNoMoreData(false);
        loadBlogs(false);
    }

    /**
     * 加载日志列表
     */
    private void loadBlogs(boolean loading) {
        BlogApi.getUserBlogs(this, targetId, pageIndex, UserBlogListActivity.this, loading, new HttpCallback<JavaBaseResponse<JavaBaseListBean<BlogDetailVO>>>() {
            @Override
            public void onSuccess(JavaBaseResponse<JavaBaseListBean<BlogDetailVO>> response) {
                if (response != null) {
                    switch (response.getCode()) {
                        case 200:
                            JavaBaseListBean<BlogDetailVO> bean = response.getData();
                            if (bean != null) {
                                List<BlogDetailVO> asks = bean.getList();
                                // A page with rows is appended; a null or empty list falls through
                                // to showEmpty.
                                if (asks != null && asks.size() > 0) {
                                    blogList.addAll(asks);
                                    adapter.notifyDataSetChanged();
                                    // pageIndex now names the next page. With maxPage 3, loading
                                    // page 3 makes it 4, and 4 > 3 closes load-more with no more
                                    // data. After page 2 it is 3, so load-more stays open.
                                    pageIndex++;
                                    int maxPage = bean.getMaxPage();// 总页数
                                    if (pageIndex > maxPage) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                } else {
                                    showEmpty();
                                }
                            } else {
                                showEmpty();
                            }
                            break;
                        // Any code other than 200 is handled like an empty result.
                        default:
                            showEmpty();
                            break;
                    }
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // pageIndex is left unchanged here, so the next load-more asks for the same page
                // again.
                super.onError(call, e);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh header is closed in onFinish, not in the success or error branches.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 无数据时：当前是第一页则显示空布局
     */
    private void showEmpty() {
        // pageIndex still at 1 means no page has been added since the last reset, so the empty
        // layout is shown. On later pages only load-more is stopped.
        if (pageIndex == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        // Load-more is closed in both cases; only refreshData reopens it.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void openDrafts() {
        Intent intent = new Intent(context, DraftListActivity.class);
        startActivity(intent);
    }

    private void closePage() {
        finish();
    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // The binding class wires both ids to this method; any other id is ignored.
        switch (view.getId()) {
            case R.id.lly_back:
                closePage();
                break;
            case R.id.tv_right:
                openDrafts();
                break;
        }
    }
}
