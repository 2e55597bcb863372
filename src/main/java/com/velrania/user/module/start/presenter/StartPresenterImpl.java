/*
 * Drives the splash screen. The constructor picks one destination at once: the guide on first
 * launch, profile completion for a logged-in user with an empty nickname, or home otherwise. Each
 * go-to method waits out whatever remains of a four-second splash measured from construction, then
 * starts the target and finishes the splash activity. The constructor also starts a background
 * fetch of the ad list, which is written to a serialized cache file at most once per day per uid.
 */
package com.velrania.user.module.start.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvabex.utils.CommonUtils;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.FileUtils2;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.base.BaseApplication;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.personal_center.ui.PersonEditActivity;
import com.velrania.user.module.start.data.StartAdListApi;
import com.velrania.user.module.start.entity.StartAd;
import com.velrania.user.module.start.entity.StartAdNewBean;
import com.velrania.user.module.start.entity.StartAdNewSaveBean;
import com.velrania.user.module.start.ui.GuideActivity;
import com.velrania.user.module.start.ui.StartAdActivity;
import com.velrania.user.module.start.view.StartPresenter;
import com.velrania.user.module.start.view.StartView;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.web.ui.WebActivity;

import java.io.File;
import java.util.Date;
import java.util.List;

public class StartPresenterImpl implements StartPresenter {

	private StartView view;
	/**
	 * Captured when the presenter is created, so the splash timing runs from construction rather
	 * than from each navigation call.
	 */
	private long startTime = System.currentTimeMillis();
	private Activity activity;
	public StartPresenterImpl(Activity context, StartView view) {
		this.view = view;
		this.activity = context;
		// A missing flag counts as a first launch.
		if (SharedPrefsUtil.getBoolean2(context, Constants.APP_CONFIG_FILE, PrefKeys.IS_FIRST_IN, true)) {
			//首次进入APP，进入引导页
			goToGuide(remainingSplashTime());
		} else {
			// A logged-in session with no stored user object goes straight home without the
			// nickname check.
			if (UserSession.isLoggedIn(context) && UserSession.getCurrentUser(context) != null) {
				if (StringUtils.isNullOrEmpty(UserSession.getCurrentUser(context).getNickname())) {
					//补充信息
					goToPersonEdit(remainingSplashTime());
				} else {
					goToHome(remainingSplashTime());
				}
			} else {
				goToHome(remainingSplashTime());
			}
		}
		// Runs after the delayed navigation has been scheduled. The ad fetch therefore overlaps
		// the splash wait.
		cacheStartAd(context);
	}

	/**
	 * 进入引导页
	 */
	@Override
	public void goToGuide(long delay) {
		CommonUtils.runAfterDelay(new CommonUtils.DelayCallback() {
			@Override
			public void onFinish() {
				// The flag is cleared only when the delayed callback actually runs. If it never
				// fires, the guide shows again on the next launch.
				SharedPrefsUtil.putBoolean2(activity, Constants.APP_CONFIG_FILE, PrefKeys.IS_FIRST_IN, false);
				Intent intent = new Intent(activity, GuideActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		}, delay);
	}

	/**
	 * 进入主页
	 */
	@Override
	public void goToHome(long delay) {
		CommonUtils.runAfterDelay(new CommonUtils.DelayCallback() {
			@Override
			public void onFinish() {
				// Home is a web page opened in WebActivity at the student URL plus "Home".
				WebActivity.startActivity(activity, UrlConfig.studentUrl + "Home", false);
				activity.finish();
			}
		}, delay);
	}

	/**
	 * 缓存开屏广告
	 */
	@Override
	public void cacheStartAd(final Context context) {
		// A key made of the formatted date plus the uid, so a cache is fetched once per user per
		// calendar day.
		final String key = DateUtils.formatDate(new Date(), "yyyy-MM-dd") + UserSession.getUid(context);
		if (!SharedPrefsUtil.getBoolean2(context, Constants.APP_CONFIG_FILE, key, false)) {
			StartAdListApi.requestStartAdList(context, new HttpCallback<XybJavaResponseBean<List<StartAdNewBean>>>() {
				@Override
				public void onSuccess(XybJavaResponseBean<List<StartAdNewBean>> rst) {
					if (rst.getCode() == 200) {
						try {
							List<StartAdNewBean> datas = rst.getData();
							// An empty or null list writes nothing and leaves the flag unset, so
							// the fetch is retried on the next start.
							if (datas != null && datas.size() > 0) {
								StartAdNewSaveBean startAdNewSaveBean = new StartAdNewSaveBean();
								startAdNewSaveBean.setAdList(datas);
								FileUtils2.writeSerializable(startAdNewSaveBean, new File(FileUtils2.getSerializableCacheDir(activity), PrefKeys.START_AD_INFO_NEW));
								// The day flag is set only after the file write succeeds. A write
								// exception skips it and is reported to analytics instead.
								SharedPrefsUtil.putBoolean2(context, Constants.APP_CONFIG_FILE, key, true);
							}
						} catch (Exception e) {
							MobclickAgent.reportError(BaseApplication.getInstance(), "新-----广告缓存失败：" + e.getMessage());
						}
					}
				}
			});
		}
	}

	@Override
	public void goToPersonEdit(long delay) {
		CommonUtils.runAfterDelay(new CommonUtils.DelayCallback() {
			@Override
			public void onFinish() {
				//补充信息
				Intent intent = new Intent(activity, PersonEditActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		}, delay);
	}

	@Override
	public void goToStartAd(final StartAd.StartAdInfo startAdInfo, long delay) {
		CommonUtils.runAfterDelay(new CommonUtils.DelayCallback() {
			@Override
			public void onFinish() {
				//跳转广告
				Intent intent = new Intent(activity, StartAdActivity.class);
				// StartAdActivity receives the ad under "DATA" and the fixed TYPE value 2.
				intent.putExtra("DATA", startAdInfo);
				intent.putExtra("TYPE", 2);
				activity.startActivity(intent);
				activity.finish();
			}
		}, delay);
	}

	private long remainingSplashTime() {
		long diff = System.currentTimeMillis() - startTime;
		// Example: 1500 ms elapsed leaves a delay of 2500. With 5000 ms elapsed the delay is 0,
		// and navigation happens on the next run.
		if (diff >= 4000L) {
			return 0;
		} else {
			return 4000L - diff;
		}
	}
}
