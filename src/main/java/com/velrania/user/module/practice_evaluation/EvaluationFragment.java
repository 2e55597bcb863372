/*
 * Shows the internship evaluation list for keyword "1", with the same list, refresh and
 * invite-sharing behaviour as AllEvaluationFragment, plus a refresh on app events. onCreateView
 * binds the views, builds the adapter in initViews, creates the presenter and loads the first
 * page, then registers on the PRACTICE_EVALUATE_EVENT RxBus tag. An event of type 1 triggers
 * presenter.refreshList; other types are ignored. The presenter fills the shared list through
 * clearList and updataList. onDestroyView unbinds the views, unregisters the observable and drops
 * the share popup.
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
import com.dorvabex.utils.RxBus;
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
import com.velrania.user.base.rx.RxEvaluate;
import com.velrania.user.module.practice_evaluation.adapter.EvaluationAdapter;
import com.velrania.user.evaluation.contract.EvaluationListPresenter;
import com.velrania.user.evaluation.contract.EvaluationListView;
import com.velrania.user.evaluation.presenter.EvaluationListPresenterImpl;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;
import com.velrania.user.module.practice_evaluation.ui.CompanyEvalueActivity;
import com.velrania.user.module.practice_evaluation.ui.PersonalEvaluationActivity;
import com.velrania.user.module.practice_evaluation.view.InviteSharePopup;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class EvaluationFragment extends BaseFragment implements EvaluationListView {

    Unbinder unbinder;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    private EvaluationListPresenter presenter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<EvaluationVO> evaluationList = new ArrayList<>();
    private EvaluationAdapter adapter;
    /**
     * The Observable returned by register; it is kept so that onDestroyView can pass the same
     * instance to unregister.
     */
    private Observable<RxEvaluate> evaluateSubscription;
    private InviteSharePopup sharePopup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nocheckedin, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        presenter = new EvaluationListPresenterImpl(getContext(), this, llyEmpty, refreshLayout);
        // This list's request differs from the all-evaluations list only in this keyword, "1"
        // instead of an empty string.
        presenter.setKeyword("1");
        presenter.loadList(false);
        // The subscription is made after presenter is set, because the handler calls
        // presenter.refreshList.
        evaluateSubscription = RxBus.getInstance().register("PRACTICE_EVALUATE_EVENT");
        // The raw Action1 receives Object, so each item is cast to RxEvaluate; anything else
        // posted under this tag would throw ClassCastException here.
        evaluateSubscription.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onEvaluate((RxEvaluate) o);
            }

            public void onEvaluate(RxEvaluate rx) {
                // Only event type 1 reloads the list; any other type, for example 2, matches no
                // case and does nothing.
                switch (rx.getEventType()) {
                    case 1:
                        presenter.refreshList(false);
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public void updataList(List<EvaluationVO> list) {
        // Appends a page; a null page is ignored, and replacing the contents requires clearList to
        // be called first.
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
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Shares evaluationList with the adapter, so every change to the list here is followed by
        // notifyDataSetChanged.
        adapter = new EvaluationAdapter(getActivity(), evaluationList);
        adapter.setListener(new EvaluationAdapter.EvaluationListener() {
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
                // Created lazily, anchored on the current recyclerView, and reused for later
                // invitations until onDestroyView clears it.
                if (sharePopup == null) {
                    sharePopup = new InviteSharePopup(getActivity(), recyclerView, shareListener);
                }
                sharePopup.show(vo);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(getContext()).setAnimationRes(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        // Pull-to-refresh reloads through the presenter from the first page, and load-more asks it
        // for the next page.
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
        // This must use the same tag and Observable as the registration. Otherwise the handler can
        // still call presenter.refreshList after the views are unbound.
        RxBus.getInstance().unregister("PRACTICE_EVALUATE_EVENT", evaluateSubscription);
        // The popup is anchored on the old recyclerView, so it is dropped; the next invitation
        // builds one for the new view.
        sharePopup = null;
    }

    /**
     * Initialised with the fragment, so it exists before any popup is created. onStart is empty,
     * and the other three callbacks toast the outcome.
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
