/*
 * Shows a paged list of companies, and tapping a row opens CompanyHomeActivity for that company.
 * Loading, paging and search are handled by CompanyListPresenter, which reports back through the
 * CompanyListView methods updataList and clearList. The activity owns the items list and the
 * adapter. Pull-to-refresh and load-more gestures from SmartRefreshLayout are only forwarded to
 * the presenter. A go-top button appears after scrolling past the first few rows.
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
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.module.job_recommend.adapter.CompanyListAdapter;
import com.velrania.user.module.job_recommend.presenter.CompanyListPresenter;
import com.velrania.user.module.job_recommend.presenter.CompanyListPresenterImpl;
import com.velrania.user.module.home.entity.GoodCompanyVO;

import java.util.ArrayList;
import java.util.List;

public class CompanyListActivity extends BaseActivity implements CompanyListView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_go_top)
    ImageView ivGoTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows shown by the adapter. Only updataList and clearList change them.
     */
    private StaggeredGridLayoutManager layoutManager;
    private List<GoodCompanyVO> items = new ArrayList<>();
    private CompanyListAdapter adapter;
    // p层
    private CompanyListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        ButterKnife.bind(this);
        initViews();
        // The presenter receives the empty view and refresh layout bound above, so
        // ButterKnife.bind must come first. The first load runs only after initViews has created
        // the adapter that updataList notifies.
        presenter = new CompanyListPresenterImpl(this, this, llyEmpty, refreshLayout);
        // 首次进入时，刷新页面
        presenter.loadCompanies(true);
    }

    // 初始化views
    private void initViews() {
        // 标题
        tvTitle.setText("优选企业");
        // recycleview
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CompanyListAdapter(activity, items);
        adapter.setOnItemClickListener(new OnItemClickListener<GoodCompanyVO>() {
            @Override
            public void onItemClick(int localPosition, GoodCompanyVO localItem) {
                // 跳转到公司详情页面
                Intent intent = new Intent(context, CompanyHomeActivity.class);
                // The numeric company id is converted to a String before being sent as the "ID"
                // extra.
                intent.putExtra("ID", String.valueOf(localItem.getId()));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onVisibleItemsChanged(int firstItem, int lastItem) {
                // The go-top button is shown once the first visible index exceeds 2. For example,
                // firstItem 3 shows it and firstItem 2 hides it.
                if (firstItem > 2) {
                    ivGoTop.setVisibility(View.VISIBLE);
                } else {
                    ivGoTop.setVisibility(View.GONE);
                }
            }
        });
        // refreshlayout
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setGifResources(R.drawable.refresh_01, R.anim.refresh));
        // The load-more footer is a pulsing-ball indicator tinted with colorPrimary.
        refreshLayout.setRefreshFooter((com.scwang.smartrefresh.layout.api.RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        // The refresh and load-more listeners only call the presenter. The list itself changes
        // only when the presenter calls clearList or updataList.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refreshCompanies(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMoreCompanies();
            }
        });

    }

    // 初始化views结束

    @OnClick({R.id.iv_go_top, R.id.lly_search, R.id.lly_back})
    public void onViewClicked(View view) {
        // One handler serves three clickable views, told apart by view id.
        switch (view.getId()) {
            case R.id.iv_go_top:
                // Jumps straight to the first row without a smooth scroll.
                recyclerView.scrollToPosition(0);
                break;
            case R.id.lly_search:
                presenter.showSearch();
                break;
            case R.id.lly_back:
                finish();
                break;
        }
    }

    @Override
    public void updataList(List<GoodCompanyVO> items) {
        if (items != null) {
            this.items.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearList() {
        // Empties the rows and redraws the now-empty list.
        this.items.clear();
        adapter.notifyDataSetChanged();
    }
}
