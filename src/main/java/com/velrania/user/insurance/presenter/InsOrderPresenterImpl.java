/*
 * Drives the screen for a single insurance order. The order id and a TYPE flag (TYPE_PAY or
 * TYPE_VIEW, default TYPE_VIEW) are read from the launching Intent. loadOrder fetches the order,
 * stores it in the order field and redraws the view; pay and callService both read that stored
 * order. pay opens the payment page in a WebActivity and then shows a dialog that cannot be
 * cancelled and whose two buttons both reload the order. showNotice and openCaseList only start
 * other screens.
 */
package com.velrania.user.insurance.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorvabex.utils.CallUtils;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.CustomDialogNew;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.insurance.api.InsOrderDetailRequest;
import com.velrania.user.insurance.contract.InsOrderPresenter;
import com.velrania.user.insurance.contract.InsOrderView;
import com.velrania.user.module.insurance.entity.InsOrderVO;
import com.velrania.user.module.insurance.ui.InsCaseActivity;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

public class InsOrderPresenterImpl implements InsOrderPresenter {
	public static final int TYPE_PAY = 1;
	public static final int TYPE_VIEW = 2;

	private Activity activity;
	private InsOrderView view;
	/**
	 * Set only by a successful loadOrder; it stays null until then.
	 */
	private InsOrderVO order;
	private String orderId;
	private int type;

	public InsOrderPresenterImpl(Activity activity, InsOrderView view) {
		this.activity = activity;
		this.view = view;
		this.orderId = activity.getIntent().getStringExtra("ID");
		this.type = activity.getIntent().getIntExtra("TYPE", TYPE_VIEW);
	}

	@Override
	public void openCaseList() {
		Intent intent = new Intent(activity, InsCaseActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void pay() {
		// The query string is built by plain concatenation: access_token, uid, the current time in
		// milliseconds and the order id, joined by '&' and appended directly to toPaymentUrl.
		StringBuilder url = new StringBuilder(ServerUrls.toPaymentUrl)
				.append("access_token=" + NetworkHelper.getAccessToken(activity) + "&")
				.append("uid=" + UserSession.getUid(activity) + "&")
				.append("time=" + DateUtils.currentTimeMillis() + "&")
				.append("id=" + order.getId());
		Intent intent = new Intent(activity, WebActivity.class);
		WebInfo webInfo = new WebInfo();
		webInfo.setTitle("支付");
		webInfo.setUrl(url.toString());
		intent.putExtra("DATA", webInfo);
		activity.startActivity(intent);
		// Either answer reloads the order to show its current payment state
		Dialog dialog = new CustomDialogNew.Builder(activity)
				.setTitle("如确认已支付请勿重复支付，付款可能存在延迟，请稍候")
				.setPositiveButton("支付成功", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						loadOrder();
					}
				})
				.setNegativeButton("支付失败", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						loadOrder();
					}
				})
				.create();
		// Back and outside touches are disabled, so the user must press one of the two buttons,
		// and both reload the order.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	public void loadOrder() {
		// Without an ID extra no request is made and initView is never called.
		if (orderId != null) {
			InsOrderDetailRequest.getInsOrderDetail(activity, view, true, orderId, new HttpCallback<XybJavaResponseBean<InsOrderVO>>() {
				@Override
				public void onSuccess(XybJavaResponseBean<InsOrderVO> bean) {
					if (bean.getCode() == 200) {
						order = bean.getData();
						view.initView(bean.getData());
						// The reminder appears only on a screen opened with TYPE_PAY whose order
						// status id is "0". For example, TYPE 1 with status "0" shows it, and TYPE
						// 2 never does. Because both pay dialog buttons call loadOrder, the
						// reminder shows again after paying if the status is still "0".
						if (type == TYPE_PAY && "0".equals(order.getOrderStatus().getId())) {
							new CustomDialogNew.Builder(activity)
									.setTitle("未付款订单仅保留半小时，提醒您请尽快完成付款")
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									})
									.create()
									.show();
						}
					} else {
						ResponseErrorHandler.handleError(activity, bean);
					}
				}
			});
		}
	}

	@Override
	public void showNotice() {
		Intent intent = new Intent(activity, WebActivity.class);
		WebInfo webInfo = new WebInfo();
		webInfo.setTitle("保险须知");
		webInfo.setUrl(ServerUrls.insuranceNoticeUrl);
		intent.putExtra("DATA", webInfo);
		activity.startActivity(intent);
	}

	@Override
	public void callService() {
		// Does nothing until an order with a non-empty service phone has been loaded.
		if(order!= null&& StringUtils.hasText(order.getServicePhone())){
			CallUtils.call(activity, order.getServicePhone());
		}
	}


}
