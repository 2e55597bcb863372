/*
 * Shows a list of rejection reasons with pull-to-refresh and load-more, and closes when the back
 * area is tapped. onCreate sets the layout, binds the views and builds the list and refresh
 * controls, then creates the presenter and starts the first load. The presenter reports results
 * through updataList and clearList, which append to or empty errorList, the list the adapter reads
 * from.
 */
package com.velrania.user.module.reg.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.module.reg.adapter.ErrorListAdapter;
import com.velrania.user.module.reg.presenter.ErrorPresenter;
import com.velrania.user.module.reg.presenter.ErrorPresenterImpl;
import com.velrania.user.module.reg.entity.ErrorVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 被拒原因
 */
public class ErrorActivity extends BaseActivity implements ErrorView{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ErrorPresenter presenter;
    private ErrorListAdapter adapter;
    private List<ErrorVO> errorList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        // Binding must follow setContentView, since it looks up views in the content that was just
        // set.
        ButterKnife.bind(this);
        // The adapter is created here, before the presenter exists and before loadData, so any
        // list callback from the presenter finds an adapter to notify.
        initViews();
        // The presenter receives the empty-state view and refresh layout bound above, so it must
        // be created after binding.
        presenter = new ErrorPresenterImpl(this, this, llyEmpty, refreshLayout);
        presenter.loadData(true);
    }

    private void initViews() {
        tvTitle.setText("被拒原因");
        // A one-span staggered grid gives a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ErrorListAdapter(context, errorList);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader((com.scwang.smartrefresh.layout.api.RefreshHeader) new GifHeader(context).setRefreshAnim(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((com.scwang.smartrefresh.layout.api.RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                presenter.refreshData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                presenter.loadMoreData();
            }
        });
    }

    @OnClick({R.id.lly_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void updataList(List<ErrorVO> regProVOS) {
        // Adds a page onto the current entries, so a full reload relies on clearList having
        // emptied the list first. A null page changes nothing.
        if (regProVOS != null) {
            errorList.addAll(regProVOS);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearList() {
        errorList.clear();
        adapter.notifyDataSetChanged();
    }

}
