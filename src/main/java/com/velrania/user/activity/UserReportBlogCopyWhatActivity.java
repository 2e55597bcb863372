/*
 * Lets the user pick, from one followed user's paged list of weekly blogs, the blog that was
 * copied, and then sends a report that carries that blog's id and an optional blacklist flag.
 * onCreate reads the report type, report id, reported user id and the list owner's uid from the
 * intent. If there is no owner uid, it only shows the empty view. loadBlogs appends each page to
 * the blogs list and advances pageIndex. The loading flag blocks scroll loads both while a request
 * is out and once the last page is reached. reportBlog reads the adapter's selected position and
 * the switch state. On success it either broadcasts blacklist events and opens Home2Activity, or
 * removes the report screens through AppManager.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.app.AppManager;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.UserReportBlogAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.BlogList;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.dao.BlogConverter;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbBlog;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlogReportApi;
import com.velrania.user.net.BlogApi3;
import com.velrania.user.rx.ConstactEvent;
import com.velrania.user.rx.LaBlackEvent;
import com.velrania.user.rx.MsgEvent;
import com.velrania.user.view.SwitchButton;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * 该类内容：抄谁的周日志-选择周日志
 */
public class UserReportBlogCopyWhatActivity extends BaseActivity {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.sb)
    SwitchButton sb;
    @BindView(R.id.btn_report)
    Button btnReport;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    private UserReportBlogAdapter blogAdapter;
    /**
     * Backing list for the adapter; every change to it is followed by blogAdapter.refresh().
     */
    private ArrayList<DbBlog> blogs = new ArrayList<>();
    /**
     * Next page to request. It starts at 1, goes up only after a non-empty successful page, and
     * goes back to 1 on pull-to-refresh.
     */
    private int pageIndex = 1;
    private int reportType;
    private String reportId;
    private String reportUid;
    /**
     * Uid of the user whose blogs are listed; when empty, nothing is loaded.
     */
    private String reportBlogListUid;
    /**
     * True while a request is out, and also left true after the last page or a failed response, so
     * onLoadMore does nothing until a pull-to-refresh.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report_blog_copy_what);
        ButterKnife.bind(this);
        // Falls back to 4 when the caller passed no TYPE extra.
        reportType = getIntent().getIntExtra("TYPE", 4);
        reportId = getIntent().getStringExtra("REPORT_ID");
        reportUid = getIntent().getStringExtra("REPORT_UID");
        reportBlogListUid = getIntent().getStringExtra("REPORT_BLOG_LIST_UID");
        // Without an owner uid, initViews is skipped, so no list, refresh header or switch
        // listener is set up and no request is made. The report button still reaches reportBlog,
        // which shows its toast because blogs is empty.
        if (StringUtils.isEmpty((CharSequence) reportBlogListUid)) {
            llyEmpty.setVisibility(View.VISIBLE);
        } else {
            initViews();
            // Only this first load passes true to show the loading indicator; scroll and pull
            // loads pass false.
            loadBlogs(true);
        }
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.choose_the_copied);

        // A one-column staggered grid, so the blogs show as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        blogAdapter = new UserReportBlogAdapter(this, blogs, 0);
        recyclerView.setAdapter(blogAdapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Skips the request while one is running or after the end of the list.
                if (!loading) {
                    loadBlogs(false);
                }
            }
        });

        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks recyclerView rather than the content view, so a pull only starts a
                // refresh when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                llyEmpty.setVisibility(View.GONE);
                // Resets the page and empties the list before loading, so page 1 replaces the old
                // items instead of being appended after them.
                pageIndex = 1;
                blogs.clear();
                blogAdapter.refresh();
                loadBlogs(false);
            }
        });

        // 选中开关
        sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch only changes its background color here; its checked state is read in
                // reportBlog as the blacklist flag.
                if (isChecked) {
                    sb.setBackColorRes(R.color.sb_checked);
                } else {
                    sb.setBackColorRes(R.color.sb_normal);
                }
            }
        });
    }

    @OnClick({R.id.lly_back, R.id.btn_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                close();
                break;
            case R.id.btn_report:
                reportBlog();
                break;
        }
    }

    private void reportBlog() {
        // A blog must be loaded. The copied blog is the item at blogAdapter.getSelectedPosition(),
        // so that index must fall within blogs.
        if (blogs != null && blogs.size() > 0) {
            String copyId = blogs.get(blogAdapter.getSelectedPosition()).getBlog_id();
            // Sends the type as a string, the report id, the copied blog id, an empty string, the
            // blacklist flag and the reported uid. The true goes in the same slot where loadBlogs
            // passes showLoading.
            BlogReportApi.report(context, UserSession.getToken(context), String.valueOf(reportType), reportId, copyId, "", sb.isChecked(), reportUid,
                    new ResponseCallback<BaseResponse<String>>(context, true) {
                        @Override
                        public void onResponse(BaseResponse<String> r) {
                            super.onResponse(r);
                            // State 0 is success, 2 means already reported, and 1 or any other
                            // state shows the failure toast.
                            switch (r.getStates()) {
                                case 0:
                                    // With the blacklist switch on, it posts three RxBus events
                                    // (blacklist for reportUid, contact event 2, message event 1)
                                    // and opens Home2Activity.
                                    if (sb.isChecked()) { // 加入黑名单
                                        RxBus.getInstance().post("LA_BLACK_EVENT", new LaBlackEvent(1, reportUid));
                                        RxBus.getInstance().post("CONSTACT_EVENT", new ConstactEvent(2));
                                        RxBus.getInstance().post("MSG_EVENT", new MsgEvent(1));
                                        startActivity(new Intent(context, Home2Activity.class));
                                    } else { // 未加入黑名单
                                        // Without blacklisting, it closes all four report-flow
                                        // screens, this one included.
                                        AppManager.getInstance().removeActivities(UserReportBlogTypeActivity.class, UserReportDetailActivity.class,
                                                UserReportBlogCopyWhatActivity.class, UserReportBlogSelectFollowActivity.class);
                                    }
                                    // The success toast shows in both branches.
                                    ToastUtils.show(context, R.string.report_success);
                                    break;
                                case 2:
                                    ToastUtils.show(context, R.string.you_have_reported);
                                    break;
                                case 0x01:
                                default:
                                    ToastUtils.show(context, R.string.report_failed_please_try_again);
                                    break;
                            }
                        }
                    });
        } else {
            ToastUtils.show(context, "请选择被抄袭的周日志");
        }
    }

    private void close() {
        finish();
    }

    private void loadBlogs(final boolean showLoading) {
        // Set before the request so the scroll listener cannot start a second load for the same
        // page.
        loading = true;
        BlogApi3.getBlogs(this, reportBlogListUid, pageIndex,
                new ResponseCallback<BaseResponse<BlogList>>(context, showLoading) {
                    @Override
                    public void onResponse(BaseResponse<BlogList> blogListBaseResponse) {
                        super.onResponse(blogListBaseResponse);
                        switch (blogListBaseResponse.getStates()) {
                            case 0: // 请求成功
                                if (blogListBaseResponse.getData().getContents() != null && blogListBaseResponse.getData().getContents().size() > 0) {
                                    blogs.addAll(BlogConverter.convert(blogListBaseResponse.getData().getContents()));
                                    blogAdapter.refresh();
                                    pageIndex++;
                                    // A full page is 20 items. With 20 items, the footer shows,
                                    // loading turns false and the next scroll asks for pageIndex
                                    // 2. With 13 items, the footer hides and loading stays true,
                                    // so no more pages are asked for.
                                    if (blogListBaseResponse.getData().getContents().size() < 20) { // 不足一页说明已是最后一页
                                        blogAdapter.hideFooter();
                                        loading = true;
                                    } else {
                                        blogAdapter.showFooter();
                                        loading = false;
                                    }
                                } else {
                                    // An empty successful page also marks the end of the list.
                                    blogAdapter.hideFooter();
                                    loading = true;
                                }
                                break;
                            case 1:
                                // The empty view appears only when the first page fails with state
                                // 1. Later pages leave the shown items as they are.
                                if (pageIndex == 1) {
                                    llyEmpty.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the pull-to-refresh animation when the callback finishes, for the
                        // first load and scroll loads as well.
                        ptrFrame.refreshComplete();
                    }
                });
    }
}
