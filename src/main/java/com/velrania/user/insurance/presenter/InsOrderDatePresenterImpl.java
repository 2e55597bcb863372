/*
 * Loads the InsOrderDateVO list into an InsOrderDateView. A NewListHelper, bound to the empty view
 * and the SmartRefreshLayout, turns each response into list data and manages the refresh and
 * load-more indicators. refreshPage clears the view and resets the helper before calling loadPage,
 * and loadInitialPage is simply loadPage(false). No page number is sent with this request, and the
 * response is handled through onListResponse as a plain List.
 */
package com.velrania.user.insurance.presenter;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.insurance.api.InsOrderDateListRequest;
import com.velrania.user.insurance.contract.InsOrderDatePresenter;
import com.velrania.user.insurance.contract.InsOrderDateView;
import com.velrania.user.module.insurance.entity.InsOrderDateVO;

import java.util.List;

import okhttp3.Call;

public class InsOrderDatePresenterImpl implements InsOrderDatePresenter {
	private Activity activity;
	private InsOrderDateView view;
	/**
	 * Holds the refresh and paging state shared by every load, so the reset() in refreshPage
	 * affects the next loadPage.
	 */
	private NewListHelper<InsOrderDateVO> helper;

	public InsOrderDatePresenterImpl(Activity activity, InsOrderDateView view, View emptyView, SmartRefreshLayout smartRefreshLayout) {
		this.activity = activity;
		this.view = view;
		helper = new NewListHelper<>(activity, emptyView, smartRefreshLayout);
	}

	@Override
	public void loadPage(boolean isLoadData) {
		InsOrderDateListRequest.getInsOrderDateList(activity, view, isLoadData, new HttpCallback<XybJavaResponseBean<List<InsOrderDateVO>>>() {
			@Override
			public void onSuccess(XybJavaResponseBean<List<InsOrderDateVO>> bean) {
				helper.onListResponse(bean, new NewListHelper.ListCallback<InsOrderDateVO>() {
					@Override
					public void onData(List<InsOrderDateVO> list) {
						view.updataList(list);
					}
				});
			}

			// On failure only the load-more indicator is closed; the refresh indicator was already
			// closed in onStart.
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				helper.finishLoadMore();
			}

			// The pull-to-refresh indicator is closed as soon as the request starts, not when the
			// response arrives.
			@Override
			public void onStart() {
				super.onStart();
				helper.finishRefresh();
			}
		});
	}

	@Override
	public void refreshPage(boolean isLoadData) {
		// Clearing the view and resetting the helper first makes the reload start from an empty
		// list.
		view.clearList();
		helper.reset();
		loadPage(isLoadData);
	}

	@Override
	public void loadInitialPage() {
		loadPage(false);
	}
}
