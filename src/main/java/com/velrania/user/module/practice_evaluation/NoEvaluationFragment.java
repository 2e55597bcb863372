/*
 * Shows one page of practice evaluations, the first tab of PracticeEvaluationActivity, as a
 * refreshable list that loads more items when scrolled. An EvaluationListPresenter loads the data
 * and reports back through updataList and clearList, which change evaluationList in place. That
 * same list is the adapter's data. The list is reloaded on pull-to-refresh, on load-more, and when
 * an event of type 1 arrives on the RxBus topic "PRACTICE_EVALUATE_EVENT". Tapping a row opens the
 * student or company evaluation screen with the row's EvaluationVO, and the invite action opens a
 * share popup whose outcome is reported as a toast.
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

import com.dorvabex.utils.RxBus;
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
import com.velrania.user.base.rx.RxEvaluate;
import com.velrania.user.module.practice_evaluation.adapter.EvaluationAdapter;
import com.velrania.user.evaluation.presenter.EvaluationListPresenterImpl;
import com.velrania.user.evaluation.contract.EvaluationListPresenter;
import com.velrania.user.evaluation.contract.EvaluationListView;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;
import com.velrania.user.module.practice_evaluation.ui.CompanyEvalueActivity;
import com.velrania.user.module.practice_evaluation.ui.PersonalEvaluationActivity;
import com.velrania.user.module.practice_evaluation.view.InviteSharePopup;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class NoEvaluationFragment extends BaseFragment implements EvaluationListView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private EvaluationListPresenter presenter;
    /**
     * The adapter is given this exact list instance, so it must only be changed in place
     * (addAll/clear) and never reassigned, or the adapter would keep showing the old list.
     */
    private List<EvaluationVO> evaluationList = new ArrayList<>();
    Unbinder unbinder;
    private EvaluationAdapter adapter;
    /**
     * Kept so that onDestroyView can unregister the same observable that register returned.
     */
    private Observable<RxEvaluate> evaluateSubscription;
    /**
     * Created on the first invite click and reused after that; onDestroyView sets it back to null.
     */
    private InviteSharePopup sharePopup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nocheckedin, null);
        unbinder = ButterKnife.bind(this, view);
        // initViews must run before the presenter's first load, because updataList calls
        // adapter.notifyDataSetChanged and the adapter is only created in initViews.
        initViews();
        presenter = new EvaluationListPresenterImpl(getContext(), this, llyEmpty, refreshLayout);
        // The keyword is set before loadList so that the very first request already carries it.
        presenter.setKeyword("0");
        presenter.loadList(true);
        // Rxbus相关接收
        evaluateSubscription = RxBus.getInstance().register("PRACTICE_EVALUATE_EVENT");
        // The raw Action1 receives Object and casts it to RxEvaluate, so anything else posted on
        // this topic would throw ClassCastException here.
        evaluateSubscription.subscribe(new Action1() {
            @Override
            public void call(Object rxBusType) {
                // 处理接收事件
                handleEvaluate((RxEvaluate) rxBusType);
            }

            private void handleEvaluate(RxEvaluate rxEvaluate) {
                // Only event type 1 triggers a refresh; every other type is ignored.
                switch (rxEvaluate.getEventType()) {
                    case 1:
                        //刷新评价信息
                        NoEvaluationFragment.this.presenter.refreshList(false);
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public void updataList(List<EvaluationVO> lists) {
        // A null result is ignored. Otherwise rows are appended, which is how pages add up: 10
        // rows plus a page of 10 gives 20. A fresh load therefore depends on clearList running
        // first, or the rows would repeat.
        if (lists != null) {
            evaluationList.addAll(lists);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearList() {
        evaluationList.clear();
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        // With a span count of 1, the staggered grid lays the items out as a single vertical
        // column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EvaluationAdapter(getActivity(), evaluationList);
        adapter.setListener(new EvaluationAdapter.EvaluationListener() {
            @Override
            public void onItemClick(int position, EvaluationVO evaluationVO) {
                //跳转学生 评价页面
                Intent intent = new Intent(getContext(), PersonalEvaluationActivity.class);
                // The item goes under the key "DATA". For this putExtra overload to compile,
                // EvaluationVO must be Serializable or Parcelable.
                intent.putExtra("DATA", evaluationVO);
                startActivity(intent);
            }

            @Override
            public void onViewEvaluation(int position, EvaluationVO evaluationVO) {
                //跳转企业评价页面
                Intent intent = new Intent(getContext(), CompanyEvalueActivity.class);
                intent.putExtra("DATA", evaluationVO);
                startActivity(intent);
            }

            @Override
            public void onInviteEvaluation(int position, EvaluationVO evaluationVO) {
                //邀请企业评价
                if (sharePopup == null) {
                    // The popup is anchored to recyclerView and reports share results to
                    // shareListener, which is already set when the fragment is constructed.
                    sharePopup = new InviteSharePopup(getActivity(), recyclerView, shareListener);
                }
                sharePopup.show(evaluationVO);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(getContext()).setGif(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context)
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh and the bus event call the same refreshList(false), so both
                // reload the list in the same way.
                NoEvaluationFragment.this.presenter.refreshList(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                NoEvaluationFragment.this.presenter.loadMore();
            }
        });
    }

    // UMeng分享事件监听
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Share success, error and cancel each only show a toast; onStart does nothing.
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

    @Override
    public void onDestroyView() {
        // The bus subscription is removed first, so no event can call the presenter after the
        // views are torn down.
        RxBus.getInstance().unregister("PRACTICE_EVALUATE_EVENT", evaluateSubscription);
        super.onDestroyView();
        unbinder.unbind();
        // The popup was anchored to the old recyclerView, so it is cleared and a recreated view
        // builds a new one.
        sharePopup = null;
    }
}
