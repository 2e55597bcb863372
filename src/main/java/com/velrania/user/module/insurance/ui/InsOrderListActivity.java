/*
 * Shows a refreshable list of insurance policies in one of two modes chosen by the TYPE extra, and
 * opens a policy's details when it is tapped. onCreate binds the views and sets up the list and
 * title for the mode. It then creates the presenter and asks it for the first page. The presenter
 * fills the list through clearList and updataList, and tapping tv_right passes navigation to the
 * presenter.
 */
package com.velrania.user.module.insurance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.insurance.contract.InsOrderListPresenter;
import com.velrania.user.insurance.contract.InsOrderListView;
import com.velrania.user.insurance.presenter.InsOrderListPresenterImpl;
import com.velrania.user.module.insurance.adapter.InsOrderListAdapter;
import com.velrania.user.module.insurance.entity.InsOrderVO;

import java.util.ArrayList;
import java.util.List;

/***
 * 保单列表
 */
public class InsOrderListActivity extends XybActivity implements InsOrderListView {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private InsOrderListAdapter adapter;
    private InsOrderListPresenter presenter;
    /**
     * Given to the adapter in setupViews, so each change is followed by a notify call.
     */
    private List<InsOrderVO> dataList = new ArrayList<>();

    /**
     * 初始化view
     */
    private void setupViews(int type) {
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(this.context));
        adapter = new InsOrderListAdapter(this.context, dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<InsOrderVO>() {
            @Override
            public void onItemClick(int position, InsOrderVO insOrderVO) {
                Intent intent = new Intent(InsOrderListActivity.this.context, InsOrderDetailActivity.class);
                // Only the order id travels, in the ID extra; the detail screen loads the rest
                // through its own presenter.
                intent.putExtra("ID", insOrderVO.getId());
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refreshPage(false);
            }
        });
        // Type 0 gives the history title with no right-hand entry; any other value, including the
        // default 1 when TYPE is missing, gives the my-policies title and shows a history link on
        // the right, so TYPE 5 behaves like 1.
        if (type == 0) {
            tvTitle.setText("历史保单");
        } else {
            tvTitle.setText("我的保单");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("历史保单");
        }
    }

    /**
     * 清空列表
     */
    @Override
    public void clearList() {
        dataList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_order_list);
        ButterKnife.bind(this);
        // Views are set up before the presenter exists, since the first page load fills the
        // adapter created here.
        setupViews(getIntent().getIntExtra("TYPE", 1));
        // 初始化P层
        presenter = new InsOrderListPresenterImpl(this, this, llyEmpty, refreshLayout);
        // 加载数据
        presenter.loadPage(true);
    }

    @Override
    public void updataList(List<InsOrderVO> voList) {
        // A null page is ignored rather than clearing the list or failing, so the current rows
        // stay in place.
        if (voList != null) {
            dataList.addAll(voList);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_right:
                presenter.openOrderList();
                break;
        }
    }

}
