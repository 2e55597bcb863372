/*
 * Company name search: typing shows a tappable search row that echoes the query, tapping it
 * fetches results from the company search endpoint, and pull-to-refresh or load-more fetch further
 * pages into one list shown by the adapter. The methods share two pieces of state: page, the next
 * page to request, and companyList, the adapter's backing list. Editing the text, clearing it or
 * refreshing resets both before the next fetch. Each response is parsed with Gson into a typed
 * wrapper and appended, and load-more is closed once page passes the server's maxPage. Tapping a
 * result opens CompanyHomeActivity with the company id.
 */
package com.velrania.user.module.job_recommend.ui;

import android.content.Intent;
import com.velrania.user.api.NetworkHelper;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.okhttp.OkHttpHelper;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.config.ApiUrls;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.JsonResponseCallback;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.job_recommend.adapter.CompanyListAdapter;
import com.velrania.user.module.home.entity.GoodCompanyVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 描述：公司搜索
 */
public class CompanySearchActivity extends BaseActivity implements BaseView {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rly_search)
    RelativeLayout rlySearch;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Next page to request, starting at 1. It advances only after a non-empty page arrives and
     * goes back to 1 whenever the list is emptied, so page == 1 also means no results are on
     * screen yet, which showEmptyState relies on.
     */
    private int page = 1;
    /**
     * The same instance is handed to the adapter, so it is only changed in place (clear, addAll)
     * and each change is followed by notifyDataSetChanged.
     */
    private List<GoodCompanyVO> companyList = new ArrayList<>();
    private CompanyListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_search);
        // Binding must come after setContentView so the views exist, and before setupViews, which
        // uses them.
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit invalidates shown results: the list is emptied and paging restarts at
                // 1, so the next search does not append to the results of a different query.
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                    rlySearch.setVisibility(View.VISIBLE);
                    if (companyList.size() > 0) {
                        companyList.clear();
                        page = 1;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // INVISIBLE keeps the clear icon's space in the layout, while the search row
                    // is removed entirely with GONE.
                    ivClear.setVisibility(View.INVISIBLE);
                    rlySearch.setVisibility(View.GONE);
                }
                // tvSearch echoes the raw, untrimmed text on every change, including the empty
                // string.
                tvSearch.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // One span makes the staggered grid a single vertical column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CompanyListAdapter(this, companyList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<GoodCompanyVO>() {
            @Override
            public void onItemClick(int position, GoodCompanyVO vo) {
                Intent intent = new Intent(context, CompanyHomeActivity.class);
                // The company id is passed as a String under the key "ID".
                intent.putExtra("ID", String.valueOf(vo.getId()));
                startActivity(intent);
            }
        });
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setRefreshRes(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));

        // Pull-to-refresh restarts from page 1, while load-more continues from the current page
        // without clearing.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadCompanies(false);
            }
        });

        // The empty view's icon and message are fixed here, and it is only toggled visible later.
        ivEmpty.setImageResource(R.drawable.chat_search_null);
        tvEmpty.setText("您搜索的企业暂无评价或在招岗位");
    }

    /**
     * Resets everything before fetching page 1. setNoMoreData(false) is needed because an earlier
     * finishLoadMoreWithNoMoreData would otherwise keep load-more disabled.
     */
    private void refreshList() {
        llyEmpty.setVisibility(View.GONE);
        page = 1;
        companyList.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        loadCompanies(false);
    }

    /**
     * Searches with the trimmed text. Blank text only shows a toast and stops both spinners, since
     * either gesture may have started this call. Otherwise it sends the device id header, token,
     * uid, the current page as mPage and the name, and isRefresh goes to JsonResponseCallback.
     */
    private void loadCompanies(final Boolean isRefresh) {
        String name = etContent.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            toast("请输入搜索内容");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            OkHttpHelper.request()
                    .url(ApiUrls.COMPANY_SEARCH)
                    .addHeader("uuid", UserSession.getDeviceId(context))
                    .addParam("access_token", NetworkHelper.getAccessToken(context))
                    .addParam("uid", UserSession.getUid(context))
                    .addParam("mPage", String.valueOf(page))
                    .addParam("name", name)
                    .build()
                    .execute(new JsonResponseCallback(this, isRefresh) {
                        @Override
                        public Object parseResponse(Response response) throws Exception {
                            // Whatever parse returns is what onSuccess receives, which is why
                            // onSuccess casts back to the same generic type.
                            return parse(response);
                        }

                        @Override
                        public void onSuccess(Object response) {
                            handleResult((JavaBaseResponse<JavaBaseListBean<GoodCompanyVO>>) response);
                        }

                        // 解析后台传递的数据
                        public JavaBaseResponse<JavaBaseListBean<GoodCompanyVO>> parse(Response response) throws Exception {
                            // The body is read once as a whole string. The anonymous TypeToken
                            // captures the full nested generic type, so Gson builds GoodCompanyVO
                            // objects inside the list rather than generic maps.
                            String json = response.body().string();
                            Type objectType = new TypeToken<JavaBaseResponse<JavaBaseListBean<GoodCompanyVO>>>() {
                            }.getType();
                            Gson gson = new Gson();
                            JavaBaseResponse<JavaBaseListBean<GoodCompanyVO>> result = gson.fromJson(json, objectType);
                            return result;
                        }

                        // Only code 200 with non-null data and a non-empty list appends results.
                        // Every other case, including a null result, goes to showEmptyState.
                        public void handleResult(JavaBaseResponse<JavaBaseListBean<GoodCompanyVO>> result) {
                            if (result != null) {
                                switch (result.getCode()) {
                                    case 200:
                                        JavaBaseListBean<GoodCompanyVO> data = result.getData();
                                        if (data != null) {
                                            List<GoodCompanyVO> list = data.getList();
                                            if (list != null && list.size() > 0) {
                                                companyList.addAll(list);
                                                adapter.notifyDataSetChanged();
                                                // Example: maxPage 3. After page 1 arrives, page
                                                // becomes 2 and load-more stays open. After page 3,
                                                // page becomes 4, 4 > 3, and the footer switches to
                                                // no more data.
                                                page++;
                                                int maxPage = data.getMaxPage();
                                                if (page > maxPage) {
                                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                                } else {
                                                    refreshLayout.finishLoadMore();
                                                }
                                            } else {
                                                // An empty list after earlier pages means the
                                                // results are exhausted. Since page > 1 there,
                                                // showEmptyState only closes load-more and leaves
                                                // the shown list visible.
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

                        @Override
                        public void onError(okhttp3.Call call, Exception e) {
                            // onError stops the load-more spinner and onFinish stops the refresh
                            // spinner, so whichever gesture started the request has its spinner
                            // ended.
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
    }

    /**
     * The empty view appears only when nothing has been loaded for this query yet. Load-more is
     * always marked finished here, until refreshList reopens it.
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
            case R.id.iv_clear:
                clearSearch();
                break;
            case R.id.rly_search:
                startSearch();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * Fetches with page and list as left by the last text change, so a new query starts at page 1.
     * The keyboard and the search row are hidden first.
     */
    private void startSearch() {
        hideSoftInput();
        rlySearch.setVisibility(View.GONE);
        loadCompanies(true);
    }

    /**
     * setText("") fires onTextChanged, which hides the clear icon and search row but does not
     * empty the list for empty text, so the list reset is done here.
     */
    private void clearSearch() {
        etContent.setText("");
        if (companyList.size() > 0) {
            companyList.clear();
            page = 1;
            adapter.notifyDataSetChanged();
        }
    }
}
