/*
 * Pages through insurance orders of one type into an InsOrderListView. The type comes from the
 * launching Intent's TYPE extra and is sent with every request, together with the helper's current
 * page. Each response goes through NewListHelper.onResponse, which hands the page's list to
 * updataList. openOrderList starts another InsOrderListActivity with TYPE_ALL, so the presenter on
 * that screen requests every order.
 */
package com.velrania.user.insurance.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.insurance.api.InsOrderListRequest;
import com.velrania.user.insurance.contract.InsOrderListPresenter;
import com.velrania.user.insurance.contract.InsOrderListView;
import com.velrania.user.module.insurance.entity.InsOrderVO;
import com.velrania.user.module.insurance.ui.InsOrderListActivity;

import java.util.List;

import okhttp3.Call;

public class InsOrderListPresenterImpl implements InsOrderListPresenter {
	/**
	 * Values used both for the TYPE extra and for the type sent to the server: 0 selects all
	 * orders and 1 selects unpaid ones.
	 */
	public static final int TYPE_ALL = 0;
	public static final int TYPE_UNPAID = 1;
	private Activity activity;
	private InsOrderListView view;
	private int type;
	private NewListHelper<InsOrderVO> helper;

	public InsOrderListPresenterImpl(Activity activity, InsOrderListView view, View emptyView, SmartRefreshLayout smartRefreshLayout) {
		this.activity = activity;
		this.view = view;
		// Read once at construction; an Intent without TYPE yields TYPE_UNPAID (1), so only a
		// launch through openOrderList shows all orders.
		this.type = activity.getIntent().getIntExtra("TYPE", TYPE_UNPAID);
		helper = new NewListHelper<>(activity, emptyView, smartRefreshLayout);
	}

	@Override
	public void openOrderList() {
		Intent intent = new Intent(activity, InsOrderListActivity.class);
		intent.putExtra("TYPE", TYPE_ALL);
		activity.startActivity(intent);
	}

	@Override
	public void loadPage(boolean isLoadData) {
		// helper.getPage() is read each time a request is made, so after refreshPage calls reset()
		// the next request asks for whatever page the helper starts from.
		InsOrderListRequest.getInsOrderList(activity, view, isLoadData, type, helper.getPage(), new HttpCallback<XybJavaResponseBean<XybJavaListBean<InsOrderVO>>>() {
			@Override
			public void onSuccess(XybJavaResponseBean<XybJavaListBean<InsOrderVO>> bean) {
				helper.onResponse(bean, new NewListHelper.ListCallback<InsOrderVO>() {
					@Override
					public void onData(List<InsOrderVO> list) {
						view.updataList(list);
					}
				});
			}

			// Closes only the load-more indicator on failure; the refresh indicator is handled in
			// onStart.
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				helper.finishLoadMore();
			}

			@Override
			public void onStart() {
				// The refresh indicator is closed when the request starts rather than when it
				// completes.
				super.onStart();
				helper.finishRefresh();
			}
		});
	}

	@Override
	public void refreshPage(boolean isLoadData) {
		view.clearList();
		helper.reset();
		loadPage(isLoadData);
	}

	@Override
	public void loadInitialPage() {
		loadPage(false);
	}

}
