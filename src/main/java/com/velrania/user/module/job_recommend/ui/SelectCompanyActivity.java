/*
 * Lets the user search companies by name and pick one, then hands the choice to another screen
 * over an event bus and closes. Typing shows a search row. Tapping that row, or pulling to
 * refresh, resets paging and requests page 1 from the search endpoint. Load-more requests the next
 * page with the same text. Results append to one list shared with the adapter, and the page
 * counter together with the refresh layout's no-more-data flag decides when paging stops. A
 * non-200 or empty first page shows the empty view.
 */
package com.velrania.user.module.job_recommend.ui;

import android.os.Bundle;
import com.velrania.user.api.NetworkHelper;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.okhttp.HttpUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.config.ApiUrls;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.JsonResponseCallback;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.base.rx.RxCommentJob;
import com.velrania.user.db.accessor.UserSession;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.job_recommend.adapter.CompanyListAdapter;
import com.velrania.user.module.home.entity.GoodCompanyVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class SelectCompanyActivity extends BaseActivity implements BaseView {

    @BindView(R.id.tv_cancel)      TextView             tvCancel;
    @BindView(R.id.et_content)     EditText             etContent;
    @BindView(R.id.iv_clear)       ImageView            ivClear;
    @BindView(R.id.tv_search)      TextView             tvSearch;
    @BindView(R.id.rly_search)     RelativeLayout       rlySearch;
    @BindView(R.id.recycler_view)  RecyclerView         recyclerView;
    @BindView(R.id.lly_empty)      LinearLayout         llyEmpty;

    @BindView(R.id.iv_empty)       ImageView            ivEmpty;
    @BindView(R.id.tv_empty)       TextView             tvEmpty;
    @BindView(R.id.refreshLayout)  SmartRefreshLayout   refreshLayout;

    private CompanyListAdapter         adapter;

    /**
     * Next page to request, starting at 1. It is reset to 1 whenever the results are cleared, and
     * it advances only after a page comes back with items.
     */
    private int                        page      = 1;
    /**
     * Backing list handed to the adapter. Every change to it is followed by notifyDataSetChanged
     * so the list view stays in step.
     */
    private List<GoodCompanyVO>    companies = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_company);
        ButterKnife.bind(this);
        initListeners();
    }

    private void initListeners() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any edit makes the shown results stale, so they are dropped and paging restarts.
                // The new text is not searched until the search row is tapped.
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                    rlySearch.setVisibility(View.VISIBLE);
                    if (companies.size() > 0) {
                        companies.clear();
                        page = 1;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                    rlySearch.setVisibility(View.GONE);
                }
                // The search row shows the raw, untrimmed text, while requestCompanies trims it
                // before sending.
                tvSearch.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CompanyListAdapter(this, companies);
        recyclerView.setAdapter(adapter);
        // Picking a company copies its id (as a string) and its name into an Id8NameVO, posts it
        // inside an RxCommentJob built with the value 2 on the COMPANY_EVALUATE_EVENT channel, and
        // closes this screen.
        adapter.setOnItemClickListener(new OnItemClickListener<GoodCompanyVO>() {
            @Override
            public void onItemClick(int position, GoodCompanyVO item) {
                Id8NameVO vo = new Id8NameVO();
                vo.setId(String.valueOf(item.getId()));
                vo.setName(item.getName());
                RxCommentJob jobEvent = new RxCommentJob(2, vo);
                RxBus.getInstance().post("COMPANY_EVALUATE_EVENT", jobEvent);
                SelectCompanyActivity.this.finish();
            }
        });
        refreshLayout.setRefreshHeader(new GifHeader(context).setImageAndAnim(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        // Pull-down restarts from page 1 without the loading dialog. Load-more sends the current
        // page value, which handleResponse has already moved past the last page received.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadCompanies(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestCompanies(false);
            }
        });
        ivEmpty.setImageResource(R.drawable.chat_search_null);
        tvEmpty.setText("没有找到你搜索的公司");
    }

    private void reloadCompanies(boolean isShowLoading) {
        llyEmpty.setVisibility(View.GONE);
        page = 1;
        companies.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        requestCompanies(isShowLoading);
    }

    /**
     * Empty or whitespace-only input never reaches the network. The user gets a toast, and both
     * the refresh and load-more animations are stopped so the layout does not keep spinning.
     */
    private void requestCompanies(final Boolean isShowLoading) {
        String s = etContent.getText().toString().trim();
        if (StringUtils.isEmpty((CharSequence) s)) {
            toast("请输入搜索内容");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        // Sends the device id as a header, and the token, uid, current page and trimmed text as
        // parameters. The page is read at call time, so callers must set it before calling.
        HttpUtils.newRequest()
                .url(ApiUrls.SEARCH_COMPANY_LIST)
                .addHeader("uuid", UserSession.getDeviceId(context))
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", UserSession.getUid(context))
                .addParam("mPage",String.valueOf(page))
                .addParam("name",s)
                .build().execute(new JsonResponseCallback(this, isShowLoading) {
            @Override
            public Object parseResponse(Response response) throws Exception {
                return parseBody(response);
            }

            @Override
            public void onSuccess(Object t) {
                // The cast matches what parseResponse returns through parseBody.
                handleResponse((JavaBaseResponse<JavaBaseListBean<GoodCompanyVO>>) t);
            }

            // TypeToken keeps the nested generic types so Gson can build GoodCompanyVO items.
            // A null result falls into the empty-state branch of handleResponse.
            public JavaBaseResponse<JavaBaseListBean<GoodCompanyVO>> parseBody(Response response) throws Exception {
                String responseStr = response.body().string();
                Type type = new TypeToken<JavaBaseResponse<JavaBaseListBean<GoodCompanyVO>>>() {
                }.getType();
                return new Gson().fromJson(responseStr, type);
            }

            public void handleResponse(JavaBaseResponse<JavaBaseListBean<GoodCompanyVO>> response) {
                if (response != null) {
                    // Data is appended only for code 200 with a non-empty list. Every other branch
                    // goes to showEmptyState, which also stops further load-more.
                    switch (response.getCode()) {
                        case 200:
                            JavaBaseListBean<GoodCompanyVO> data = response.getData();
                            if (data != null) {
                                List<GoodCompanyVO> list = data.getList();
                                if (list != null && list.size() > 0) {
                                    companies.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    // Example: at page 1 with maxPage 3, page becomes 2 and
                                    // load-more stays open. With maxPage 1, page becomes 2, which
                                    // is greater than 1, so the footer reports no more data.
                                    page++;
                                    int maxPage = data.getMaxPage();
                                    if (page > maxPage) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();// 将不会再次触发加载更多事件
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                } else {
                                    showEmptyState();
                                }
                            } else {
                                showEmptyState();
                            }
                            break;
                        default:
                            showEmptyState();
                            break;
                    }
                } else {
                    showEmptyState();
                }
            }

            // A transport error only stops the load-more spinner. The page counter is left
            // unchanged, so the next load-more retries the same page.
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                super.onError(call, e);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
            }

        });
    }

    /**
     * The page is still 1 only when nothing has loaded since the last reset. So the empty view
     * appears only when the first page finds nothing, and a later empty page just ends paging.
     */
    private void showEmptyState() {
        if (page == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @OnClick({R.id.iv_clear, R.id.rly_search, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:// 取消
                finish();
                break;
            case R.id.iv_clear:// 删除全部
                clearSearch();
                break;
            case R.id.rly_search:// 搜索
                startSearch();
                break;
        }
    }

    /**
     * Paging, the empty view and load-more are reset here before requesting. The search row
     * stays hidden until the text changes again, so this request is for page 1 of the current
     * text.
     */
    private void startSearch() {
        hideSoftInput();
        rlySearch.setVisibility(View.GONE);
        reloadCompanies(true);
    }

    /**
     * Setting empty text fires the TextWatcher, which hides the clear icon and the search row. The
     * watcher's empty-text branch leaves the results alone, so they are cleared explicitly here.
     */
    private void clearSearch() {
        etContent.setText("");
        if (companies.size() > 0) {
            companies.clear();
            page = 1;
            adapter.notifyDataSetChanged();
        }
    }

}
