/*
 * Runs the main settings screen, holding the activity, a TalentSettingView and a lazily created
 * SelectDaysDialog. The constructor calls view.init() at once, so the view must be ready to
 * initialise before the presenter exists. Several overrides only navigate, to notification
 * settings, about, security or login. refresh loads the talent setting and cancel clears the
 * attachment cache off the UI thread. toggleSetting posts the public-resume flag and caches it
 * locally once the server accepts it.
 */
package com.velrania.user.setting.presenter;

import android.app.Activity;
import android.content.Intent;

import com.dorvabex.executor.BackgroundExecutor;
import com.dorvabex.utils.CacheCleanUtils;
import com.dorvabex.utils.FileUtils2;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.utils.ToastUtils2;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.set.api.PublicResumeRequest;
import com.velrania.user.set.api.TalentSettingApi;
import com.velrania.user.setting.contract.TalentSettingView;
import com.velrania.user.sign.dialog.SelectDaysDialog;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.set.entity.TalentSettingVO;
import com.velrania.user.module.set.ui.AboutWeActivity;
import com.velrania.user.module.set.ui.SafeActivity;
import com.velrania.user.module.set.ui.SetNotificationActivity;

import okhttp3.Call;

import java.io.File;

public class SettingPresenter implements com.velrania.user.setting.contract.SettingPresenter {
    /**
     * Created on the first saveSetting call and reused after that.
     */
    private SelectDaysDialog dialog;
    private Activity activity;
    private TalentSettingView view;

    public SettingPresenter(Activity activity, TalentSettingView view) {
        this.activity = activity;
        this.view = view;
        view.init();
    }

    @Override
    public void resetSettings() {
        // 跳转到通知设置
        Intent intent = new Intent(activity, SetNotificationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void refresh() {
        // The fetch is scoped to the current uid; only code 200 passes the data to
        // view.setTalentSetting, and other codes go to ResponseErrorHandler.
        TalentSettingApi.fetchTalentSetting(activity, view, true, UserSession.getUid(activity),
                new HttpCallback<XybJavaResponseBean<TalentSettingVO>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<TalentSettingVO> response) {
                        if (response.getCode() == 200) {
                            view.setTalentSetting(response.getData());
                        } else {
                            ResponseErrorHandler.handleError(activity, response);
                        }
                    }
                });
    }

    @Override
    public void cancel() {
        try {
            view.showLoading();
            // The size is measured before deletion, on the calling thread, so the toast can report
            // how much was removed; measuring after deleteFolder would see the emptied folder.
            String cachePath = FileUtils2.getAttCacheDir(activity).getAbsolutePath();
            File file = new File(cachePath);
            final String cacheSize = CacheCleanUtils.formatSize(CacheCleanUtils.getFolderSize(file));
            // Deletion runs on the BackgroundExecutor, and the view updates are posted back with
            // runOnUiThread because Android views may only be touched on the main thread.
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    CacheCleanUtils.deleteFolder(file);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.dissLoading();
                            view.setClear();
                            ToastUtils2.toast(activity, "已清除" + cacheSize + "缓存文件");
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while setting up the job land here, such as while resolving
            // or sizing the cache directory; exceptions inside the background Runnable are outside
            // this try block.
            e.printStackTrace();
            view.dissLoading();
        }
    }

    @Override
    public void logout() {
        UserSession.requestLogout(activity, view, true, 1);
    }

    @Override
    public void loadSettings() {
        Intent intent = new Intent(activity, AboutWeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void saveSettings() {
        // The security screen needs a session; a logged-out user is sent to LoginActivity with
        // TYPE 1 instead.
        if (UserSession.isLoggedIn(activity)) {
            Intent intent = new Intent(activity, SafeActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("TYPE", 1);
            activity.startActivity(intent);
        }
    }

    @Override
    public void saveSetting(String daysOfWeek) {
        // The dialog is kept after the first call, so it is built only from the first daysOfWeek;
        // later values passed to this method never reach it.
        if (dialog == null) {
            dialog = new SelectDaysDialog(activity, view, daysOfWeek);
        }
        dialog.show();
    }

    @Override
    public void toggleSetting(final boolean enabled) {
        // The boolean is sent as 1 or 0 with the current uid, and the local preference is written
        // only after a 200 response.
        PublicResumeRequest.setPublicResume(activity, view, false, UserSession.getUid(activity), enabled ? 1 : 0,
                new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> response) {
                        if (response.getCode() == 200) {
                            // IS_PUBLIC_RESUME is written with the new enabled value. This key has
                            // no uid suffix, so all accounts on the device share it.
                            SharedPrefsUtil.put(activity, Constants.APP_CONFIG_FILE,
                                    PrefKeys.IS_PUBLIC_RESUME, enabled);
                        } else {
                            // On a non-200 code, or on a transport error below,
                            // setPostResponseError is called and nothing is stored locally.
                            view.setPostResponseError();
                            ResponseErrorHandler.handleError(activity, response);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        view.setPostResponseError();
                    }
                });
    }


}
