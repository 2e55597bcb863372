/*
 * Lists the job postings of one company, whose id comes from the fragment arguments under "ID",
 * fetching them one page at a time from CompanyJobsApi. The first request comes from lazyLoad, and
 * later pages come from the scroll listener's onLoadMore. The flags page, noMoreData, loading and
 * loaded decide when a request may start. Each successful page is appended to the jobs list passed
 * to the adapter, and then the adapter is notified. lazyLoad must only be called after
 * onCreateView, because loadJobs touches the adapter and the bound empty view.
 */
package com.velrania.user.module.job_recommend.ui;

import android.content.Intent;
import com.velrania.user.api.NetworkHelper;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.job_recommend.api.CompanyJobsApi;
import com.velrania.user.module.job_recommend.adapter.CompanyJobsAdapter;
import com.velrania.user.module.job_recommend.entity.CompanyJobInfoVO;

import java.util.ArrayList;

/**
 * Company主页职位列表
 */
public class CompanyJobsFragment extends BaseFragment implements BaseView {
    @BindView(R.id.lly_empty)
    LinearLayout lly_empty;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private CompanyJobsAdapter adapter;
    /**
     * Next page number to request. It starts at 1 and rises by one after each non-empty 200
     * response.
     */
    private int page = 1;
    /**
     * Set once the last page or an empty list arrives, and checked by onLoadMore so no further
     * pages are requested.
     */
    private boolean noMoreData = false;
    /**
     * True from the start of a request until onFinish, so scroll events cannot start a second,
     * overlapping request.
     */
    private boolean loading = false;
    /**
     * Set only on a 200 response, so lazyLoad keeps retrying the first load after code 1 or a
     * failed call.
     */
    private boolean loaded;//判断是否加载过数据
    /**
     * Rows are appended here and the adapter was built with this list, so notifyDataSetChanged is
     * enough to show new pages.
     */
    private ArrayList<CompanyJobInfoVO> jobs = new ArrayList<>();
    private String companyId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View _v = inflater.inflate(R.layout.fragment_compay_jobs, null);
        // Views must be bound before initRecyclerView, which uses recycler_view.
        ButterKnife.bind(this, _v);
        initRecyclerView();
        return _v;
    }

    /**
     * Requests the current page for the company and merges the result into jobs. isRefresh is only
     * passed through to the API call.
     */
    private void loadJobs(boolean isRefresh) {
        // The company id is re-read from the arguments on every call. A missing or empty id
        // returns early, before loading is set.
        Bundle _bundle = getArguments();
        if (_bundle != null) {
            companyId = _bundle.getString("ID");
        }
        if (!StringUtils.isNotEmpty(companyId)) {
            return;
        }
        loading = true;
        CompanyJobsApi.getCompanyJobs(getContext(), NetworkHelper.getAccessToken(getContext()), companyId, page, this, isRefresh, new HttpCallback<JavaBaseResponse<JavaBaseListBean<CompanyJobInfoVO>>>() {
            @Override
            public void onSuccess(JavaBaseResponse<JavaBaseListBean<CompanyJobInfoVO>> response) {
                // Code 1 means no data. The empty view is shown only when it happens on the first
                // page, so an empty later page leaves the existing rows visible.
                switch (response.getCode()) {
                    case 1:
                        if (page == 1) {
                            lly_empty.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 200:
                        if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                            jobs.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                            // For example, with maxPage 3, loading page 3 hides the footer and
                            // sets noMoreData, and page then becomes 4.
                            if (page == response.getData().getMaxPage()) {
                                adapter.hideFooter();
                                noMoreData = true;
                            } else {
                                adapter.showFooter();
                                noMoreData = false;
                            }
                            page++;
                        } else {
                            adapter.hideFooter();
                            noMoreData = true;
                        }
                        loaded = true;
                        break;
                }
            }

            @Override
            public void onFinish() {
                // Runs after every response, so a failed request does not leave loading stuck at
                // true.
                loading = false;
            }
        });
    }

    private void initRecyclerView() {
        // A one-column staggered grid lays the rows out as a plain vertical list.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CompanyJobsAdapter(getContext(), jobs);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new OnRcvScrollListener(getContext()) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Load-more is ignored while a request is running or after the last page.
                if (!noMoreData && !loading) {
                    loadJobs(false);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<CompanyJobInfoVO>() {
            @Override
            public void onItemClick(int position, CompanyJobInfoVO localItem) {
                Intent _intent = new Intent(getContext(), JobRecommendDetailActivity.class);
                // The tapped job's post id is passed to the detail screen as the "ID" extra.
                _intent.putExtra("ID", localItem.getPostId());
                startActivity(_intent);
            }
        });
    }

    /**
     * Entry point for the first load. It does nothing once a page has loaded successfully.
     */
    public void lazyLoad() {
        if (!loaded) {
            loadJobs(true);
        }
    }
}
