/*
 * Shows a pull-to-refresh list of evaluations, with the paging done by
 * EvaluationListPresenterImpl, which calls back clearList, updataList and showNetError.
 * onCreateView binds the views, builds the adapter and listeners in initView, then creates the
 * presenter with keyword "0" and starts the first load. It also subscribes to
 * "PRACTICE_EVALUATE_EVENT" on RxBus and refreshes when an event of type 1 arrives. Item taps open
 * PersonalEvaluationActivity or CompanyEvalueActivity with the item as "DATA", and invite taps
 * open a share popup.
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

public class NoEvaluationFragment extends XybFragment implements EvaluationListView {
	private EvaluationAdapter adapter;
	/**
	 * The same list instance is handed to the adapter, so it is changed in place and each change
	 * is followed by notifyDataSetChanged.
	 */
	private List<EvaluationVO> evaluationList = new ArrayList<>();
    Unbinder unbinder;
    private Observable<RxEvaluate> evaluateEvent;

    @BindView(R.id.empty)
	DorvabexEmptyView empty;
    @BindView(R.id.recycler_view)
	RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	private EvaluationListPresenter presenter;
	private InviteSharePopup sharePopup;

	/**
	 * Given to the invite popup so share outcomes show a toast; getContext() is null if the
	 * fragment is no longer attached when a callback arrives.
	 */
	private UMShareListener shareListener = new UMShareListener(){
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			ToastUtils2.toastView(getContext(), "邀请企业评价成功");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtils2.toast(getContext(), "邀请企业评价失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			ToastUtils2.toastView(getContext(), "邀请企业评价取消");
		}
	};

	private void initView(){

		FoucsLinearLayoutManager manager = new FoucsLinearLayoutManager(context);
		recyclerView.setLayoutManager(manager);
		adapter = new EvaluationAdapter(getActivity(), evaluationList);
		adapter.setListener(new EvaluationAdapter.EvaluationListener() {
			@Override
			public void onItemClick(int position, EvaluationVO evaluation) {
				Intent intent = new Intent(getContext(), PersonalEvaluationActivity.class);
				intent.putExtra("DATA", evaluation);
				startActivity(intent);
			}

			@Override
			public void onViewEvaluation(int position, EvaluationVO evaluation) {
				Intent intent = new Intent(getContext(), CompanyEvalueActivity.class);
				intent.putExtra("DATA" ,evaluation);
				NoEvaluationFragment.this.startActivity(intent);
			}

			@Override
			public void onInviteEvaluation(int position, EvaluationVO evaluation) {
				// The popup is built on the first invite, anchored to recyclerView, and reused for
				// later invites with the new evaluation.
				if(sharePopup == null){
					sharePopup = new InviteSharePopup(getActivity(), recyclerView, shareListener);
				}
				sharePopup.show(evaluation);
			}
		});
		recyclerView.setAdapter(adapter);
		// These listeners use presenter, which is assigned only after initView returns; this works
		// because refresh and load-more gestures can only happen later.
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout layout) {
				presenter.refreshList(false);
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout layout) {
				presenter.loadMore();
			}
		});
	}

	@Override
    public void clearList() {
		// The presenter clears before repopulating, because updataList only appends.
		evaluationList.clear();
	    adapter.notifyDataSetChanged();
    }

    @Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_nocheckedin, null);
		unbinder = ButterKnife.bind(this, view);
		initView();
		// The presenter is also given the empty view and refresh layout so it can drive them
		// itself.
		presenter = new EvaluationListPresenterImpl(getContext(), this, empty,refreshLayout);
		presenter.setKeyword("0");
		presenter.loadList(true);
        // The returned Observable must be the one passed to unregister in onDestroyView, which is
        // why it is kept in a field.
        evaluateEvent = RxBus.getInstance().register("PRACTICE_EVALUATE_EVENT");
        evaluateEvent.subscribe(new Action1<RxEvaluate>() {
            @Override
            public void call(RxEvaluate event) {
                if(event.getEventType()==1) {
                    presenter.refreshList(false);
                }
            }
        });
		return view;
	}

    @Override
    public void onDestroyView() {
		// The event subscription is dropped before the views are unbound, so a late event cannot
		// refresh into cleared views.
		RxBus.getInstance().unregister("PRACTICE_EVALUATE_EVENT", evaluateEvent);
        super.onDestroyView();
		unbinder.unbind();
    }

    @Override
    public void showNetError() {
	    // The error view appears only while nothing is loaded; with items already shown, the error
	    // is not displayed here. Retry hides it and refreshes with true.
	    if(evaluationList.size()==0) {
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
    public void updataList(List<EvaluationVO> list) {
	    // A null page is ignored; a non-null one is appended, never replacing earlier pages.
	    if(list!=null) {
            evaluationList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

	/**
	 * Only usable after onCreateView has created the presenter.
	 */
	public void loadData(boolean canLoadData) {
		presenter.refreshList(canLoadData);
	}
}
