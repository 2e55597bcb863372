/*
 * Shows the screen reached after an evaluation is finished. When the passed evaluation still needs
 * one, it also reveals a share row that sends a questionnaire link to QQ or WeChat through the
 * Umeng share SDK. onCreate inflates the layout, binds the views and then calls initView, which
 * reads the "DATA" extra. share2 builds a web card from that evaluation's token and the current
 * user's nickname, and shareListener reports the result as a toast.
 */
package com.velrania.user.module.practice_evaluation.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.ToastUtils2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.velrania.user.R;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;

/**
 * 评价完成页面，可邀请企业评价
 */
public class EvalueFinishActivity extends XybActivity {

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.lly_sharl)
	LinearLayout llySharl;

	private EvaluationVO evaluation;
	/**
	 * Receives the outcome of share2: the start event is ignored, and success, failure and cancel
	 * each show their own toast.
	 */
	private UMShareListener shareListener = new UMShareListener(){
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			ToastUtils2.toastView(context, "邀请企业评价成功");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtils2.toast(context, "邀请企业评价失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			ToastUtils2.toastView(context, "邀请企业评价取消");
		}
	};

	private void initView(){
		tvTitle.setText("个人评价");
		// A missing extra leaves evaluation null, and then the share row keeps its layout default.
		evaluation = (EvaluationVO) getIntent().getSerializableExtra("DATA");
		if(evaluation != null && evaluation.getNeedEvaluateStudent()){
			llySharl.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_company_evalue);
		ButterKnife.bind(this);
		initView();
    }

	@OnClick({R.id.lly_back, R.id.tv_qq, R.id.tv_weixin})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.lly_back:
				finish();
				break;
			case R.id.tv_qq:
				share2(SHARE_MEDIA.QQ);
				break;
			case R.id.tv_weixin:
				share2(SHARE_MEDIA.WEIXIN);
				break;
		}
	}

	/**
	 * Dereferences evaluation for its token, so it needs the non-null value set in initView.
	 */
	private void share2(SHARE_MEDIA share_media){
		UMImage image = new UMImage(activity, R.drawable.ic_launcher);
		// No separator is added here: the token is glued directly after questionnaireUrl plus
		// "token=", so whatever precedes that must come from the base URL.
		UMWeb web = new UMWeb(ServerUrls.questionnaireUrl+"token="+evaluation.getToken());
		web.setThumb(image);
		web.setTitle("示例平台学校实践教学实习生评价调查问卷");//标题
		web.setDescription("请您对"+UserSession.getCurrentUser(activity).getNickname()+"同学实习期间的表现进行评价");//描述
		new ShareAction(activity).setPlatform(share_media)
				.withMedia(web)
				.setCallback(shareListener)
				.share();
	}
}
