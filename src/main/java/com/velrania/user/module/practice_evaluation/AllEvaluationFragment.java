/*
 * Lists internship evaluations in a pull-to-refresh list and lets the user open an entry, view its
 * evaluation, or invite an evaluation by sharing. onCreateView binds the views, builds the adapter
 * and refresh handlers in initViews, then creates the presenter with an empty keyword and starts
 * the first load. The presenter drives the list through the EvaluationListView callbacks:
 * clearList empties the shared list and updataList appends a page, each followed by
 * notifyDataSetChanged. onDestroyView unbinds the views and drops the share popup, so a later view
 * builds a fresh one.
 */
package com.velrania.user.module.practice_evaluation;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.module.practice_evaluation.adapter.AllEvaluationAdapter;
import com.velrania.user.evaluation.contract.EvaluationListPresenter;
import com.velrania.user.evaluation.contract.EvaluationListView;
import com.velrania.user.evaluation.presenter.EvaluationListPresenterImpl;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;
import com.velrania.user.module.practice_evaluation.ui.CompanyEvalueActivity;
import com.velrania.user.module.practice_evaluation.ui.PersonalEvaluationActivity;
import com.velrania.user.module.practice_evaluation.view.InviteSharePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部实习评价
 */
public class AllEvaluationFragment extends BaseFragment implements EvaluationListView {

    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it, which nulls the three bound
     * views.
     */
    Unbinder unbinder;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    private EvaluationListPresenter presenter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The same list instance is handed to the adapter, so changes made here show after
     * notifyDataSetChanged; replacing the list object would detach it from the adapter.
     */
    private List<EvaluationVO> evaluationList = new ArrayList<>();
    private AllEvaluationAdapter adapter;
    private InviteSharePopup sharePopup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed, so layout parameters on the layout's root are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_nocheckedin, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        // Created after initViews; the refresh and load-more handlers read presenter only when the
        // user triggers them, and by then it is set.
        presenter = new EvaluationListPresenterImpl(getContext(), this, llyEmpty, refreshLayout);
        presenter.setKeyword("");
        presenter.loadList(false);
        return view;
    }

    @Override
    public void updataList(List<EvaluationVO> list) {
        if (list != null) {
            evaluationList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearList() {
        evaluationList.clear();
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        // One column in vertical orientation, so the items show as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AllEvaluationAdapter(getActivity(), evaluationList);
        adapter.setListener(new AllEvaluationAdapter.AllEvaluationListener() {
            @Override
            public void onItemClick(int position, EvaluationVO vo) {
                Intent intent = new Intent(getContext(), PersonalEvaluationActivity.class);
                intent.putExtra("DATA", vo);
                startActivity(intent);
            }

            @Override
            public void onViewEvaluation(int position, EvaluationVO vo) {
                Intent intent = new Intent(getContext(), CompanyEvalueActivity.class);
                intent.putExtra("DATA", vo);
                startActivity(intent);
            }

            @Override
            public void onInviteEvaluation(int position, EvaluationVO vo) {
                // Built once per view, with the current recyclerView as its anchor, and reused for
                // later invitations; show receives the tapped item.
                if (sharePopup == null) {
                    sharePopup = new InviteSharePopup(getActivity(), recyclerView, shareListener);
                }
                sharePopup.show(vo);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(getContext()).setAnimationRes(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        // Both gestures delegate to the presenter, which reports results back through clearList
        // and updataList.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refreshList(false);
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cleared because the popup holds the old recyclerView; the next invitation then creates
        // one with the new view.
        sharePopup = null;
    }

    /**
     * Assigned at construction, before onCreateView, so it is already set when a popup is built.
     * onStart does nothing, and the other three callbacks toast the share outcome.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show(getContext(), "邀请企业评价成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showError(getContext(), "邀请企业评价失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.show(getContext(), "邀请企业评价取消");
        }
    };

}
