/*
 * Shows one job topic: a header with its name, description and image, and a job list with
 * pull-to-refresh and load-more. Loading is delegated to JobListPresenterImpl, which calls back
 * through setJobSpecialDetail, clearList, updataList and showNetError. Scrolling the collapsing
 * app bar swaps the back icon, fills or clears the toolbar title and switches the status bar mode.
 * When the activity was opened from a push notification, leaving it through the back view or the
 * back key first opens the web home page.
 */
package com.velrania.user.module.home.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.home.contract.JobSpecialView;
import com.velrania.user.home.contract.JobSpecialPresenter;
import com.velrania.user.home.presenter.JobListPresenterImpl;
import com.velrania.user.module.home.adapter.JobAdapter;
import com.velrania.user.module.home.entity.JobSpecialVO;
import com.velrania.user.module.home.entity.JobVO;
import com.velrania.user.module.web.ui.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表
 */
public class JobSpecialListActivity extends XybActivity implements JobSpecialView {

    @BindView(R.id.tv_title)
    TextView          tvTitle;
    @BindView(R.id.iv_logo)
    ImageView         ivLogo;
    @BindView(R.id.tv_img_title)
    TextView          tvImgTitle;
    @BindView(R.id.tv_img_des)
    TextView          tvImgDes;
    @BindView(R.id.app_bar)
    AppBarLayout      appBar;
    @BindView(R.id.iv_back)
    ImageView         ivBack;
    @BindView(R.id.rv_post_job)
    RecyclerView      rvPostJob;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    DorvabexEmptyView    empty;

    private JobAdapter       adapter;
    private List<JobVO>           jobList = new ArrayList<>();
    /**
     * Read from the intent before the ID check, so back handling works even when no topic is
     * loaded.
     */
    private boolean          pushOpened;
    private JobSpecialPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_special_list);
        setImmersiveStatusBar(false, false, Color.WHITE);
        ButterKnife.bind(this);
        // 获取职业列表ID
        String jobSpecialId = getIntent().getStringExtra("ID");
        // 推送通知打开
        pushOpened = getIntent().getBooleanExtra("UM_PUSH_OPEN", false);
        // Without an ID, no presenter, adapter or listeners are created and nothing is loaded.
        if (jobSpecialId == null) return;
        presenter = new JobListPresenterImpl(this, this, empty, refreshLayout, jobSpecialId);
        // initView creates the adapter before the first loads, so list callbacks from the
        // presenter find it.
        initView();     // 界面初始化
        presenter.loadJobSpecialDetail();       // 加载专题信息
        presenter.loadJobs(true);       // 加载数据
    }

    /**
     * 界面初始化
     */
    private void initView() {
        rvPostJob.setLayoutManager(new FoucsLinearLayoutManager(context));
        adapter = new JobAdapter(context, jobList);
        rvPostJob.setAdapter(adapter);
        adapter.setListener(new OnItemClickListener<JobVO>() {
            @Override
            public void onItemClick(int position, JobVO jobstore) {
                // Opens the job detail page in WebActivity, passing the job's id as the postid
                // query parameter.
                WebActivity.startActivity(context, UrlConfig.studentUrl + "positionDetails?postid=" + jobstore.getId(), false);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.refreshJobs(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.reloadList();
            }
        });
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully open and grows more negative as it
                // collapses, so its absolute value measures the collapse.
                int verticalOffsetAbs = Math.abs(verticalOffset);
                // Integer threshold of two fifths of the bar height: a height of 503 gives 503/5 =
                // 100, times 2 = 200 pixels.
                if (verticalOffsetAbs < appBarLayout.getHeight() / 5 * 2) {
                    ivBack.setImageResource(R.drawable.icon_back_white);
                    tvTitle.setText("");
                    setImmersiveStatusBar(false, false, 0);
                } else {
                    ivBack.setImageResource(R.drawable.icon_back_black);
                    // Once the bar passes the threshold, the toolbar title copies the header's
                    // topic name.
                    tvTitle.setText(tvImgTitle.getText());
                    setImmersiveStatusBar(true, false, 0);
                }
            }
        });
    }

    @Override
    public void setJobSpecialDetail(JobSpecialVO jobSpecialVO) {
        // A null detail leaves the header as it is.
        if (jobSpecialVO != null) {
            tvImgTitle.setText(jobSpecialVO.getName());
            tvImgDes.setText(jobSpecialVO.getRemark());
            Glide.with(context)
                    .load(jobSpecialVO.getImgUrl())
                    .placeholder(R.drawable.img_stub)
                    .error(R.drawable.img_error)
                    .into(ivLogo);       // job专题简介Logo图片
        }
    }

    @Override
    public void showNetError() {
        // The error view appears only when no jobs are shown; with jobs already listed, a failure
        // leaves them in place.
        if (jobList.size() == 0) {
            // 显示网路有问题界面
            empty.showError(new View.OnClickListener() {
                public void onClick(View v) {
                    empty.showLoading();
                    // Retry reloads both the topic detail and the list.
                    presenter.loadJobSpecialDetail();
                    presenter.refreshJobs(true);
                }
            });
        }
    }
    @Override
    public void clearList() {
        // Mutates the list the adapter holds, so the change is followed by a notify.
        jobList.clear();
        adapter.notifyDataSetChanged();
    }
    @Override
    public void updataList(List<JobVO> jobList) {
        // Appends to the current jobs instead of replacing them; a null list changes nothing.
        if (jobList != null) {
            this.jobList.addAll(jobList);
            adapter.notifyDataSetChanged();
        }
    }
    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        // When opened from a push notification, the web home page is started before this activity
        // finishes.
        if (pushOpened) {
            WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
        }
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matches the back view's push behavior for the hardware back key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {  // 返回键
            if (pushOpened) {
                WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
            }
        }
        // Passes the key on to the superclass, so default back handling still closes the activity.
        return super.onKeyDown(keyCode, event);
    }

}
