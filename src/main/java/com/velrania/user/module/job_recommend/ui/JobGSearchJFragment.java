/*
 * Job counterpart of the company search page. The activity pushes a keyword through search or
 * clears the results through reset, and the fragment pages through the job search endpoint.
 * loadData clears jobList and pageNum before calling fetchList, while load-more calls fetchList
 * directly so that new pages are appended. Each response is parsed into JavaBaseResponse of
 * JavaBaseListBean of JobVO. Its rows are added to the list the adapter holds, and comparing
 * pageNum with maxPage decides whether load-more stays open. Empty or failed results go through
 * showEmpty, which shows the placeholder only on the first page.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.okhttp.HttpManager;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.JsonResponseCallback;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.config.ApiUrls;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.job_recommend.adapter.JobInfoListAdapter;
import com.velrania.user.module.home.entity.JobVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 全局搜索页面--岗位
 */
public class JobGSearchJFragment extends BaseFragment implements BaseView {
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page to request next, counted from 1. It moves forward only when a page with rows comes
     * back.
     */
    private int pageNum = 1;
    /**
     * Kept after search so refresh and load-more query the same text.
     */
    private String keyword;

    private JobInfoListAdapter jobAdapter;
    /**
     * Shared with jobAdapter, so it is always cleared and appended in place.
     */
    private ArrayList<JobVO> jobList = new ArrayList<>();
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent means the root's layout_* params from XML are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_gsearch, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        jobAdapter = new JobInfoListAdapter(getActivity(), jobList);
        recyclerView.setAdapter(jobAdapter);
        // Tapping a job opens its detail screen, with the id passed as a string under "ID".
        jobAdapter.setItemClickListener(new OnItemClickListener<JobVO>() {
            @Override
            public void onItemClick(int pos, JobVO data) {
                Intent intent = new Intent(context, JobRecommendDetailActivity.class);
                intent.putExtra("ID", String.valueOf(data.getId()));
                startActivity(intent);
            }
        });

        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setGifResource(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((com.scwang.smartrefresh.layout.api.RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down starts over: the list is reset, then page 1 is fetched with the
                // stored keyword.
                loadData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is appended to the existing rows; nothing is reset.
                fetchList(false);
            }
        });

        ivEmpty.setImageResource(R.drawable.chat_search_null);
        // This text is seen only when showEmpty reveals the placeholder on the first page.
        tvEmpty.setText("没有找到你搜索的职位名称");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, and reset and search both use them.
        unbinder.unbind();
    }

    /**
     * reset must run first so that fetchList sends mPage 1 and the response fills an empty list.
     */
    private void loadData(boolean isRefresh) { //搜索
        reset();
        fetchList(isRefresh);
    }

    /**
     * Stores the keyword from the activity, then starts a fresh first-page search.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        loadData(true);
    }

    /**
     * setNoMoreData(false) reopens load-more after an earlier last page or empty result turned it
     * off.
     */
    public void reset() {
        llyEmpty.setVisibility(View.GONE);
        jobList.clear();
        pageNum = 1;
        refreshLayout.setNoMoreData(false);
        jobAdapter.notifyDataSetChanged();
    }

    private void fetchList(Boolean isRefresh) {
        // A missing keyword sends nothing; it shows a prompt and finishes both refresh states so
        // no spinner stays on.
        if (!StringUtils.isEmpty(keyword)) {
            HttpManager.newBuilder()
                    .url(ApiUrls.SEARCH_JOB)
                    .addHeader("uuid", UserSession.getDeviceId(context))
                    .addParam("access_token", NetworkHelper.getAccessToken(context))
                    .addParam("uid", UserSession.getUid(context))
                    .addParam("mPage", String.valueOf(pageNum))
                    .addParam("name", keyword)
                    .build()
                    .execute(new JsonResponseCallback(this, isRefresh) {

                @Override
                public Object parseBody(Response response) throws Exception {
                    return parseResponse(response);
                }

                @Override
                public void onSuccess(Object bean) {
                    // This cast holds because parseBody in this callback returns this type.
                    handleResponse((JavaBaseResponse<JavaBaseListBean<JobVO>>) bean);
                }

                public JavaBaseResponse<JavaBaseListBean<JobVO>> parseResponse(Response response) throws Exception {
                    // The TypeToken carries the full generic type, so Gson turns list elements
                    // into JobVO objects.
                    String jsonStr = response.body().string();
                    Type type = new TypeToken<JavaBaseResponse<JavaBaseListBean<JobVO>>>() {
                    }.getType();
                    return new Gson().fromJson(jsonStr, type);
                }

                public void handleResponse(JavaBaseResponse<JavaBaseListBean<JobVO>> baseResponse) {
                    if (baseResponse != null) {
                        switch (baseResponse.getCode()) {
                            case 200:
                                JavaBaseListBean<JobVO> data = baseResponse.getData();
                                if (data != null) {
                                    List<JobVO> list = data.getList();
                                    if (list != null && list.size() > 0) {
                                        jobList.addAll(list);
                                        jobAdapter.notifyDataSetChanged();
                                        pageNum += 1;
                                        int maxPage = data.getMaxPage();
                                        // Worked example with maxPage 1: the first page arrives
                                        // and pageNum becomes 2, which is greater than 1, so
                                        // load-more is closed.
                                        if (pageNum > maxPage) {
                                            refreshLayout.finishLoadMoreWithNoMoreData();
                                        } else {
                                            refreshLayout.finishLoadMore();
                                        }
                                    } else {
                                        // No rows, no data, a code other than 200 or a null
                                        // response each fall through to showEmpty.
                                        showEmpty();
                                    }
                                } else {
                                    showEmpty();
                                }
                                break;
                            default:
                                showEmpty();
                                break;
                        }
                    } else {
                        showEmpty();
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    // On error only load-more is finished; pageNum is unchanged, so the next
                    // load-more asks for the same page.
                    refreshLayout.finishLoadMore();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The refresh animation ends here rather than in the success or error
                    // branches.
                    refreshLayout.finishRefresh();
                }
            });
        } else {
            toast("请输入搜索内容");
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    private void showEmpty() {
        // The placeholder shows only before any rows have loaded. If page 2 comes back empty,
        // pageNum is 2, so the first page stays visible and only the footer reports no more data.
        if (pageNum == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }
}
