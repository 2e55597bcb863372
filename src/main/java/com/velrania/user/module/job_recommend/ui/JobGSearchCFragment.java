/*
 * Shows paged company search results for a keyword that the hosting activity supplies through
 * search, and clears them through reset. search stores the keyword and calls loadData. loadData
 * resets paging and the list, then fetchList posts the keyword and pageNum to the company search
 * endpoint. handleResponse appends the rows, advances pageNum and tells the refresh layout whether
 * more pages remain. Pull-to-refresh reruns the stored keyword from page 1, while load-more
 * requests the current pageNum without a reset. companyList is the adapter's own list, so it is
 * changed in place and each change is followed by notifyDataSetChanged.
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
import com.velrania.user.module.job_recommend.adapter.CompanyListAdapter;
import com.velrania.user.module.home.entity.GoodCompanyVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 全局搜索页面 -- 企业
 */

public class JobGSearchCFragment extends BaseFragment implements BaseView {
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
     * The next page to request, counted from 1. It advances only after a page with rows arrives,
     * so an empty or failed request leaves it where it was.
     */
    private int pageNum = 1;
    /**
     * Null until search is first called; fetchList sends nothing while it is null or empty.
     */
    private String keyword;

    private CompanyListAdapter companyAdapter;
    /**
     * This is the same instance the adapter reads, so it is cleared and appended in place rather
     * than replaced.
     */
    private List<GoodCompanyVO> companyList = new ArrayList<>();
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_* params on the XML root are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_gsearch, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // A staggered grid with one column lays the results out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        companyAdapter = new CompanyListAdapter(getActivity(), companyList);
        recyclerView.setAdapter(companyAdapter);
        companyAdapter.setOnItemClickListener(new OnItemClickListener<GoodCompanyVO>() {
            @Override
            public void onItemClick(int pos, GoodCompanyVO data) {
                Intent intent = new Intent(context, CompanyHomeActivity.class);
                // The company id is sent as a string under the extra key "ID".
                intent.putExtra("ID", String.valueOf(data.getId()));
                startActivity(intent);
            }
        });

        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setGifResource(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((com.scwang.smartrefresh.layout.api.RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh clears the list and restarts at page 1 with the stored keyword.
                loadData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more skips reset, so new rows are appended and pageNum continues from its
                // last value.
                fetchList(false);
            }
        });

        ivEmpty.setImageResource(R.drawable.chat_search_null);
        tvEmpty.setText("没有找到你搜索的公司");
    }

    /**
     * Resetting before fetching makes every search or refresh request mPage 1 into an empty list.
     */
    private void loadData(boolean isRefresh) { //搜索
        reset();
        fetchList(isRefresh);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null, and both reset and search touch them.
        unbinder.unbind();
    }

    /**
     * The activity calls this. The keyword is stored so that later refresh and load-more requests
     * reuse it.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        loadData(true);
    }

    /**
     * Hides the empty placeholder and re-enables load-more, which showEmpty or reaching the last
     * page may have turned off.
     */
    public void reset() {
        llyEmpty.setVisibility(View.GONE);
        pageNum = 1;
        companyList.clear();
        refreshLayout.setNoMoreData(false);
        companyAdapter.notifyDataSetChanged();
    }

    private void fetchList(Boolean isRefresh) {
        // With no keyword, no request is sent. A prompt is shown and both refresh animations are
        // stopped so neither spinner keeps running.
        if (!StringUtils.isEmpty(keyword)) {
            HttpManager.newBuilder()
                    .url(ApiUrls.SEARCH_COMPANY)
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
                    // This cast relies on parseBody in the same callback producing this exact
                    // type.
                    handleResponse((JavaBaseResponse<JavaBaseListBean<GoodCompanyVO>>) bean);
                }

                public JavaBaseResponse<JavaBaseListBean<GoodCompanyVO>> parseResponse(Response response) throws Exception {
                    // The body is read as one string. The TypeToken keeps the nested generic
                    // types, so Gson builds GoodCompanyVO elements rather than maps.
                    String jsonStr = response.body().string();
                    Type type = new TypeToken<JavaBaseResponse<JavaBaseListBean<GoodCompanyVO>>>() {
                    }.getType();
                    return new Gson().fromJson(jsonStr, type);
                }

                public void handleResponse(JavaBaseResponse<JavaBaseListBean<GoodCompanyVO>> baseResponse) {
                    if (baseResponse != null) {
                        switch (baseResponse.getCode()) {
                            case 200:
                                JavaBaseListBean<GoodCompanyVO> data = baseResponse.getData();
                                if (data != null) {
                                    List<GoodCompanyVO> list = data.getList();
                                    if (list != null && list.size() > 0) {
                                        companyList.addAll(list);
                                        companyAdapter.notifyDataSetChanged();
                                        // Worked example with maxPage 3: after page 2 loads,
                                        // pageNum is 3, which is not greater than 3, so load-more
                                        // stays open. After page 3 loads, pageNum is 4, which is
                                        // greater than 3, so the footer reports no more data.
                                        pageNum += 1;
                                        int maxPage = data.getMaxPage();
                                        if (pageNum > maxPage) {
                                            refreshLayout.finishLoadMoreWithNoMoreData();
                                        } else {
                                            refreshLayout.finishLoadMore();
                                        }
                                    } else {
                                        // An empty list, missing data, a code other than 200 and a
                                        // null response all end in showEmpty.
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
                    // Only load-more is finished here; the refresh animation is stopped in
                    // onFinish.
                    refreshLayout.finishLoadMore();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The refresh animation is stopped here, not in onSuccess or onError.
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
        // The placeholder appears only when nothing has loaded yet. For example, pages 1 and 2
        // load and page 3 returns no rows: pageNum is 3, so the rows stay visible and only
        // load-more is closed.
        if (pageNum == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }
}
