/*
 * Lists users for a topic, with paging and selection; loading is driven by a FollowPresenter that
 * calls back through the FollowView methods to append, clear or re-mark the list. `inviters` is
 * the adapter's list and is changed in place. The selection in `selectedInviters` is reapplied to
 * every appended page, with rows matched by uid. Tapping a row toggles its selection and forwards
 * the row to the hosting QuesInviteActivity when there is one. Invite taps are handed to the
 * presenter together with the topic id.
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
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.module.topic.adpater.InviteVListAdapter;
import com.velrania.user.module.topic.presenter.FollowPresenter;
import com.velrania.user.module.topic.presenter.FollowPresenterImpl;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关用户列表Fragment
 */
public class SameFragment extends BaseFragment implements FollowView{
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
     * Shared with the adapter, so it is mutated in place rather than replaced.
     */
    private List<TopicInviterVO> inviters = new ArrayList<>();

    private InviteVListAdapter adapter;
    Unbinder unbinder;
    private String topicId;
    private FollowPresenter presenter;
    private QuesInviteActivity inviteActivity;
    /**
     * Set by the host through setSelectedInviters or by markSelected, and reapplied after each
     * page arrives in updataList.
     */
    private List<TopicInviterVO> selectedInviters;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_follow,null);
        unbinder = ButterKnife.bind(this, view);
        // Topic id from argument "DATA", or "" when it is absent; it is sent with each invite.
        topicId = getArguments().getString("DATA","");

        // initViews must run before the presenter is built, since the presenter is given the empty
        // view and refresh layout and calls back into the adapter.
        initViews();
        inviters.clear();
        adapter.notifyDataSetChanged();
        presenter = new FollowPresenterImpl(getContext(),this,llyEmpty,refreshLayout);
        presenter.loadData(false);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is stored only when it is a QuesInviteActivity; with any other host, selection
        // changes stay local.
        if (activity instanceof QuesInviteActivity){
            inviteActivity = (QuesInviteActivity) activity;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initViews() {
        // A staggered grid with one span lays rows out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        adapter = new InviteVListAdapter(getContext(),inviters);
        adapter.setOnInviteActionListener(new InviteVListAdapter.OnInviteActionListener() {
            @Override
            public void onItemClick(TopicInviterVO topicInviterVO) {
                // Flips this row's selection, redraws, then passes the changed row to the host so
                // it can update its own list.
                topicInviterVO.setSelected(!topicInviterVO.isSelected());
                adapter.notifyDataSetChanged();
                if (inviteActivity!=null){
                    inviteActivity.updateHList(topicInviterVO);
                }
            }

            @Override
            public void onInviteClick(TopicInviterVO topicInviterVO) {
                presenter.invite(topicId,topicInviterVO);
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(getContext())
                .setResource(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context)
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refresh(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });
    }

    @Override
    public void markSelected(List<TopicInviterVO> selectInviters) {
        // With a non-empty selection, each row is selected exactly when its uid equals some
        // selected uid; null or empty clears every row. For example, rows A, B and C with
        // selection [B] give A false, B true and C false.
        if (selectInviters != null && selectInviters.size()>0){
            selectedInviters = selectInviters;
            for(TopicInviterVO topicInviterVO : inviters){
                boolean isS = false;
                for (TopicInviterVO selectInviter : selectedInviters){
                    if (selectInviter.getUid().equals(topicInviterVO.getUid())){
                        isS = true;
                        break;
                    }
                }
                if (isS){
                    topicInviterVO.setSelected(true);
                }else {
                    topicInviterVO.setSelected(false);
                }
            }
        }else {
            for(TopicInviterVO topicInviterVO : inviters){
                topicInviterVO.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyListChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Only stores the list; rows are re-marked on the next updataList or markSelected call.
     */
    public void setSelectedInviters(List<TopicInviterVO> selectedList){
        selectedInviters = selectedList;
    }

    @Override
    public void updataList(List<TopicInviterVO> list) {
        // A null page appends nothing, but the stored selection is still reapplied to the existing
        // rows.
        if (list != null){
            inviters.addAll(list);
            adapter.notifyDataSetChanged();
        }
        markSelected(selectedInviters);
    }

    @Override
    public void clearList() {
        // Empties the shared list so a refresh can append a fresh first page.
        inviters.clear();
        adapter.notifyDataSetChanged();
    }
}
