/*
 * Shows a pull-to-refresh, load-more list of inviters for the id passed in the "DATA" argument and
 * lets the user select them or send an invite. Loading and paging go through an
 * InviteListPresenter, which receives this fragment as its FollowView along with the empty view
 * and refresh layout. Results come back through updataList and clearList. Selection state lives on
 * each TopicInviterVO in the shared inviters list. When the host is a QuesInviteActivity, each
 * toggle is also forwarded to it, and a stored selection is reapplied every time a page is
 * appended.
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
import com.velrania.user.module.topic.presenter.InviteListPresenter;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

import java.util.ArrayList;
import java.util.List;

public class TeacherFragment extends BaseFragment implements FollowView {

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
     * Declared as FollowPresenter but assigned an InviteListPresenter in onCreateView, after
     * initView has registered the listeners that use it. Those listeners read this field only when
     * they fire.
     */
    private FollowPresenter presenter;
    /**
     * The same list object is handed to the adapter, so it is only changed in place with clear and
     * addAll and never reassigned. A new list would leave the adapter showing the old one.
     */
    private List<TopicInviterVO> inviters = new ArrayList<>();
    private InviteVListAdapter inviteAdapter;
    Unbinder unbinder;
    /**
     * The "DATA" argument, or "" when that key is absent. It is sent with every invite.
     */
    private String dataId;
    /**
     * The last non-empty selection given to markSelected or setSelectedInviters. updataList
     * reapplies it to each newly appended page.
     */
    private List<TopicInviterVO> selectedInviters;
    /**
     * Set only when the host activity is a QuesInviteActivity. When it stays null, item clicks
     * change the selection locally and go no further.
     */
    private QuesInviteActivity inviteActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_follow, null);
        unbinder = ButterKnife.bind(this, view);
        // getArguments() must not be null here. The fragment has to be created with an arguments
        // bundle.
        dataId = getArguments().getString("DATA", "");
        // initView must run before the next two lines because it creates inviteAdapter, which they
        // notify.
        initView();
        inviters.clear();
        inviteAdapter.notifyDataSetChanged();
        // The presenter gets the empty view and refresh layout so it can show or hide them and
        // stop the refresh animations itself.
        presenter = new InviteListPresenter(getContext(), this, llyEmpty, refreshLayout);
        presenter.loadData(false);
        return view;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Any other host leaves inviteActivity null.
        if (context instanceof QuesInviteActivity){
            inviteActivity = (QuesInviteActivity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView(){
        // A staggered grid with one column lays the items out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        inviteAdapter = new InviteVListAdapter(getContext(), inviters);
        inviteAdapter.setOnInviteActionListener(new InviteVListAdapter.OnInviteActionListener() {
            @Override
            public void onItemClick(TopicInviterVO inviter) {
                // Flips the flag on the shared object and refreshes the whole list, since the
                // clicked position is not passed in. The host then receives the same object.
                boolean selected = inviter.isSelected();
                inviter.setSelected(!selected);
                inviteAdapter.notifyDataSetChanged();
                if (inviteActivity != null){
                    inviteActivity.updateHList(inviter);
                }
            }

            @Override
            public void onInviteClick(TopicInviterVO inviter) {
                presenter.invite(dataId, inviter);
            }
        });
        recyclerView.setAdapter(inviteAdapter);

        // The GifHeader result is cast to RefreshHeader because setAnimRes returns the header type
        // SmartRefreshLayout does not take directly.
        refreshLayout.setRefreshHeader((com.scwang.smartrefresh.layout.api.RefreshHeader) new GifHeader(getContext()).setAnimRes(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((com.scwang.smartrefresh.layout.api.RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh is handed to the presenter, which is expected to report back
                // through clearList and updataList.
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

    // Marks each loaded inviter as selected if its uid is in the given selection
    @Override
    public void markSelected(List<TopicInviterVO> selectedInviters) {
        // With inviters A, B, C and a selection holding only B, B ends up selected and A and C
        // unselected. A null or empty selection clears every flag and leaves the stored selection
        // unchanged.
        if (selectedInviters != null && selectedInviters.size() > 0){
            this.selectedInviters = selectedInviters;
            for (TopicInviterVO inviter : inviters){
                boolean selected = false;
                for (TopicInviterVO selectedInviter : selectedInviters){
                    // Matches on uid rather than identity, so copies from another list still
                    // match. The selected item's uid must not be null.
                    if (selectedInviter.getUid().equals(inviter.getUid())){
                        selected = true;
                        break;
                    }
                }
                if (selected){
                    inviter.setSelected(true);
                }else {
                    inviter.setSelected(false);
                }
            }
        }else {
            for (TopicInviterVO inviter : inviters){
                inviter.setSelected(false);
            }
        }
        inviteAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyListChanged() {
        inviteAdapter.notifyDataSetChanged();
    }

    /**
     * Only stores the list. Nothing on screen changes until the next updataList applies it.
     */
    public void setSelectedInviters(List<TopicInviterVO> selectedInviters) {
        this.selectedInviters = selectedInviters;
    }

    @Override
    public void updataList(List<TopicInviterVO> list) {
        // Appends a page, then reapplies the stored selection so new rows show whether they were
        // already chosen.
        inviters.addAll(list);
        inviteAdapter.notifyDataSetChanged();
        markSelected(selectedInviters);
    }

    @Override
    public void clearList() {
        // Empties the shared list in place so the adapter stays attached to it.
        inviters.clear();
        inviteAdapter.notifyDataSetChanged();
    }
}
