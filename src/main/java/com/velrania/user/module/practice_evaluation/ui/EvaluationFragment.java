/*
 * Lists the user's internship evaluations with pull-to-refresh and paging. Fetching is left to the
 * list presenter, which calls back clearList, updataList and showNetError. Tapping an item opens
 * the personal evaluation screen and the view action opens the company evaluation screen, each
 * passing the entry under "DATA". The invite action shows a share popup whose result is reported
 * by toasts. An RxBus subscription on "PRACTICE_EVALUATE_EVENT" reloads the list when an event of
 * type 1 arrives; onDestroyView unregisters it.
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
import com.dorvabex.utils.RxBus;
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
import com.velrania.user.base.rx.RxEvaluate;
import com.velrania.user.evaluation.contract.EvaluationListPresenter;
import com.velrania.user.evaluation.contract.EvaluationListView;
import com.velrania.user.evaluation.presenter.EvaluationListPresenterImpl;
import com.velrania.user.module.practice_evaluation.adapter.EvaluationAdapter;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;
import com.velrania.user.module.practice_evaluation.view.InviteSharePopup;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class EvaluationFragment extends XybFragment implements EvaluationListView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty)
    DorvabexEmptyView       empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout   refreshLayout;
    Unbinder unbinder;
    /**
     * Also receives the empty view and refresh layout, so it can show and hide them itself.
     */
    private EvaluationListPresenter presenter;
    /**
     * Shared with the adapter; it is changed in place and then notifyDataSetChanged is called.
     */
    private List<EvaluationVO> evaluations     = new ArrayList<>();
    private EvaluationAdapter  adapter;
    private Observable<RxEvaluate> eventSubscription;
    /**
     * Created on the first invite and reused for later ones.
     */
    private InviteSharePopup sharePopup;
    /**
     * Each share outcome is reported by a toast for success, failure or cancellation; the start of
     * sharing shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils2.showInfo(getContext(), "邀请企业评价成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils2.showError(getContext(), "邀请企业评价失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils2.showInfo(getContext(), "邀请企业评价取消");
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nocheckedin, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        presenter = new EvaluationListPresenterImpl(getContext(), this, empty, refreshLayout);
        presenter.setKeyword("1");
        // Events of any other type are ignored. The subscription is made on each view creation and
        // removed in onDestroyView.
        eventSubscription = RxBus.getInstance().register("PRACTICE_EVALUATE_EVENT");
        eventSubscription.subscribe(new Action1<RxEvaluate>() {
            @Override
            public void call(RxEvaluate rxEvaluate) {
                if (rxEvaluate.getEventType() == 1) {
                    presenter.refreshList(false);
                }
            }
        });
        return view;
    }

    private void initView() {
        FoucsLinearLayoutManager manager = new FoucsLinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        // The adapter gets the same evaluations list that clearList and updataList modify.
        adapter = new EvaluationAdapter(getActivity(), evaluations);
        adapter.setListener(new EvaluationAdapter.EvaluationListener() {
            @Override
            public void onViewEvaluation(int position, EvaluationVO entity) {
                Intent intent = new Intent(getContext(), CompanyEvalueActivity.class);
                intent.putExtra("DATA", entity);
                startActivity(intent);
            }

            @Override
            public void onInviteEvaluation(int position, EvaluationVO entity) {
                if (sharePopup == null) {
                    sharePopup = new InviteSharePopup(getActivity(), recyclerView, shareListener);
                }
                sharePopup.show(entity);
            }

            @Override
            public void onItemClick(int position, EvaluationVO entity) {
                Intent intent = new Intent(getContext(), PersonalEvaluationActivity.class);
                intent.putExtra("DATA", entity);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // A pull-down refresh reloads from the start with false passed to refreshList, while
        // load-more asks the presenter for the next page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.refreshList(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.loadMore();
            }
        });
        // Sets the title the empty view shows when there are no evaluations.
        empty.setEmptyTitle("还没有写过评价");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        RxBus.getInstance().unregister("PRACTICE_EVALUATE_EVENT", eventSubscription);
    }

    @Override
    public void showNetError() {
        // The error view is shown only when nothing is listed, so items already on screen stay
        // visible. Retry hides it and refreshes with true.
        if (evaluations.size() == 0) {
            empty.showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    empty.hide();
                    presenter.refreshList(true);
                }
            });
        }
    }

    @Override
    public void clearList() {
        evaluations.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updataList(List<EvaluationVO> list) {
        // A null page is ignored; otherwise items are appended, which is how loadMore pages pile
        // up.
        if (list != null) {
            evaluations.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Lets callers outside the fragment trigger a reload, passing the loading flag straight
     * through.
     */
    public void requestData(boolean isloading) {
        presenter.refreshList(isloading);
    }
}
