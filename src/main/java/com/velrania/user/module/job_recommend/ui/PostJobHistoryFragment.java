/*
 * Shows one paged, pull-to-refresh list of posted-job records for the current user, filtered by
 * the "TYPE" value in the fragment's arguments. onCreateView inflates and binds the layout, sets
 * up the adapter and refresh listeners, then requests the first page and allows a cached response.
 * Refresh resets page and postList through reload, while load-more requests the current page. The
 * HTTP callback appends each non-empty page and advances page. The view bindings are released in
 * onDestroyView through the stored Unbinder.
 */
package com.velrania.user.module.job_recommend.ui;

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
import butterknife.Unbinder;

import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.job_recommend.adapter.PostJobHistoryAdapter;
import com.velrania.user.module.resume.api.PostJobApi;
import com.velrania.user.module.resume.entity.PostJobInfoVO;
import com.velrania.user.module.resume.ui.MyWorkStateActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的简历动态
 */
public class PostJobHistoryFragment extends BaseFragment implements BaseView {
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private PostJobHistoryAdapter adapter;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Kept from ButterKnife.bind so that onDestroyView can clear the view fields. It is replaced
     * each time the view is created.
     */
    Unbinder unbinder;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;       //下拉刷新，加载更多
    /**
     * page and postList are instance fields. onCreateView does not reset them, so only reload sets
     * them back to page 1 and an empty list.
     */
    private int page = 1;    //页数

    /**
     * This list is changed only in place, and each change is followed by
     * adapter.notifyDataSetChanged().
     */
    private ArrayList<PostJobInfoVO> postList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, layout parameters from the container are not applied to the inflated
        // root view.
        View view = inflater.inflate(R.layout.fragment_post_job_history, null);
        unbinder = ButterKnife.bind(this,view);
        // initViews must run before requestList, because the request callback uses adapter and
        // refreshLayout.
        initViews();
        requestList(true);
        return view;
    }

    private void requestList(boolean isCache) {
        // The arguments must hold "TYPE" before this runs; PostJobHistoryActivity sets "0" or "1".
        // If no arguments were set, getArguments() returns null and this call throws.
        String status = getArguments().getString("TYPE");//已投递 ：0   被查看 : 1
        PostJobApi.getPostJobList(getContext(), UserSession.getUid(getContext()),status, page, this, isCache, new HttpCallback<JavaBaseResponse<JavaBaseListBean<PostJobInfoVO>>>() {
            @Override
            public void onSuccess(JavaBaseResponse<JavaBaseListBean<PostJobInfoVO>> response) {
                if (response != null) {
                    switch (response.getCode()) {
                        case 200: {
                            JavaBaseListBean<PostJobInfoVO> javaBaseListBean = response.getData();
                            if (javaBaseListBean != null) {
                                List<PostJobInfoVO> data1 = javaBaseListBean.getList();
                                // Example: with maxPage 2, the first page sets page to 2, which is
                                // not above 2, so load-more stays open. The second page sets it to
                                // 3, and the footer is marked as having no more data.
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
                                    // A code other than 200, a null response, null data and an
                                    // empty or missing list all go to showEmptyState.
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
                // Errors only close the load-more footer. page is unchanged, so a later load-more
                // asks for the same page again.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh header is closed here rather than in onSuccess, so the early return
                // after the last page does not leave it open.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 异常情况结果：空、异常数据
     */
    private void showEmptyState() {
        // Only an empty or failed first page shows the empty view. Later it just turns off
        // load-more, so the earlier rows stay.
        if (page == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void initViews() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));//垂直
        // postList is handed to the adapter directly, so clear and addAll on it decide what is
        // shown after notifyDataSetChanged.
        adapter = new PostJobHistoryAdapter(getActivity(), postList);
        recyclerView.setAdapter(adapter);
        //item的点击监听
        adapter.setListener(new PostJobHistoryAdapter.PostJobHistoryListener() {
            @Override
            public void onItemClick(PostJobInfoVO vo) {
                // Post status 1 opens the detail screen with the post id under "ID". Any other
                // value opens JobExceedActivity with no extras.
                if (vo.getPostStatus() == 1) {
                    Intent intent = new Intent(getContext(), JobRecommendDetailActivity.class);
                    intent.putExtra("ID", vo.getPostId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), JobExceedActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onStateClick(PostJobInfoVO vo) {
                Intent intent = new Intent(context, MyWorkStateActivity.class);
                // Only the item's apply-post id is sent, under "ID", not the whole item.
                intent.putExtra("ID", vo.getApplyPostId());
                startActivity(intent);
            }
        });

        //刷新、加载的初始化
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(getContext()).setGifResources(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((com.scwang.smartrefresh.layout.api.RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        //刷新监听
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh bypasses the cache and starts again from page 1.
                reload(false);
            }
        });
        //加载监听
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestList(false);
            }
        });
        //空白处理
        ivEmpty.setImageResource(R.drawable.blog_write_splan_emply);
        tvEmpty.setText("暂无相关内容，去投递职位吧！");
    }

    private void reload(boolean isCache) {
        // Clearing the no-more-data flag lets load-more work again after the last page was
        // reached.
        llyEmpty.setVisibility(View.GONE);
        page = 1;
        postList.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        requestList(isCache);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null until onCreateView binds them again.
        unbinder.unbind();
    }
}
