/*
 * Backs the insurance overview screen. The constructor calls view.initView() straight away,
 * loadDetail fetches the detail for updataDetail, and openFaq opens a fixed FAQ page in a
 * WebActivity. edit first fetches the person record. On 200 it opens InsOrderActivity with that
 * record as DATA. On 404 it shows a dialog that back and outside touches cannot close, which can
 * lead to InsPersonAEActivity with TYPE 1. Any other code only toasts the server message.
 */
package com.velrania.user.insurance.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorvabex.weight.CustomDialogNew;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.insurance.api.InsDetailRequest;
import com.velrania.user.insurance.api.InsPersonRequest;
import com.velrania.user.insurance.contract.InsOverviewPresenter;
import com.velrania.user.insurance.contract.InsOverviewView;
import com.velrania.user.module.insurance.entity.InsDetailVO;
import com.velrania.user.module.insurance.entity.InsPersonVO;
import com.velrania.user.module.insurance.ui.InsOrderActivity;
import com.velrania.user.module.insurance.ui.InsPersonAEActivity;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

public class InsOverviewPresenterImpl implements InsOverviewPresenter {
	private Activity activity;
	private InsOverviewView view;

	public InsOverviewPresenterImpl(Activity activity, InsOverviewView view) {
		this.activity = activity;
		this.view = view;
		this.view.initView();
	}

	@Override
	public void edit() {
		InsPersonRequest.getInsPerson(activity, view, false, new HttpCallback<XybJavaResponseBean<InsPersonVO>>() {
			@Override
			public void onSuccess(XybJavaResponseBean<InsPersonVO> bean) {
				if (bean.getCode() == 200) {
					Intent intent = new Intent(activity, InsOrderActivity.class);
					intent.putExtra("DATA" ,bean.getData());
					activity.startActivity(intent);
				}else if (bean.getCode() == 404){
					// No personal info on record yet: offer to fill it in first
					Dialog dialog = new CustomDialogNew.Builder(activity)
							.setTitle("您的个人信息还未完善，请完善个人信息后再进行投保")
							.setPositiveButton("去完善", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									Intent intent = new Intent(activity, InsPersonAEActivity.class);
									intent.putExtra("TYPE", 1);
									activity.startActivity(intent);
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							})
							.create();
					// Back and outside touches are disabled, so only the two buttons can close the
					// dialog.
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				}else{
					// Unlike loadDetail, other failures here show bean.getMsg() as a toast instead
					// of going through ResponseErrorHandler.
					view.toast(bean.getMsg());
				}
			}
		});
	}

	@Override
	public void loadDetail() {
		InsDetailRequest.getInsDetail(activity, view, true, new HttpCallback<XybJavaResponseBean<InsDetailVO>>() {
			@Override
			public void onSuccess(XybJavaResponseBean<InsDetailVO> bean) {
				if(bean.getCode()==200){
					//成功
					view.updataDetail(bean.getData());
				}else{
					//失败
					ResponseErrorHandler.handleError(activity, bean);
				}
			}
		});
	}

	@Override
	public void openFaq() {
		// Uses the same pattern as the order screen's notice page: a WebInfo with title and URL
		// passed as the DATA extra to WebActivity.
		Intent intent = new Intent(activity, WebActivity.class);
		WebInfo webInfo = new WebInfo();
		webInfo.setTitle("常见问题");
		webInfo.setUrl(ServerUrls.insuranceQuestionUrl);
		intent.putExtra("DATA", webInfo);
		activity.startActivity(intent);
	}






}
