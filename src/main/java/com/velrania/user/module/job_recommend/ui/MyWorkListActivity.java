/*
 * Shows a paged, pull-to-refresh list of posted-job records fetched for the current user id, with
 * a header button that opens the resume screen. onCreate binds the views and sets up the adapter
 * and refresh listeners in initViews, then loads the first page and allows a cached response.
 * Pull-to-refresh goes through reload, which resets page and postList before requesting again.
 * Load-more calls requestList directly with the current page. The page counter and postList are
 * shared by these paths and the HTTP callback, which appends each non-empty page and advances
 * page.
 */
package com.velrania.user.module.job_recommend.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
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
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.job_recommend.adapter.PostJobHistoryAdapter;
import com.velrania.user.module.resume.api.PostJobApi;
import com.velrania.user.module.resume.entity.PostJobInfoVO;
import com.velrania.user.module.resume.ui.MyResumeActivity;
import com.velrania.user.module.resume.ui.MyWorkStateActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的工作列表
 */
public class MyWorkListActivity extends BaseActivity implements BaseView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private PostJobHistoryAdapter adapter;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;       //下拉刷新，加载更多
    /**
     * Holds the next page to request. It is incremented only after a non-empty page arrives, so a
     * failed or empty response leaves it unchanged.
     */
    private int page = 1;    //页数
    /**
     * This list is only changed in place with addAll and clear, and each change is followed by
     * adapter.notifyDataSetChanged(). The adapter was built from this same list.
     */
    private ArrayList<PostJobInfoVO> postList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work_list);
        // Binding must come before initViews, which uses the bound views. The first request starts
        // only after the adapter exists, because its callback calls adapter.notifyDataSetChanged.
        ButterKnife.bind(this);
        initViews();
        // true lets the first load use a cached response; refresh and load-more pass false.
        requestList(true);
    }

    private void initViews() {
        tvTitle.setText("工作求职");
        tvRight.setText("我的简历");
        tvRight.setVisibility(View.VISIBLE);
        // A staggered grid with a single span lays the items out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));//垂直
        // The adapter is given postList itself, so later addAll and clear on that list change what
        // it shows.
        adapter = new PostJobHistoryAdapter(activity, postList);
        recyclerView.setAdapter(adapter);
        //item的点击监听
        adapter.setListener(new PostJobHistoryAdapter.PostJobHistoryListener() {
            @Override
            public void onItemClick(PostJobInfoVO vo) {
                // Items whose post status is 1 open the detail screen with their post id under
                // "ID". Any other status opens JobExceedActivity without extras.
                if (vo.getPostStatus() == 1) {
                    Intent intent = new Intent(context, JobRecommendDetailActivity.class);
                    intent.putExtra("ID", vo.getPostId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, JobExceedActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onStateClick(PostJobInfoVO vo) {
                Intent intent = new Intent(context, MyWorkStateActivity.class);
                // The whole item is sent under "DATA", so PostJobInfoVO has to be a type that
                // putExtra accepts.
                intent.putExtra("DATA", vo);
                startActivity(intent);
            }


        });

        //刷新、加载的初始化
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setGifResources(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((com.scwang.smartrefresh.layout.api.RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        //刷新监听
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh skips the cache, so the list is rebuilt from a fresh response
                // starting at page 1.
                reload(false);
            }
        });
        //加载监听
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the current page value, which the previous successful
                // response already advanced.
                requestList(false);
            }
        });
        //空白处理
        ivEmpty.setImageResource(R.drawable.blog_write_splan_emply);
        tvEmpty.setText("暂无相关内容，去投递职位吧！");
    }

    private void reload(boolean isCache) {
        // Hiding the empty view, resetting page, emptying the list and clearing the no-more-data
        // flag all happen before the request. This lets a list that had reached its last page load
        // more again after a refresh.
        llyEmpty.setVisibility(View.GONE);
        page = 1;
        postList.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        requestList(isCache);
    }

    private void requestList(boolean isCache) {
        // The status argument is fixed at "-1" here, while PostJobHistoryFragment sends its TYPE
        // argument in the same position.
        PostJobApi.getPostJobList(context, UserSession.getUid(context), "-1", page, this, isCache, new HttpCallback<JavaBaseResponse<JavaBaseListBean<PostJobInfoVO>>>() {
            @Override
            public void onSuccess(JavaBaseResponse<JavaBaseListBean<PostJobInfoVO>> response) {
                if (response != null) {
                    switch (response.getCode()) {
                        case 200: {
                            JavaBaseListBean<PostJobInfoVO> javaBaseListBean = response.getData();
                            if (javaBaseListBean != null) {
                                List<PostJobInfoVO> data1 = javaBaseListBean.getList();
                                // Example: with maxPage 3, the first successful load moves page to
                                // 2 and only closes the load-more footer. After the third page,
                                // page becomes 4, which is above 3, so the footer is marked as
                                // having no more data.
                                if (data1 != null && data1.size() > 0) {
                                    postList.addAll(data1);
                                    adapter.notifyDataSetChanged();
                                    ++page; //页数加1
                                    int maxPage = javaBaseListBean.getMaxPage();
                                    if (page > maxPage) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                        return;
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                } else {
                                    // An empty or missing list, a null data body, a code other
                                    // than 200 and a null response all end in showEmptyState.
                                    showEmptyState();
                                }
                            } else {
                                showEmptyState();
                            }
                            break;
                        }
                        default: {
                            showEmptyState();
                        }
                    }
                } else {
                    showEmptyState();
                }
            }

            @Override
            public void onError(okhttp3.Call call, Exception e) {
                super.onError(call, e);
                // Errors only close the load-more footer. page and postList stay as they were, so
                // the next load-more asks for the same page again.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh header is closed in onFinish, not in onSuccess, so the early return
                // after the last page does not skip it.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 异常情况结果：空、异常数据
     */
    private void showEmptyState() {
        // The empty view appears only while page is still 1, that is, when nothing has loaded yet.
        // On later pages an empty reply just stops load-more and keeps the rows already shown.
        if (page == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }


    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // Clicks on both the back area and the right-hand header text are routed here by the
        // binding's click listeners.
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(context, MyResumeActivity.class);
                startActivity(intent);
                break;
        }
    }
}
