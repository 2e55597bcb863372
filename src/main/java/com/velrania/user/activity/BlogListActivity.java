/*
 * Shows the weekly log list, paged from BlogService 20 items at a time, with pull-to-refresh and
 * load-more on scroll. The list `blogs` is shared by reference with BlogListAdapter, so every
 * change to it is followed by `adapter.refreshList()`. onCreate builds the views, loads page 1,
 * then subscribes to two bus events that prune the list in place. onDestroy hands both
 * subscriptions back to the bus under the same tags. A toolbar button, shown to non-visitors only,
 * opens the writing screen or the login screen.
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

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.BlogListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.BlogList;
import com.velrania.user.db.dao.BlogConverter;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbBlog;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlogService;
import com.velrania.user.rx.BlogDeleteEvent;
import com.velrania.user.rx.LaBlackEvent;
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
 * 周志列表
 */
public class BlogListActivity extends BaseActivity implements View.OnClickListener {

    private PtrClassicFrameLayout refreshLayout;

    private RecyclerView recyclerView;
    private BlogListAdapter adapter;

    private LinearLayout emptyLayout;

    /**
     * Next page to request; it is reset to 1 on refresh and increased only after a non-empty page
     * arrives.
     */
    private int pageIndex = 1;//页码
    /**
     * Blocks load-more while true; it is also set while a request is in flight, so scrolling
     * cannot start a second request.
     */
    private boolean noMoreData = false;
    private ArrayList<DbBlog> blogs = new ArrayList<>();//列表数据


    private Observable<LaBlackEvent> laBlackEventObservable;
    private Observable<BlogDeleteEvent> blogDeleteEventObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_list);
        initView();
        loadBlogs(true);

        //屏蔽事件，移除被屏蔽用户的非置顶周志
        laBlackEventObservable = RxBus.getDefault().toObservable("LA_BLACK_EVENT");
        // On type 1, drops every log by the given uid except pinned ones (blog_top > 0); other
        // types are ignored.
        laBlackEventObservable.subscribe(new Action1<LaBlackEvent>() {
            @Override
            public void call(LaBlackEvent event) {
                switch (event.getEvent_type()) {
                    case 1: {
                        String uid = event.getUid();
                        if (StringUtils.isNotEmpty(uid)) {
                            // Matches are collected first and removed afterwards, because removing
                            // inside the for-each loop would throw
                            // ConcurrentModificationException.
                            ArrayList<DbBlog> removes = new ArrayList<>();
                            for (DbBlog blog : blogs) {
                                if (uid.equals(blog.getDbUser().getUid())) {
                                    if (blog.getBlog_top() > 0) continue;
                                    removes.add(blog);
                                }
                            }
                            blogs.removeAll(removes);
                            adapter.refreshList();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        //删除周志事件，删除周志列表中已删除的周志
        blogDeleteEventObservable = RxBus.getDefault().toObservable("BLOG_DELETE_EVENT");
        blogDeleteEventObservable.subscribe(new Action1<BlogDeleteEvent>() {
            @Override
            public void call(BlogDeleteEvent blogDeleteEvent) {
                String deleteBlogId = blogDeleteEvent.getBlogId();
                // An empty or missing id leaves the list untouched.
                if (!StringUtils.isNotEmpty(deleteBlogId)) {
                    return;
                }
                // Removes only the first log with a matching id and breaks at once, since going on
                // with the loop after a removal would throw.
                for (DbBlog blog : blogs) {
                    if (deleteBlogId.equals(blog.getBlog_id())) {
                        blogs.remove(blog);
                        break;
                    }
                }
                adapter.refreshList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // Asks the adapter to update the row at the position it last recorded as clicked, so a
            // row changed on another screen is redrawn on return.
            adapter.updateItem(adapter.getClickPosition());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().removeObservable("LA_BLACK_EVENT", laBlackEventObservable);
        RxBus.getDefault().removeObservable("BLOG_DELETE_EVENT", blogDeleteEventObservable);
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("周日志列表");


        LinearLayout backBtn = (LinearLayout) findViewById(R.id.lly_back);
        backBtn.setOnClickListener(this);

        // Visitors get no write button; everyone else sees it, and the login and certification
        // checks happen on click.
        if (!UserSession.isVisitor(context)) {
            TextView right = (TextView) findViewById(R.id.tv_right);
            right.setText("写周日志");
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(this);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A staggered layout with a single span behaves as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new BlogListAdapter(this, blogs);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                if (noMoreData) return;
                //加载更多
                loadBlogs(false);
            }
        });

        emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the RecyclerView rather than the content view, so a pull starts only when
                // the list is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                emptyLayout.setVisibility(View.GONE);
                pageIndex = 1;
                blogs.clear();
                adapter.refreshList();
                // No loading dialog here, because the pull header already shows progress. The list
                // is cleared before the request, so it stays empty if the request fails.
                loadBlogs(false);
            }
        });
    }

    /**
     * 加载周志列表
     *
     * @param isShowLoadingView boolean
     */
    private void loadBlogs(boolean isShowLoadingView) {
        // Set before the request, so load-more stays blocked until onSuccess decides whether
        // another page exists.
        noMoreData = true;
        BlogService.fetchBlogs(this, UserSession.getUid(context), pageIndex, new ResponseCallback<BaseResponse<BlogList>>(context, isShowLoadingView) {
            @Override
            public void onSuccess(BaseResponse<BlogList> body) {
                super.onSuccess(body);
                switch (body.getStates()) {
                    case 0:
                        // An empty page ends paging without showing the empty view. Only state 1
                        // on page 1 shows that view.
                        if (body.getData().getContents() == null || body.getData().getContents().size() <= 0) {
                            adapter.hideFooter();
                            noMoreData = true;
                            return;
                        }
                        blogs.addAll(BlogConverter.convertToDbBlogs(body.getData().getContents()));
                        adapter.refreshList();

                        pageIndex++;//页面加1
                        // A short page is taken as the last one. For example, 45 logs come as
                        // pages of 20, 20 and 5; after the third page, pageIndex is 4 and the
                        // footer is hidden.
                        if (body.getData().getContents().size() < 20) {
                            adapter.hideFooter();
                            noMoreData = true;
                            return;
                        }
                        adapter.showFooter();
                        noMoreData = false;
                        break;
                    case 1:
                        if (pageIndex == 1) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the pull-to-refresh header once the request finishes, whatever the
                // response state.
                refreshLayout.refreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back://返回
                goBack();
                break;
            case R.id.tv_right://写周志
                // Logged-in, certified users open the writer with TYPE 1. Uncertified users get a
                // toast. Users who are not logged in go to LoginActivity with TYPE 2.
                if (UserSession.isLoggedIn(context)) {
                    if (UserSession.isCertified()) {
                        Intent intent = new Intent(context, BlogWriteSplanActivity.class);
                        intent.putExtra("TYPE", 1);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(context, "该功能目前仅对示例网合作院校的认证学生开放，您还未认证，请先进行学籍认证");
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("TYPE", 2);
                    startActivity(intent);
                }
                break;
        }
    }

    private void goBack() {//返回
        finish();
    }

}
