/*
 * Screen that lists the user's topic invitations, with pull-to-refresh and load-more. onCreate
 * inflates the layout, binds the views, and builds the list, the adapter and the refresh widgets.
 * It then creates the presenter with the empty-state view and the refresh layout, and asks it for
 * the first load. The presenter sends results back through the view callbacks: clearList empties
 * the shared inviteList and updataList appends to it, and each then redraws the whole adapter.
 */
package com.velrania.user.module.topic_invite.ui;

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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.module.topic_invite.adapter.MsgTopicInviteListAdapter;
import com.velrania.user.module.topic_invite.presenter.MsgTopicInvitePresenter;
import com.velrania.user.module.topic_invite.presenter.MsgTopicInvitePresenterImpl;
import com.velrania.user.module.topic_invite.entity.TopicInviteInfoVO;

import java.util.ArrayList;
import java.util.List;

public class MsgTopicInviteListActivity extends BaseActivity implements MsgTopicInviteListView {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MsgTopicInviteListAdapter adapter;
    private MsgTopicInvitePresenter presenter;

    /**
     * Shared with the adapter by reference; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<TopicInviteInfoVO> inviteList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_topic_invite_list);
        // Must come after setContentView so the bound views exist, and before initView, which uses
        // them.
        ButterKnife.bind(this);
        initView();
        // Created after binding because it is handed llyEmpty and refreshLayout; the refresh
        // listeners set in initView read this field when they fire.
        presenter = new MsgTopicInvitePresenterImpl(this, this, llyEmpty, refreshLayout);
        presenter.loadData(true);
    }

    private void initView() {
        tvTitle.setText(R.string.topic_invite);
        // A one-column vertical staggered grid lays the rows out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new MsgTopicInviteListAdapter(context, inviteList);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setRefreshAnim(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.refreshData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.loadMore();
            }
        });
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        back();
    }

    @Override
    public void updataList(List<TopicInviteInfoVO> list) {
        // A null list is ignored. Entries are only appended, so replacing the contents needs a
        // clearList call first.
        if(list != null) {
            inviteList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearList() {
        inviteList.clear();
        adapter.notifyDataSetChanged();
    }
}
