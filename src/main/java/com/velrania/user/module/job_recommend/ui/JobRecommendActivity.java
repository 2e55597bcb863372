/*
 * Shows a paged list of jobs recommended to the current user, with pull-to-refresh and load-more.
 * onCreate binds the views, sets up the list, refresh header, footer and listeners in initViews,
 * then requests page 1. loadJobs appends each non-empty page to jobList, which backs the adapter,
 * and advances pageIndex. refresh resets pageIndex and the list, then loads again. showEmptyState
 * shows the empty view only if nothing has been appended since the last reset, and it always stops
 * further load-more. Taps open a job's detail, the search screen, or scroll the list back to the
 * top.
 */
package com.velrania.user.module.job_recommend.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.job_recommend.api.JobRecommendApi;
import com.velrania.user.module.job_recommend.adapter.JobRecommentAdapter;
import com.velrania.user.module.job_recommend.entity.JobRecommendInfoVO;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 岗位推荐
 */
public class JobRecommendActivity extends BaseActivity implements BaseView {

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
    @BindView(R.id.lly_search)
    LinearLayout llySearch;
    @BindView(R.id.iv_go_top)
    ImageView ivGoTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initViews; the loadJobs callback calls notifyDataSetChanged on it, so it must
     * exist before any response arrives.
     */
    private JobRecommentAdapter adapter;
    /**
     * 1-based number of the next page to request. It grows by one after each non-empty page and is
     * reset to 1 by refresh.
     */
    private int pageIndex = 1;
    /**
     * Handed to the adapter in initViews. Each append or clear here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<JobRecommendInfoVO> jobList = new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_recommend);
        ButterKnife.bind(this);
        // Must run before loadJobs, because the callback uses adapter and refreshLayout.
        initViews();
        loadJobs(true);
        MobclickAgent.onEvent(context, "Stu_Recruit_NumberBrowseJobsList");
    }

    /**
     * Requests page pageIndex for the UserSession uid. The flag is passed through to the API: true
     * on first load, false for pull-to-refresh and load-more.
     */
    private void loadJobs(Boolean loading){
        JobRecommendApi.getRecommendJobs(context, UserSession.getUid(context), "", pageIndex, this, loading, new HttpCallback<JavaBaseResponse<JavaBaseListBean<JobRecommendInfoVO>>>(){
            @Override
            public void onSuccess(JavaBaseResponse<JavaBaseListBean<JobRecommendInfoVO>> response) {
                if (response!=null){
                    int code = response.getCode();
                    switch (code){
                        case 200:
                            JavaBaseListBean<JobRecommendInfoVO> listBean = response.getData();
                            if (listBean!=null){
                                List<JobRecommendInfoVO> list = listBean.getList();
                                // A null or empty list is treated the same as a failed response.
                                if (list!=null&&list.size()>0){
                                    jobList.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    // Worked example with maxPage 3: pages 1 and 2 leave pageIndex
                                    // at 2 and 3, and the footer still loads more. Page 3 makes it
                                    // 4, which is greater than 3, so the footer shows no more
                                    // data.
                                    pageIndex++;
                                    int maxPage = listBean.getMaxPage();
                                    if (pageIndex>maxPage){
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }else {
                                        refreshLayout.finishLoadMore();
                                    }
                                }else {
                                    showEmptyState();
                                }
                            }else {
                                showEmptyState();
                            }
                            break;
                        // Any code other than 200 is shown as empty, not as an error.
                        default:
                            showEmptyState();
                            break;
                    }
                }else {
                    showEmptyState();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Only load-more is closed here, without marking no more data, so the footer stays
                // able to load.
                super.onError(call, e);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the refresh header opened by a pull. The load-more footer is closed in
                // onSuccess and onError instead.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void showEmptyState(){
        // pageIndex is still 1 only if no page has been appended since the last reset, so items
        // already on screen are never hidden by the empty view.
        if (pageIndex == 1){
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void initViews(){
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText("岗位推荐");
        // One span makes the staggered grid behave as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new JobRecommentAdapter(this, jobList);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new OnRcvScrollListener(context){
            @Override
            public void onVisibleItemsChanged(int firstVisibleItem, int lastVisibleItem) {
                // The go-to-top button appears once the first visible index exceeds 2, meaning
                // from the fourth item on.
                if (firstVisibleItem>2){
                    ivGoTop.setVisibility(View.VISIBLE);
                }else {
                    ivGoTop.setVisibility(View.GONE);
                }
            }
        });
        adapter.setItemClickListener(new OnItemClickListener<JobRecommendInfoVO>() {
            @Override
            public void onItemClick(int position, JobRecommendInfoVO recommendInfoVO) {
                Intent intent = new Intent(context, JobRecommendDetailActivity.class);
                // The detail screen receives the post id under the key "ID".
                intent.putExtra("ID",recommendInfoVO.getPostId());
                startActivity(intent);
            }
        });

        //设置 Header 为 Gif 动画风格
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setRefreshAnim(R.drawable.refresh_01, R.anim.refresh));
        //设置底部样式：
        refreshLayout.setRefreshFooter((com.scwang.smartrefresh.layout.api.RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener(){
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 with the loading flag false.
                refresh(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadJobs(false);
            }
        });
    }

    private void refresh(boolean isRefresh){
        // Hides any empty view, then resets paging and the list before reloading.
        // setNoMoreData(false) re-enables a footer that an earlier finishLoadMoreWithNoMoreData
        // had stopped.
        llyEmpty.setVisibility(View.GONE);
        pageIndex = 1;
        jobList.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        loadJobs(isRefresh);
    }

    /**
     * These three views get their listeners from the binding class, which calls this method with
     * the clicked view.
     */
    @OnClick({R.id.lly_back, R.id.lly_search, R.id.iv_go_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.iv_go_top:
                recyclerView.scrollToPosition(0);
                break;
            case R.id.lly_search:
                startActivity(new Intent(context,JobRecommendSearchActivity.class));
                break;
            default:
                break;
        }
    }
}
