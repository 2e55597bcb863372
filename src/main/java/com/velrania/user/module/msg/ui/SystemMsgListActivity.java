/*
 * Shows a paged list of messages of one of two kinds, chosen by the int "TYPE" extra (0 when
 * absent), and routes taps either to a detail screen or to a web page. onCreate binds the views
 * and builds a SystemMsgListPresenter, giving it the empty view and the refresh layout. It then
 * sets up the list and asks for the first load. The presenter answers through the
 * SystemMsgListView methods below. msgList is shared with the adapter, so updataList and clearList
 * change it in place and notify the adapter rather than replacing it.
 */
package com.velrania.user.module.msg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.adapter.OnItemClickListener;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.common.umeng.receiver.UmPushMessageRouter;
import com.velrania.user.msg.contract.SystemMsgListView;
import com.velrania.user.msg.contract.SystemMsgPresenter;
import com.velrania.user.msg.presenter.SystemMsgListPresenter;
import com.velrania.user.module.msg.adapter.SystemMsgListAdapter;
import com.velrania.user.module.msg.entity.SystemMsgVO;
import com.velrania.user.module.web.ui.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgListActivity extends XybActivity implements SystemMsgListView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.empty)
    DorvabexEmptyView empty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SystemMsgListAdapter adapter;
    private SystemMsgPresenter presenter;

    private List<SystemMsgVO> msgList = new ArrayList<>();
    private int type;   //0: 系统消息 1：活动消息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_list);
        ButterKnife.bind(this);
        // Read before the presenter and initView because both depend on it. A value other than 0
        // or 1 keeps the layout's default title and empty text, and makes item taps do nothing.
        type = getIntent().getIntExtra("TYPE", 0);
        presenter = new SystemMsgListPresenter(this, this, empty, refreshLayout, type);
        initView();
        presenter.loadList(true);
    }


    private void initView() {
        switch (type) {
            case 0:
                tvTitle.setText(R.string.system_msg);
                empty.setEmptyTitle("还没有系统消息");
                break;
            case 1:
                tvTitle.setText(R.string.activity_msg);
                empty.setEmptyTitle("还没有活动消息");
                break;
        }
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
        // The adapter holds this same msgList instance, which is why the field is only ever
        // mutated and never reassigned.
        adapter = new SystemMsgListAdapter(this, msgList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnItemClickListener<SystemMsgVO>() {
            @Override
            public void onItemClick(int position, SystemMsgVO data) {
                // Type 0 opens SystemMsgDetailActivity with the message id under "ID". Type 1
                // hands the message's own URL to the router when it has text, and otherwise opens
                // a web page built from the message id.
                switch (type) {
                    case 0:
                        Intent intent = new Intent(SystemMsgListActivity.this.context, SystemMsgDetailActivity.class);
                        intent.putExtra("ID", data.getId());
                        startActivity(intent);
                        break;
                    case 1:
                        String url = data.getUrl();
                        if (StringUtils.hasText(url)) {
                            // This local type is the message's String type passed to the router;
                            // it shadows the int field of the same name.
                            String type = data.getType();
                            UmPushMessageRouter.routeActivityUrl(SystemMsgListActivity.this.context, type, url, null);
                        } else {
                            WebActivity.startActivity(SystemMsgListActivity.this.context, "http://app.internship-portal.example/#/newsdetail&newsid="+data.getId(), false);
                        }
                        break;
                }
            }
        });

        // Pull-to-refresh and load-more both go to the presenter. Refresh passes false here, while
        // the retry in showNetError passes true.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.refreshList(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.loadList(false);
            }
        });
    }



    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void updataList(List<SystemMsgVO> _list) {
        if (_list != null) {
            msgList.addAll(_list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearList() {
        msgList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * The error view appears only when nothing is listed yet, so a failed load-more keeps the
     * existing items visible. Its retry hides the error view and calls refreshList(true).
     */
    @Override
    public void showNetError() {
        if (msgList.size() == 0) {
            empty.showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    empty.hide();
                    presenter.refreshList(true);
                }
            });
        }
    }
}
