/*
 * Shows a paged, pull-to-refresh list of practice messages, with PracticeMsgListPresenter loading
 * the pages and calling back through PracticeMsgListView. onCreate binds the views, builds the
 * presenter around the empty view and refresh layout, sets up the adapter and listeners in
 * initView, then loads the first page. updataList, clearList and showNetError keep the shared
 * items list and the adapter in step.
 */
package com.velrania.user.module.msg.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.notification.PushNotificationHelper;
import com.velrania.user.msg.contract.PracticeMsgListView;
import com.velrania.user.msg.contract.PracticeMsgPresenter;
import com.velrania.user.msg.presenter.PracticeMsgListPresenter;
import com.velrania.user.module.msg.adapter.PracticeMsgListAdapter;
import com.velrania.user.module.msg.entity.PracticeMsgVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 实习消息
 */
public class PracticeMsgActivity extends XybActivity implements PracticeMsgListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.empty)
    DorvabexEmptyView empty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The same list object is given to the adapter, and it is only ever changed in place.
     */
    private List<PracticeMsgVO> items = new ArrayList<>();
    private PracticeMsgListAdapter adapter;
    private PracticeMsgPresenter presenter;


    private void initView() {
        tvTitle.setText(R.string.practice_msg);
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
        adapter = new PracticeMsgListAdapter(this, items);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnItemClickListener<PracticeMsgVO>() {
            @Override
            public void onItemClick(int position, PracticeMsgVO practiceMsgVO) {
                // Handling of a tapped message is left to
                // PushNotificationHelper.handlePushMessage, which gets this activity and the
                // tapped item.
                PushNotificationHelper.handlePushMessage(activity,practiceMsgVO);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down refresh and load-more pass false; the first load and the error retry
                // pass true.
                presenter.refreshList(false);
            }
        });
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
            presenter.loadList(false);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_msg);
        ButterKnife.bind(this);

        // Created after bind, since it receives empty and refreshLayout, which stay null until
        // then.
        presenter = new PracticeMsgListPresenter(this, this, empty, refreshLayout);
        initView();
        // Runs after initView, so the adapter exists before the first callback notifies it.
        presenter.loadList(true);
    }

    @Override
    public void updataList(List<PracticeMsgVO> items) {
        if (items != null) {
            // The this prefix is needed because the parameter has the same name; without it the
            // batch would be added to itself.
            this.items.addAll(items);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void clearList() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNetError() {
        // Only an empty list shows the error; once rows are visible the error is ignored and the
        // rows stay, and a retry hides the view and then calls refreshList(true).
        if (items.size() == 0) {
            empty.showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    empty.hide();
                    presenter.refreshList(true);
                }
            });
        }
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }
}
