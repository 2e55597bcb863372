/*
 * Lists a company's job posts page by page. onCreateView sets up the list and then requests page 1
 * for the company id from the "ID" argument. Scrolling to the end calls the same loadJobs for the
 * next page. page, noMoreData and loading are shared between the scroll listener and the response
 * callback. loading blocks overlapping requests, and noMoreData stops paging after the last page
 * or an empty page. Tapping a job opens its detail screen with the post id.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.activity.JobRecommendDetailActivity;
import com.velrania.user.adapter.CompanyJobsAdapter;
import com.velrania.user.callback.OnItemClickListener;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.CompanyJobs;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.CompanyJobsApi;

import java.util.ArrayList;

public class CompanyJobsFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.lly_empty)
    LinearLayout lly_empty;

    /**
     * Read again from the arguments on every loadJobs call; no request is sent while it is empty.
     */
    private String companyId;
    private CompanyJobsAdapter adapter;
    /**
     * Next page to request. It starts at 1 and only advances after a successful, non-empty page.
     */
    private int page = 1;
    private boolean noMoreData = false;
    private boolean loading = false;
    /**
     * The adapter shares this list, so responses append here and then notify.
     */
    private ArrayList<CompanyJobs.CompanyJobInfo> jobs = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_compay_jobs,null);
        ButterKnife.bind(this,rootView);
        initRecyclerView();
        // Must run after initRecyclerView, because the response callback uses adapter.
        loadJobs(true);//刚开始时加载

        return rootView;
    }
    /**
     * Sets loading before sending the request, and the callback clears it in onFinish. showLoading
     * is true only for the first load, not for scroll paging.
     */
    private void loadJobs(boolean showLoading) {
         Bundle data = getArguments();
        if (data != null){
            companyId = data.getString("ID");
        }
        if (StringUtils.isNotEmpty(companyId)){
            loading = true;
            CompanyJobsApi.getCompanyJobs(getContext(), UserSession.getUid(getContext()), companyId, page, new ResponseCallback<BaseResponse<CompanyJobs>>(getContext(),showLoading) {

                @Override
                public void onResponse(BaseResponse<CompanyJobs> response) {
                    super.onResponse(response);
                    // State 0 appends results. State 1 shows the empty view only on the first
                    // page, so a later page does not hide the jobs already listed. Other states
                    // change nothing.
                    switch (response.getStates()) {
                        case 0:
                              if (response.getData().getList() != null && response.getData().getList().size() > 0){
                                  jobs.addAll(response.getData().getList());
                                  adapter.notifyDataSetChanged();//刷新
                                // For example, with max_page 3, loading page 2 shows load-more and
                                // page becomes 3. Loading page 3 then shows no-more and sets
                                // noMoreData.
                                if (page == response.getData().getMax_page()){//加载到最后一页
                                    adapter.showNoMore();
                                    noMoreData = true;
                                }else {
                                    adapter.showLoadMore();
                                    noMoreData = false;
                                }
                                  page++;
                              }else {
                                adapter.showNoMore();
                                noMoreData = true;
                              }
                              break;
                        case 1:
                            if (page == 1){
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
                    loading = false;
                }
            });
        }


    }


    private void  initRecyclerView(){
        // A one-span staggered grid lays items out as a single vertical column.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
          adapter = new CompanyJobsAdapter(getContext(),jobs);
        recycler_view.setAdapter(adapter);//绑定适配器

        recycler_view.addOnScrollListener(new OnRcvScrollListener(getContext()){
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Both flags are checked because the trigger can fire again while a request is in
                // flight and after the last page.
                if(!noMoreData && !loading) {
                    loadJobs(false);
                }
            }
        });

        adapter.setListener(new OnItemClickListener<CompanyJobs.CompanyJobInfo>() {
            @Override
            public void onItemClick(int position, CompanyJobs.CompanyJobInfo info) {
                Intent intent = new Intent(getContext(), JobRecommendDetailActivity.class);
                intent.putExtra("ID",info.getPost_id());
                startActivity(intent);
            }
        });

    }
}
