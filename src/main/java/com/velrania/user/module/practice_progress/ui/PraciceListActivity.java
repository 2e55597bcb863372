/*
 * List screen for practice progress with pull-to-refresh and load-more. onCreate binds the views,
 * builds the adapter and refresh listeners in initView, then creates the presenter with the
 * empty-state layout and the refresh layout and calls load(true). Results reach the screen through
 * updataList, which appends rows, and clearList, which empties them, and both notify the adapter
 * about the shared items list. Tapping a row opens PraciceDetailActivity with that row's PraciceVO
 * in the intent.
 */
package com.velrania.user.module.practice_progress.ui;

import android.content.Intent;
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
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.practice_progress.adapter.PraciceListAdapter;
import com.velrania.user.module.practice_progress.presenter.IPraciceListPresenter;
import com.velrania.user.module.practice_progress.presenter.PraciceListPresenter;
import com.velrania.user.module.practice_progress.entity.PraciceVO;

import java.util.ArrayList;
import java.util.List;

public class PraciceListActivity extends BaseActivity implements PraciceListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;

    private IPraciceListPresenter presenter;
    private PraciceListAdapter adapter;

    private List<PraciceVO> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pracice_list);
        ButterKnife.bind(this);
        // initView has to come before presenter.load, because updataList and clearList use the
        // adapter that initView creates.
        initView();
        presenter = new PraciceListPresenter(this, this, llyEmpty, refreshLayout);
        presenter.load(true);
    }

    private void initView() {
        tvTitle.setText("实习进度");
        // One span in vertical orientation makes the staggered grid behave as a plain
        // single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new PraciceListAdapter(context, items);
        adapter.setOnItemClickListener(new OnItemClickListener<PraciceVO>() {
            @Override
            public void onItemClick(int position, PraciceVO item) {
                Intent intent = new Intent(context,PraciceDetailActivity.class);
                // putExtra needs the item to be Serializable or Parcelable, so PraciceVO must stay
                // one of them for this call to compile.
                intent.putExtra("DATA",item);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        /**
         * 设置SmartRefreshLayout的头布局和尾部布局 ，监听事件
         */
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context)
                .setGifResources(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context)
                .setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        // The listeners read the presenter field when they fire, not when they are registered, so
        // they use the instance that onCreate assigns after initView returns.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.refresh(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.loadMore();
            }
        });

    }

    @Override
    public void updataList(List<PraciceVO> items) {
        if (items != null) {
            // New rows are appended, so a refresh that should replace the list depends on
            // clearList being called first; a null list is ignored.
            this.items.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearList() {
        this.items.clear();
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }
}
