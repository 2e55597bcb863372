/*
 * Shows the student's evaluation list in a pull-to-refresh RecyclerView and serves as the view
 * side of an evaluation-list presenter. onCreateView binds the views and wires the adapter and
 * refresh callbacks through initView. It then creates the presenter with the empty view and the
 * refresh layout, so the presenter can drive both directly. The presenter reports back through
 * clearList, updataList and showNetError, which change one shared list and notify the adapter.
 * Item actions open one of two detail screens with the row in the "DATA" extra, or show a share
 * popup that invites an evaluation.
 */
package com.velrania.user.module.practice_evaluation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvabex.base.XybFragment;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrania.user.R;
import com.velrania.user.evaluation.contract.EvaluationListPresenter;
import com.velrania.user.evaluation.contract.EvaluationListView;
import com.velrania.user.evaluation.presenter.EvaluationListPresenterImpl;
import com.velrania.user.module.practice_evaluation.adapter.AllEvaluationAdapter;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;
import com.velrania.user.module.practice_evaluation.view.InviteSharePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 实习评价-全部评价
 *
 */

public class AllEvaluationFragment extends XybFragment implements EvaluationListView {

    /**
     * Set in onCreateView and used by onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.empty)
    DorvabexEmptyView empty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private EvaluationListPresenter presenter;
    /**
     * Handed to the adapter once and afterwards changed only in place, never replaced, so every
     * change is followed by an adapter notification.
     */
    private List<EvaluationVO> evaluationList = new ArrayList<>();
    private AllEvaluationAdapter evaluationAdapter;
    /**
     * Built on the first invite tap and reused for later ones.
     */
    private InviteSharePopup sharePopup;
    /**
     * Reports how an invite share ended with a toast for success, failure or cancel; the start
     * event shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils2.show(getContext(), "邀请企业评价成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils2.showError(getContext(), "邀请企业评价失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils2.show(getContext(), "邀请企业评价取消");
        }
    };


    private void initView() {
        FoucsLinearLayoutManager manager = new FoucsLinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        evaluationAdapter = new AllEvaluationAdapter(getActivity(), evaluationList);
        evaluationAdapter.setListener(new AllEvaluationAdapter.AllEvaluationListener() {
            @Override
            public void onViewEvaluation(int position, EvaluationVO evaluation) {
                Intent intent = new Intent(getContext(), CompanyEvalueActivity.class);
                intent.putExtra("DATA", evaluation);
                startActivity(intent);
            }

            @Override
            public void onItemClick(int position, EvaluationVO evaluationVO) {
                Intent intent = new Intent(getContext(), PersonalEvaluationActivity.class);
                intent.putExtra("DATA", evaluationVO);
                startActivity(intent);
            }

            @Override
            public void onInviteEvaluation(int position, EvaluationVO evaluation) {
                // Lazy creation keeps one popup, anchored on the list and tied to shareListener,
                // for every row; each show call passes that row's evaluation.
                if (sharePopup == null) {
                    sharePopup = new InviteSharePopup(getActivity(), recyclerView,shareListener );
                }
                sharePopup.show(evaluation);
            }
        });
        recyclerView.setAdapter(evaluationAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down passes false while the error-view retry passes true; the presenter
                // decides what the flag changes.
                presenter.refreshList(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });
        empty.setEmptyTitle("暂无计划需要评价哦");
    }

    @Override
    public void clearList() {
        // Empties the list ahead of fresh rows, because updataList only appends.
        evaluationList.clear();
        evaluationAdapter.notifyDataSetChanged();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nocheckedin, null);
        unbinder = ButterKnife.bind(this, view);
        // initView touches the bound views, so it must run after binding; its refresh listeners
        // read presenter only when a gesture fires, by which time the next line has assigned it.
        initView();
        presenter = new EvaluationListPresenterImpl(getContext(), this, empty, refreshLayout);
        presenter.setKeyword("");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind call throws from the binding.
        unbinder.unbind();
    }

    @Override
    public void showNetError() {
        // The error view appears only when nothing is listed; if rows are already shown, they stay
        // and the error is not displayed.
        if (evaluationList.size() == 0) {
            empty.showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    empty.hide();
                    // Retry hides the error view first, then reloads with the flag set to true.
                    presenter.refreshList(true);
                }
            });
        }
    }

    @Override
    public void updataList(List<EvaluationVO> evaluationList) {
        // A null page is ignored; otherwise rows are added after the current ones, so 10 held plus
        // 10 received gives 20.
        if (evaluationList != null) {
            this.evaluationList.addAll(evaluationList);
            evaluationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lets a host start a first load or a reload; isShow is passed on unchanged.
     */
    public void loadData(boolean isShow) {
        presenter.refreshList(isShow);
    }
}
