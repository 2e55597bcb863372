/*
 * Searches recommended jobs page by page. Typing shows a search row that echoes the query; tapping
 * it loads page 1, scrolling near the end loads further pages, and pull-to-refresh restarts from
 * page 1. The text watcher, scroll listener, refresh handler and request callback share the page,
 * loading and jobList state. The adapter holds jobList itself, so every change to the list is
 * followed by notifyDataSetChanged. Tapping a result opens JobRecommendDetailActivity with the
 * item's post id.
 */
package com.velrania.user.module.job_recommend.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.module.job_recommend.adapter.JobRecommentAdapter;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.module.job_recommend.entity.JobRecommendInfoVO;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.module.job_recommend.api.JobRecommendApi;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class JobRecommendSearchActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rly_search)
    RelativeLayout rly_search;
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
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    private JobRecommentAdapter adapter;
    /**
     * Next page to request, starting at 1. It advances only after a 200 response that carries
     * items.
     */
    private int page = 1;
    /**
     * Set while a request runs, and kept set once the last page has arrived so load-more stops
     * asking. It is cleared when more pages remain, when a request fails, or when the search is
     * reset.
     */
    private boolean loading = false;

    /**
     * The same list object is given to the adapter, so it must be changed in place and never
     * replaced.
     */
    private ArrayList<JobRecommendInfoVO> jobList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_recommend_search);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        et_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty edit drops earlier results and resets paging, so results for an old
                // query never mix with the new one.
                if (s.length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                    rly_search.setVisibility(View.VISIBLE);

                    if (jobList.size() > 0) {
                        jobList.clear();
                        page = 1;
                        loading = false;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    iv_clear.setVisibility(View.INVISIBLE);
                    rly_search.setVisibility(View.GONE);
                }

                // The search row echoes the current query, including when the query is empty and
                // the row is hidden.
                tv_search.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A staggered grid with one span lays the items out as a single vertical list.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new JobRecommentAdapter(this, jobList);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Skipped while a request runs and after the last page, because loading stays true
                // in both cases.
                if (!loading) {
                    loadJobs(false);
                }
            }
        });
        adapter.setItemClickListener(new OnItemClickListener<JobRecommendInfoVO>() {
            @Override
            public void onItemClick(int index, JobRecommendInfoVO item) {
                Intent intent = new Intent(context, JobRecommendDetailActivity.class);
                intent.putExtra("ID", item.getPostId());
                startActivity(intent);
            }
        });

        PtrClassicDefaultHeader ptrDefaultHeader = new PtrClassicDefaultHeader(this);
        ptr_frame.setHeaderView(ptrDefaultHeader);
        ptr_frame.addPtrUIHandler(ptrDefaultHeader);
        ptr_frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycler_view, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                lly_empty.setVisibility(View.GONE);

                // Paging and the list are reset before reloading, so the refresh fetches page 1
                // again.
                page = 1;
                jobList.clear();
                adapter.notifyDataSetChanged();

                loadJobs(false);
            }
        });

        iv_empty.setImageResource(R.drawable.chat_search_null);
        tv_empty.setText("没有找到你搜索的公司/职位名称");
    }

    /**
     * Marks a request as running and sends the trimmed query with the session uid and the current
     * page. showPrompt is passed through to the API call unchanged.
     */
    private void loadJobs(Boolean showPrompt) {
        loading = true;

        String content = et_content.getText().toString().trim();
        JobRecommendApi.getRecommendJobs(context, UserSession.getUid(context), content, page, this, showPrompt, new HttpCallback<JavaBaseResponse<JavaBaseListBean<JobRecommendInfoVO>>>() {
            // Per-request flag that becomes true only on code 200, and onFinish reads it.
            private boolean answered = false;

            @Override
            public void onSuccess(JavaBaseResponse<JavaBaseListBean<JobRecommendInfoVO>> response) {
                switch (response.getCode()) {
                    case 200:
                        answered = true;
                        if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                            jobList.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                            // For example, with maxPage 3: a page-2 response shows the footer,
                            // clears loading and moves page to 3; the page-3 response hides the
                            // footer and keeps loading true, so scrolling stops.
                            if (page == response.getData().getMaxPage()) {
                                adapter.hideFooter();
                                loading = true;
                            } else {
                                adapter.showFooter();
                                loading = false;
                            }
                            page++;
                        } else {
                            // A 200 response with no items is treated as the end of the results.
                            // The empty view is not shown in this case.
                            adapter.hideFooter();
                            loading = true;
                        }
                        break;
                    case 1:
                        // Code 1 shows the empty view only for a first page. Because answered
                        // stays false, onFinish clears loading.
                        if (page == 1) {
                            lly_empty.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // A request that failed or was not answered with 200 lets scrolling try again.
                if (!answered) {
                    loading = false;
                }
                // Ends the pull-to-refresh indicator whether the request came from a pull, a
                // search or a scroll.
                ptr_frame.refreshComplete();
            }
        });
    }

    @OnClick({R.id.iv_clear, R.id.rly_search, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                clearSearch();
                break;
            case R.id.rly_search:
                searchJobs();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void searchJobs() {
        hideSoftInput();

        rly_search.setVisibility(View.GONE);
        lly_empty.setVisibility(View.GONE);

        // Page and list are not reset here. The text watcher already cleared them when the query
        // changed, and the search row only reappears after such a change.
        loadJobs(true);
    }

    private void clearSearch() {
        // Clearing the text fires the watcher's empty branch, which hides the clear icon and the
        // search row but does not reset results. The reset below does that.
        et_content.setText("");

        if (jobList.size() > 0) {
            jobList.clear();
            page = 1;
            loading = false;
            adapter.notifyDataSetChanged();
        }
    }
}
