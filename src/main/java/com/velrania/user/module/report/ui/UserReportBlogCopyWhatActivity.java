/*
 * Lets the user pick which weekly log of a chosen user was copied, then submits a report. The
 * report type, report id and reported user's id arrive as intent extras, along with the id of the
 * user whose logs are listed. Logs are fetched page by page into the blogs list shown by the
 * adapter. Pull-to-refresh restarts at page 1 and load-more fetches the next page. Pressing report
 * sends the selected log's id and the switch state, and the switch also decides whether the user
 * is sent home or the report screens are closed.
 */
package com.velrania.user.module.report.ui;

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

import com.dorvabex.manager.ActivityStackManager;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.GifHeader;
import com.dorvabex.weight.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.rx.RxMsg;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog.entity.BlogDetailVO;
import com.velrania.user.module.blog.api.BlogApi;
import com.velrania.user.module.home.ui.HomeActivity;
import com.velrania.user.module.report.adapter.UserReportBlogAdapter;
import com.velrania.user.module.report.request.UserReportRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * 周日志的举报
 */

public class UserReportBlogCopyWhatActivity extends BaseActivity implements BaseView {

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
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created only in initViews, so it stays null when no list uid was passed.
     */
    private UserReportBlogAdapter blogAdapter;
    /**
     * Logs loaded so far, in page order; each successful page is appended to it and refresh clears
     * it.
     */
    private ArrayList<BlogDetailVO> blogs = new ArrayList<BlogDetailVO>();
    /**
     * Next page to request, starting at 1; it advances only after a page that returned items, so a
     * value of 1 still means nothing has been loaded.
     */
    private int page = 1;
    /**
     * Id of the user whose logs are listed, read from REPORT_BLOG_LIST_UID; when it is empty the
     * screen shows only the empty view.
     */
    private String blogListUid;
    /**
     * Report category, sent as text with the report; it is 4 when the TYPE extra is absent.
     */
    private int reportType;
    private String reportId;
    private String reportUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report_blog_copy_what);
        ButterKnife.bind(this);
        // These four extras are the ones UserReportBlogSelectFollowActivity puts when a followed
        // user is tapped.
        reportType = getIntent().getIntExtra("TYPE", 4);
        reportId = getIntent().getStringExtra("REPORT_ID");
        reportUid = getIntent().getStringExtra("REPORT_UID");
        blogListUid = getIntent().getStringExtra("REPORT_BLOG_LIST_UID");
        // With no list uid, no request is made and initViews is skipped, so the list, the refresh
        // listeners and the switch listener are never set up.
        if (StringUtils.isEmpty(blogListUid)) {
            llyEmpty.setVisibility(View.VISIBLE);
        } else {
            initViews();
            loadBlogs(true);
        }
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.choose_the_copied);
        // A span count of 1 with vertical orientation makes the staggered grid a single-column
        // list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        blogAdapter = new UserReportBlogAdapter(this, blogs, 0);
        recyclerView.setAdapter(blogAdapter);

        // Pull-to-refresh uses a GIF header; load-more uses a pulsing-ball footer in the primary
        // colour.
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setGifRes(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the current page value, which the previous successful load
                // already advanced.
                loadBlogs(false);
            }
        });
        // The listener only recolours the switch; its checked state is read when the report is
        // sent.
        sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sb.setBackColorRes(R.color.sb_checked);
                } else {
                    sb.setBackColorRes(R.color.sb_normal);
                }
            }
        });
    }

    /**
     * Resets paging before reloading. Page goes back to 1 so the request asks for the first page.
     * The list is cleared so results are not appended after stale items. setNoMoreData(false)
     * re-enables load-more after an earlier end-of-list.
     */
    private void refresh() {
        llyEmpty.setVisibility(View.GONE);
        page = 1;
        blogs.clear();
        blogAdapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        loadBlogs(false);
    }


    /**
     * The back area and the report button both route here and are told apart by view id.
     */
    @OnClick({R.id.lly_back, R.id.btn_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                exit();
                break;
            case R.id.btn_report:
                reportBlog();
                break;
        }
    }

    private void reportBlog() {
        // Submitting needs at least one loaded log; otherwise a prompt toast is shown and nothing
        // is sent.
        if (blogs != null && blogs.size() > 0) {
            // The adapter's selected position is used as an index into blogs, so it must lie
            // within the loaded logs.
            int position = blogAdapter.getSelectedPosition();
            String blogBy = blogs.get(position).getBlogId();
            // Arguments in order: token, report type as text, report id, the selected log id, an
            // empty string, the switch state, then the reported user's id.
            UserReportRequests.submitReport(context, NetworkHelper.getAccessToken(context), String.valueOf(reportType), reportId, blogBy, "", sb.isChecked(), reportUid, this, true, new HttpCallback<JavaBaseResponse<Object>>() {
                @Override
                public void onSuccess(JavaBaseResponse<Object> response) {
                    switch (response.getCode()) {
                        case 200:
                            // With the switch on, user and message events are posted on the bus
                            // and HomeActivity is started. With it off, the four report-flow
                            // screens, this one included, are finished instead.
                            if (sb.isChecked()) {
                                RxBus.getDefault().post("USER_EVENT", new RxUser(3, reportUid));
                                RxBus.getDefault().post("MSG_EVENT", new RxMsg(1));
                                startActivity(new Intent(context, HomeActivity.class));
                            } else {
                                ActivityStackManager.getInstance().finishActivities(UserReportBlogTypeActivity.class, UserReportDetailActivity.class, UserReportBlogCopyWhatActivity.class, UserReportBlogSelectFollowActivity.class);
                            }
                            ToastUtils.showShort(context, R.string.report_success);

                            break;
                        default:
                            // Any code other than 200 shows the server message, or a fixed
                            // fallback text when that message is empty.
                            String msg = response.getMsg();
                            if (StringUtils.isNotEmpty(msg)) {
                                ToastUtils.showLong(context, msg);
                            } else {
                                ToastUtils.showLong(context, "操作失败");
                            }
                            break;
                    }
                }
            });

        } else {
            ToastUtils.showShort(context, "请选择被抄袭的周日志");
        }
    }

    private void exit() {
        finish();
    }

    /**
     * Fetches the current page of blogListUid's logs and appends it. Example: on the first load
     * page is 1; a non-empty result makes it 2, and if getMaxPage returns 1, then 2 > 1 and the
     * footer is marked as having no more data. Otherwise load-more stays on. A null response, a
     * non-200 code, missing data or an empty list goes to showEmptyState.
     */
    private void loadBlogs(boolean showDialog) {
        BlogApi.getUserBlogs(this, blogListUid, page, this, showDialog, new HttpCallback<JavaBaseResponse<JavaBaseListBean<BlogDetailVO>>>() {
            @Override
            public void onSuccess(JavaBaseResponse<JavaBaseListBean<BlogDetailVO>> response) {
                if (response != null) {
                    switch (response.getCode()) {
                        case 200:
                            JavaBaseListBean<BlogDetailVO> data = response.getData();
                            if (data != null) {
                                List<BlogDetailVO> blogList = data.getList();
                                if (blogList != null && blogList.size() > 0) {
                                    blogs.addAll(blogList);
                                    blogAdapter.notifyDataSetChanged();
                                    page++;
                                    int maxPage = data.getMaxPage();
                                    if (page > maxPage) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                } else {
                                    showEmptyState();
                                }
                            } else {
                                showEmptyState();
                            }
                            break;
                        default:
                            showEmptyState();
                            break;
                    }
                } else {
                    showEmptyState();
                }
            }

            @Override
            public void onError(okhttp3.Call call, Exception exc) {
                // A network error only ends the load-more footer; page and the list are unchanged,
                // so the next load-more asks for the same page again.
                super.onError(call, exc);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh header is ended here, not in onSuccess or onError.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Because page advances only after a non-empty result, page 1 means the list is empty, and
     * only then is the empty view shown. In every case load-more is switched off until refresh
     * calls setNoMoreData(false).
     */
    private void showEmptyState() {
        if (page == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }
}
