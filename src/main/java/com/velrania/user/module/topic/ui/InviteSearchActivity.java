/*
 * Search screen for choosing people to invite to a topic. The user types text and taps the search
 * row, and the presenter runs the search and reports back through the view callbacks, which append
 * to or clear the invites list behind the adapter. Tapping a result marks it selected, posts it on
 * the RxBus TOPIC_EVENT channel and closes the screen, while its invite button and the refresh and
 * load-more gestures only pass the work to the presenter.
 */
package com.velrania.user.module.topic.ui;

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

import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.common.rx.RxTopic;
import com.velrania.user.module.topic.adpater.InviteVSingeListAdapter;
import com.velrania.user.module.topic.presenter.TopicInvitePresenter;
import com.velrania.user.module.topic.presenter.TopicInvitePresenterImpl;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 邀请
 */
public class InviteSearchActivity extends BaseActivity implements InviteQSView {
    @BindView(R.id.et_content)
    EditText etContent;
    private TopicInvitePresenter presenter;
    private InviteVSingeListAdapter adapter;
    /**
     * The same list object is handed to the adapter, and every change to it below is followed by
     * notifyDataSetChanged so the rows stay in step.
     */
    private List<TopicInviterVO> invites = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_search);
        ButterKnife.bind(this);
        initViews();
        // The presenter is created after initViews. This works because the listeners set up there
        // only read presenter when the user acts, so a presenter call placed directly inside
        // initViews would hit null.
        presenter = new TopicInvitePresenterImpl(this, this, llyEmpty, refreshLayout);
    }

    private void initViews() {
        tvTitle.setText("邀请");
        // A staggered grid with one span and vertical orientation lays the results out as a
        // single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new InviteVSingeListAdapter(context, invites);
        adapter.setOnInviteActionListener(new InviteVSingeListAdapter.OnInviteActionListener() {
            @Override
            public void onItemClick(TopicInviterVO topicInviterVO) {
                // The selected flag is set before the event is posted, so receivers get the object
                // already marked, and the screen then finishes.
                topicInviterVO.setSelected(true);
                RxTopic rxTopic = new RxTopic(3, topicInviterVO);
                RxBus.getInstance().post("TOPIC_EVENT", rxTopic);
                InviteSearchActivity.this.finish();
            }

            @Override
            public void onInviteClick(TopicInviterVO topicInviterVO) {
                presenter.invite(topicInviterVO);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader((com.scwang.smartrefresh.layout.api.RefreshHeader) new GifHeader(context).setGifResources(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((com.scwang.smartrefresh.layout.api.RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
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
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the clear icon and the search row echoing the query, and
                // clears any earlier results so they never sit under a different query. The size
                // check skips the presenter call when there is nothing to clear.
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                    rlySearch.setVisibility(View.VISIBLE);
                    if (invites.size() > 0) {
                        presenter.clearResults();
                    }
                } else {
                    // INVISIBLE keeps the clear icon's space so the input does not shift, while
                    // GONE collapses the search row.
                    ivClear.setVisibility(View.INVISIBLE);
                    rlySearch.setVisibility(View.GONE);
                }
                tvSearch.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void upDataRv() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updataList(List<TopicInviterVO> topicInviterVOS) {
        // Null results are ignored, and results are appended rather than replacing the list, so a
        // fresh search relies on clearList having run first.
        if (topicInviterVOS != null) {
            invites.addAll(topicInviterVOS);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearList() {
        invites.clear();
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.lly_back, R.id.iv_clear, R.id.rly_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.iv_clear:
                // Setting empty text fires onTextChanged, which hides the clear icon and the
                // search row. That branch does not clear results, so they are cleared here.
                etContent.setText("");
                if (invites.size() > 0) {
                    presenter.clearResults();
                }
                break;
            case R.id.rly_search:
                hideSoftInput();
                rlySearch.setVisibility(View.GONE);
                // The query is trimmed before it goes to the presenter, so input such as "  ab "
                // is searched as "ab".
                presenter.search(true, etContent.getText().toString().trim());
                break;
        }
    }
}
