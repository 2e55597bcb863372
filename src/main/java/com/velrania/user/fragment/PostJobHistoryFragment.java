/*
 * Shows the user's job application history as a paged, pull-to-refresh list fetched through
 * PostJobHistoryApi. onCreateView binds the views, wires the list, scroll, click and refresh
 * handlers, then requests the first page with a progress indicator. The fields page, noMoreData
 * and jobs are shared by the load callback, the scroll-to-bottom listener and the pull-to-refresh
 * handler. A successful non-empty page is appended and advances page. A refresh resets page to 1
 * and empties the list before loading again. Tapping a row opens JobRecommendDetailActivity with
 * that job's post id.
 */
package com.velrania.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrania.user.R;
import com.velrania.user.activity.JobRecommendDetailActivity;
import com.velrania.user.adapter.PostJobHistoryAdapter;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.PostJobHistory;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.PostJobHistoryApi;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * 投简历历史
 */

public class PostJobHistoryFragment extends BaseFragment {
    /**
     * Empty-state container; only a states-1 response while page is still 1 makes it visible, and
     * each pull-to-refresh hides it again.
     */
    @BindView(R.id.lly_empty)
    LinearLayout lly_empty;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptr_frame;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Next page to request: starts at 1, goes up by one after each non-empty states-0 response,
     * and returns to 1 on pull-to-refresh.
     */
    private int page = 1;
    /**
     * Becomes true once the last page or an empty page arrives, so onLoadMore stops issuing
     * requests until a later response clears it.
     */
    private boolean noMoreData = false;
    private PostJobHistoryAdapter adapter;
    /**
     * Handed to the adapter's constructor; loadJobs appends to it, refresh empties it, and each
     * change is followed by adapter.refresh().
     */
    private ArrayList<PostJobHistory.PostJobInfo> jobs = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_job_history, null);
        // Must run before initViews, which uses every bound field.
        ButterKnife.bind(this, view);
        initViews();
        // Only this first load shows the progress indicator; scroll and refresh loads pass false.
        loadJobs(true);
        return view;
    }

    private void loadJobs(boolean showProgress) {
        // Needs a TYPE string in the fragment arguments, sent with the token and current page.
        String app_type = getArguments().getString("TYPE");
        PostJobHistoryApi.getPostJobHistory(getContext(), UserSession.getToken(getContext()),
                app_type, page, new ResponseCallback<BaseResponse<PostJobHistory>>(getContext(), showProgress) {
            @Override
            public void onSuccess(BaseResponse<PostJobHistory> response) {
                super.onSuccess(response);
                // Only states 0 and 1 are handled; any other value leaves the list and flags as
                // they were.
                switch (response.getStates()) {
                    case 0:
                        if (response.getData().getList() != null
                                && response.getData().getList().size() > 0) {
                            jobs.addAll(response.getData().getList());
                            adapter.refresh();
                            // With max_page 3, loading page 3 makes them equal, so the footer is
                            // hidden, noMoreData becomes true and page moves on to 4.
                            if (page == response.getData().getMax_page()) {
                                adapter.hideFooterItem();
                                noMoreData = true;
                            } else {
                                adapter.showFooterItem();
                                noMoreData = false;
                            }
                            page++;
                        } else {
                            // An empty or missing list also counts as the end, and page is not
                            // advanced.
                            adapter.hideFooterItem();
                            noMoreData = true;
                        }
                        break;
                    case 1:
                        // page == 1 means nothing has been appended since start or the last
                        // refresh, so only then is the empty view shown.
                        if (page == 1) {
                            lly_empty.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after every request, including the first load and load-more, and ends any
                // pull-to-refresh animation.
                ptr_frame.refreshComplete();
            }
        });
    }

    private void initViews() {
        // One span in a vertical staggered grid lays the rows out as a single column.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new PostJobHistoryAdapter(getActivity(), jobs);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new OnRcvScrollListener(getContext()) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The guard stops requests past the last page reported by the server.
                if (!noMoreData) {
                    loadJobs(false);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<PostJobHistory.PostJobInfo>() {
            @Override
            public void onItemClick(int position, PostJobHistory.PostJobInfo job) {
                Intent intent = new Intent(getContext(), JobRecommendDetailActivity.class);
                intent.putExtra("ID", job.getPost_id());
                startActivity(intent);
            }
        });
        // refresh layout
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        ptr_frame.setHeaderView(header);
        ptr_frame.addPtrUIHandler(header);
        ptr_frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the list can't scroll further up, so the pull
                // doesn't steal normal scrolling.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycler_view, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                lly_empty.setVisibility(View.GONE);
                // Page and list are reset before loading, so the refreshed page 1 replaces the old
                // rows instead of being appended after them.
                page = 1;
                jobs.clear();
                adapter.refresh();
                loadJobs(false);
            }
        });
        // Sets the empty-state picture and message once; lly_empty controls when they show.
        iv_empty.setImageResource(R.drawable.blog_write_splan_emply);
        tv_empty.setText("暂无相关内容，去投递职位吧！");
    }
}
