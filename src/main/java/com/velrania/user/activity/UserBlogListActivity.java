/*
 * Lists a user's blog posts, with the user id taken from the "ID" extra, in a paged single-column
 * RecyclerView with pull-to-refresh. loadData requests a page through BlogApi3.getUserBlogs and
 * converts the contents to DbBlog with BlogConverter. It appends them to the blogs list shared
 * with BlogListAdapter, then advances page and sets the loading flag that gates scroll load-more.
 * A subscription on the RxBus tag "BLOG_DELETE_EVENT" removes a deleted post from the shown list,
 * and onDestroy unregisters it under the same tag.
 */
package com.velrania.user.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.BlogListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.BlogList;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.bean.DbBlog;
import com.velrania.user.db.dao.BlogConverter;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlogApi3;
import com.velrania.user.rx.BlogDeleteEvent;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class UserBlogListActivity extends BaseActivity implements View.OnClickListener {

    private PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private BlogListAdapter adapter;
    private LinearLayout emptyView;

    private String userId;
    /**
     * Kept so onDestroy can unregister this exact observable with RxBus.
     */
    private Observable<BlogDeleteEvent> deleteEvents;
    private int page = 1;
    /**
     * True while a request is pending, and left true after the last page or a request without
     * data. For scroll loads it therefore also means "stop".
     */
    private boolean loading = false;
    /**
     * Shared by reference with BlogListAdapter, so removals and additions here change what is
     * shown after a notify.
     */
    private ArrayList<DbBlog> blogs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the answer-list layout, so the toolbar, list, empty view and refresh ids match
        // that screen.
        setContentView(R.layout.activity_user_anser_list);

        userId = getIntent().getStringExtra("ID");
        initViews();
        loadData(true);

        // The subscription is made after initViews, so the adapter exists by the time a delete
        // event is handled.
        deleteEvents = RxBus.getInstance().register("BLOG_DELETE_EVENT");
        deleteEvents.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                // The action is a raw Action1, so each event arrives as Object and is cast.
                BlogDeleteEvent event = (BlogDeleteEvent) o;
                String blogId = event.getBlogId();
                // Ids that StringUtils.isNotEmpty rejects are ignored and do not trigger a refresh
                // of the list.
                if (StringUtils.isNotEmpty(blogId)) {
                    for (DbBlog blog : blogs) {
                        if (blogId.equals(blog.getBlog_id())) {
                            // Removes only the first post with the matching id. Breaking right
                            // after the removal also avoids continuing the for-each over a list
                            // that has just changed.
                            blogs.remove(blog);
                            break;
                        }
                    }
                    // Runs even when no post matched, which just redraws the current list.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters under the same tag used to register, after the base onDestroy has run.
        RxBus.getInstance().unregister("BLOG_DELETE_EVENT", deleteEvents);
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("日志");

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.lly_back);
        backLayout.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new BlogListAdapter(this, blogs);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Scroll-triggered loads happen only when no request is pending and more pages may
                // exist.
                if (!loading) {
                    loadData(false);
                }
            }
        });

        emptyView = (LinearLayout) findViewById(R.id.lly_empty);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                emptyView.setVisibility(View.GONE);
                // Reset before loadData, which uses page for the request.
                page = 1;
                blogs.clear();
                adapter.notifyDataSetChanged();
                loadData(false);
            }
        });
    }

    private void loadData(boolean showLoading) {
        // Set before the request so overlapping scroll events don't fire a duplicate load.
        loading = true;
        BlogApi3.getUserBlogs(this, userId, page,
                new ResponseCallback<BaseResponse<BlogList>>(context, showLoading) {

                    @Override
                    public void onResponse(BaseResponse<BlogList> result) {
                        super.onResponse(result);
                        switch (result.getStates()) {
                        case 0:
                            if (result.getData().getContents() != null
                                    && result.getData().getContents().size() > 0) {
                                // The converter maps the response contents to DbBlog items, the
                                // type both the adapter and the delete handler work with.
                                blogs.addAll(BlogConverter.convert(result.getData().getContents()));
                                adapter.notifyDataSetChanged();
                                // For example, page 1 returning 20 posts sets page to 2 and
                                // loading to false. Fewer than 20 keeps loading true and hides the
                                // footer.
                                page++;
                                // a page with fewer than 20 items is the last one
                                if (result.getData().getContents().size() < 20) {
                                    adapter.hideFooter();
                                    loading = true;
                                } else {
                                    adapter.showFooter();
                                    loading = false;
                                }
                            } else {
                                // A successful empty page counts as the end of the list.
                                adapter.hideFooter();
                                loading = true;
                            }
                            break;
                        // Only state 1 is handled, and the empty view appears only if no page has
                        // loaded yet. Any other state leaves the list untouched, and loading stays
                        // true until a refresh.
                        case 1:
                            if (page == 1) {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }

                    @Override public void onFinish() {
                        super.onFinish();
                        // Stops the pull header's animation once the request completes.
                        refreshLayout.refreshComplete();
                    }
                });
    }


    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                close();
                break;
        }
    }

    private void close() {
        finish();
    }
}
