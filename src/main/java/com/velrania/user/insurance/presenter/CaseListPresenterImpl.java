/*
 * Loads insurance cases and pushes them into a CaseListView. The constructor calls view.init() at
 * once, so the view must be ready to set itself up when the presenter is created. loadCases issues
 * the request and hands a non-null list to updataList; any code other than 200 goes to
 * ResponseErrorHandler.
 */
package com.velrania.user.insurance.presenter;

import android.app.Activity;

import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.insurance.api.InsCaseListRequest;
import com.velrania.user.insurance.contract.CaseListPresenter;
import com.velrania.user.insurance.contract.CaseListView;
import com.velrania.user.module.insurance.entity.InsCaseVO;

import java.util.List;

public class CaseListPresenterImpl implements CaseListPresenter {
	private Activity activity;
	private CaseListView view;

	public CaseListPresenterImpl(Activity activity, CaseListView view) {
		this.activity = activity;
		this.view = view;
		this.view.init();
	}

	@Override
	public void loadCases() {
		InsCaseListRequest.getInsCaseList(activity, view, true, new HttpCallback<XybJavaResponseBean<List<InsCaseVO>>>() {
			@Override
			public void onSuccess(XybJavaResponseBean<List<InsCaseVO>> bean) {
				// A 200 response with null data leaves the shown list as it was; updataList is not
				// called.
				if (bean.getCode() == 200) {
					if (bean.getData() != null) {
						view.updataList(bean.getData());
					}
				} else {
					ResponseErrorHandler.handleError(activity, bean);
				}
			}
		});
	}
}
