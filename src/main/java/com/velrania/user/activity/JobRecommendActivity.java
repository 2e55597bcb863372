/*
 * Shows a paged list of recommended jobs for the current user, with pull-to-refresh and load-more
 * on scroll. page holds the next page to request and jobList is the list the adapter renders.
 * loadJobs, the scroll listener and the refresh handler all share these two fields. loadJobs sets
 * noMoreData before each request, which blocks overlapping load-more calls until a response clears
 * it. A refresh resets page to 1 and empties jobList before reloading.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.adapter.JobRecommentAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.JobRecommendList;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.JobRecommendApi2;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * 岗位推荐列表
 */
public class JobRecommendActivity extends BaseActivity {

    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lly_empty)
    LinearLayout lly_empty;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptr_frame;
    @BindView(R.id.lly_search)
    LinearLayout llySearch;

    private JobRecommentAdapter adapter;
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Doubles as an in-flight lock: true while a request is pending and after the last page, false
     * only when more pages are known to exist.
     */
    private boolean noMoreData = false;
    /**
     * The adapter holds this same list, so every change must be followed by notifyDataSetChanged.
     */
    private ArrayList<JobRecommendList.JobRecommendInfo> jobList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_recommend);
        ButterKnife.bind(this);
        initViews();
        loadJobs(true);
    }

    /**
     * showProgressBar is true only for the first load from onCreate; load-more and refresh pass
     * false.
     */
    private void loadJobs(Boolean showProgressBar) {
        // Set before the request so scrolling cannot fire a second load for the same page. For any
        // state other than 0 it stays true, so loading more stops until a refresh.
        noMoreData = true;
        JobRecommendApi2.getRecommendJobs(context, UserSession.getUserId(context), "", page, new ResponseCallback<BaseResponse<JobRecommendList>>(context, showProgressBar) {
            @Override
            public void onResponse(BaseResponse<JobRecommendList> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                            jobList.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                            // Example: with max_page 3, receiving page 3 shows "no more" and page
                            // becomes 4, but noMoreData stops any request for page 4. With
                            // max_page 1 the first load already ends paging.
                            if (page == response.getData().getMax_page()) {
                                adapter.showNoMore();
                                noMoreData = true;
                            } else {
                                adapter.showLoadMore();
                                noMoreData = false;
                            }
                            page++;
                        } else {
                            // An empty list also ends paging, and page is not incremented.
                            adapter.showNoMore();
                            noMoreData = true;
                        }
                        break;
                    case 1:
                        // The empty view appears only when the first page fails this way; on later
                        // pages the already shown items stay.
                        if (page == 1) {
                            lly_empty.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs for every outcome, so the pull-to-refresh header always stops spinning.
                ptr_frame.refreshComplete();
            }
        });
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("岗位推荐");
        // One span in a vertical staggered grid lays items out as a plain list.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new JobRecommentAdapter(this, jobList);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                if (!noMoreData) {
                    loadJobs(false);
                }
            }
        });
        adapter.setItemClickListener(new OnItemClickListener<JobRecommendList.JobRecommendInfo>() {
            @Override
            public void onItemClick(int pos, JobRecommendList.JobRecommendInfo bean) {
                Intent intent = new Intent(context, JobRecommendDetailActivity.class);
                // Only the post id is passed; the detail screen reads it under "ID".
                intent.putExtra("ID", bean.getPost_id());
                startActivity(intent);
            }
        });
        //刷新样式
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        ptr_frame.setHeaderView(header);
        ptr_frame.addPtrUIHandler(header);
        ptr_frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycler_view, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                lly_empty.setVisibility(View.GONE);
                // page is reset and the list cleared before loading, so the response's addAll
                // starts from an empty list and the page == 1 empty-view check applies.
                page = 1;
                jobList.clear();
                adapter.notifyDataSetChanged();
                loadJobs(false);
            }
        });
    }

    @OnClick({R.id.lly_back, R.id.lly_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.lly_search:
                Intent searchIntent = new Intent(context, JobRecommendSearchActivity.class);
                startActivity(searchIntent);
                break;
            default:
                break;
        }
    }
}
