/*
 * Shows a vertical, single-column list of people who can be invited, loaded through a
 * FollowPresenter, with pull-to-refresh and load-more both driving that presenter. The presenter
 * feeds rows back through updataList and clearList, and each append re-runs markSelected so that
 * rows whose uid is in the shared selection list show as selected. Tapping a row flips its flag
 * and reports it to the hosting QuesInviteActivity, which owns the selection list. A row's invite
 * action invites that one person together with the "DATA" argument string. If setSelectedInviters
 * is never called, every append unmarks all rows.
 */
package com.velrania.user.module.topic.ui;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.module.topic.adpater.InviteVListAdapter;
import com.velrania.user.module.topic.presenter.FollowPresenter;
import com.velrania.user.module.topic.presenter.FollowPresenterImpl;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 邀请人,Fragment
 */
public class MyFollowFragment extends BaseFragment implements FollowView {

    /**
     * Released in onDestroyView, after which the bound view fields are null.
     */
    Unbinder unbinder;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<TopicInviterVO> inviters = new ArrayList<>();
    /**
     * Value of the "DATA" argument, empty when the key is absent, passed to each single invite.
     */
    private String data;
    private InviteVListAdapter adapter;
    /**
     * Selection list shared with the host activity, which mutates it; markSelected reads it after
     * every append.
     */
    private List<TopicInviterVO> selectedInviters;
    private FollowPresenter presenter;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Stays null when the host is not a QuesInviteActivity; row taps then only change the local
     * flag.
     */
    private QuesInviteActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_follow, null);
        unbinder = ButterKnife.bind(this, view);
        // getArguments() must be non-null here, so setArguments has to be called before the
        // fragment is shown.
        data = getArguments().getString("DATA", "");
        // Creates the adapter, so it has to run before the notifyDataSetChanged call below.
        setupViews();
        // Fields outlive the view, so a recreated view would still hold earlier rows without this
        // clear before the first load.
        inviters.clear();
        adapter.notifyDataSetChanged();
        presenter = new FollowPresenterImpl(getContext(), this, llyEmpty, refreshLayout);
        presenter.loadData(true);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof QuesInviteActivity) {
            this.activity = (QuesInviteActivity) activity;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setupViews() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new InviteVListAdapter(getContext(), inviters);
        adapter.setOnInviteActionListener(new InviteVListAdapter.OnInviteActionListener() {
            @Override
            public void onItemClick(TopicInviterVO inviter) {
                // The row's flag is flipped first so that updateHList sees the new state and
                // either adds the person to the header list or removes them from it.
                inviter.setSelected(!inviter.isSelected());
                adapter.notifyDataSetChanged();
                if (activity != null) {
                    activity.updateHList(inviter);
                }
            }

            @Override
            public void onInviteClick(TopicInviterVO inviter) {
                // Invites only this one person, independent of the header selection.
                presenter.invite(data, inviter);
            }
        });
        recyclerView.setAdapter(adapter);


        refreshLayout.setRefreshHeader(new GifHeader(getContext()).setAnimRes(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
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
    public void markSelected(List<TopicInviterVO> hInviters) {
        // Matching is by uid, not by object identity, so rows reloaded as new objects still pick
        // up the selection. For example, rows A, B, C against [B] mark B and unmark A and C. Null
        // or empty input unmarks every row and leaves selectedInviters unchanged.
        if (hInviters != null && hInviters.size() > 0) {
            // Stored so that later appended pages are marked against the same list.
            selectedInviters = hInviters;
            for (TopicInviterVO vInviter : inviters) {
                boolean isSelected = false;
                for (TopicInviterVO hInviter : hInviters) {
                    // Each selected entry's uid must be non-null or this throws; every row scans
                    // the whole selection, so the cost grows with rows times selections.
                    if (hInviter.getUid().equals(vInviter.getUid())) {
                        isSelected = true;
                        break;
                    }
                }
                if (isSelected) {
                    vInviter.setSelected(true);
                } else {
                    vInviter.setSelected(false);
                }
            }
        } else {
            for (TopicInviterVO vInviter : inviters) {
                vInviter.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyListChanged() {
        adapter.notifyDataSetChanged();
    }

    public void setSelectedInviters(List<TopicInviterVO> selectedInviters) {
        this.selectedInviters = selectedInviters;
    }

    @Override
    public void updataList(List<TopicInviterVO> addList) {
        if (addList != null) {
            inviters.addAll(addList);
            adapter.notifyDataSetChanged();
        }
        // New rows arrive with whatever flag they carry, so the stored selection is applied again
        // after each append.
        markSelected(selectedInviters);
    }

    @Override
    public void clearList() {
        // Empties the list in place, so the adapter, which holds the same list, shows no rows.
        inviters.clear();
        adapter.notifyDataSetChanged();
    }
}
