/*
 * Lists the people the current user follows, page by page, as the step before choosing a copied
 * log in a report. The report type, report id and reported user's id come in as extras. They are
 * passed on unchanged to UserReportBlogCopyWhatActivity, together with the tapped person's follow
 * user id. Paging works as on that screen: refresh resets to page 1 and clears the list, load-more
 * requests the next page, and an empty or failed page ends loading.
 */
package com.velrania.user.module.report.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.contact.request.ContactRequests;
import com.velrania.user.module.contact.entity.ChatContactListVO;
import com.velrania.user.module.contact.entity.ChatFollowContactVO;
import com.velrania.user.module.report.adapter.UserReportBlogSelectFollowAdapter;

import java.util.ArrayList;

/**
 * 周日志选择我关注的人
 */

public class UserReportBlogSelectFollowActivity extends BaseActivity implements BaseView {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request; it advances only after a page with entries, so 1 means nothing has
     * been loaded yet.
     */
    private int page = 1;
    /**
     * Followed users loaded so far; each successful page is appended and refresh clears the list.
     */
    private ArrayList<ChatFollowContactVO> followList = new ArrayList<ChatFollowContactVO>();
    private UserReportBlogSelectFollowAdapter followAdapter;
    /**
     * Report category from the TYPE extra, defaulting to 4; it is only forwarded, not used on this
     * screen.
     */
    private int reportType;
    private String reportId;
    private String reportUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report_blog_select_follow);
        ButterKnife.bind(this);
        reportType = getIntent().getIntExtra("TYPE", 4);
        reportId = getIntent().getStringExtra("REPORT_ID");
        reportUid = getIntent().getStringExtra("REPORT_UID");
        // Views and the adapter must exist before the first load, because the load callback
        // updates followAdapter and refreshLayout.
        initViews();
        // The first load passes true, while refresh and load-more pass false.
        loadFollows(true);
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.copy_the_people_i_care_about);
        // A span count of 1 with vertical orientation gives a single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        followAdapter = new UserReportBlogSelectFollowAdapter(this, followList);
        recyclerView.setAdapter(followAdapter);
        // Tapping an entry opens the log picker for that followed user. This screen stays on the
        // stack; UserReportBlogCopyWhatActivity finishes it after a successful report when its
        // switch is off.
        followAdapter.setListener(new OnItemClickListener<ChatFollowContactVO>() {
            @Override
            public void onItemClick(int position, ChatFollowContactVO contactVO) {
                Intent intent = new Intent(context, UserReportBlogCopyWhatActivity.class);
                intent.putExtra("TYPE", reportType);
                intent.putExtra("REPORT_ID", reportId);
                intent.putExtra("REPORT_UID", reportUid);
                intent.putExtra("REPORT_BLOG_LIST_UID", contactVO.getFollowUserId());
                startActivity(intent);
            }
        });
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
                loadFollows(false);
            }
        });
    }

    /**
     * Order matters here. Page is reset before loadFollows so page 1 is requested. The list is
     * cleared so new entries are not appended after old ones. setNoMoreData(false) re-enables
     * load-more after an earlier end-of-list.
     */
    private void refresh() {
        llyEmpty.setVisibility(View.GONE);
        page = 1;
        followList.clear();
        followAdapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        loadFollows(false);
    }


    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }

    private void loadFollows(boolean showDialog) {
        // Asks for the current user's contacts of kind follow at the current page. Example: page 1
        // returns entries and getMax_page gives 3, so page becomes 2, 2 > 3 is false, and
        // load-more stays on. After the third page, page is 4 and the footer reports no more data.
        // A null response, a non-200 code, missing data or an empty list goes to showEmptyState.
        ContactRequests.getContactList(context, UserSession.getUid(context), "follow", page, this, showDialog, new HttpCallback<JavaBaseResponse<ChatContactListVO>>() {
            @Override
            public void onSuccess(JavaBaseResponse<ChatContactListVO> response) {
                if (response != null) {
                    switch (response.getCode()) {
                        case 200:
                            ChatContactListVO data = response.getData();
                            if (data != null) {
                                ArrayList<ChatFollowContactVO> list = data.getFollowList();
                                if (list != null && list.size() > 0) {
                                    followList.addAll(list);
                                    followAdapter.notifyDataSetChanged();
                                    page++;
                                    int maxPage = data.getMax_page();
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
                // An error only closes the load-more footer; page is unchanged, so a later
                // load-more asks for the same page again.
                super.onError(call, exc);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh header is closed here, not in onSuccess or onError.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * The empty view appears only while nothing has been loaded, with page still 1. Load-more is
     * switched off in every case until refresh turns it back on.
     */
    private void showEmptyState() {
        if (page == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }
}
