/*
 * Fetches one message's insurance detail and delivers it to an InsDetailView. The activity and
 * baseView fields come from ActivityPresenter. loadDetail forwards pisLoadData and messageId to
 * the request helper. On code 200 it passes the data straight to setInsDetail; any other code goes
 * to ResponseErrorHandler.
 */
package com.velrania.user.insurance.presenter;

import android.app.Activity;

import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.insurance.api.InsMessageDetailRequest;
import com.velrania.user.insurance.contract.InsDetailPresenter;
import com.velrania.user.insurance.contract.InsDetailView;
import com.velrania.user.module.insurance.entity.InsDetail2VO;

public class InsDetailPresenterImpl extends ActivityPresenter<InsDetailView> implements InsDetailPresenter {
	public InsDetailPresenterImpl(Activity activity, InsDetailView baseView) {
		super(activity, baseView);
	}

	@Override
	public void loadDetail(boolean pisLoadData, String messageId) {
		InsMessageDetailRequest.getInsMessageDetail(activity, this.baseView, pisLoadData, messageId, new HttpCallback<XybJavaResponseBean<InsDetail2VO>>() {
			@Override
			public void onSuccess(XybJavaResponseBean<InsDetail2VO> bean) {
				if (bean.getCode() == 200) {
					// The data is passed without a null check, so setInsDetail has to cope with a
					// 200 response that has no body.
					baseView.setInsDetail(bean.getData());
				} else {
					ResponseErrorHandler.handleError(activity, bean);
				}
			}
		});
	}
}
