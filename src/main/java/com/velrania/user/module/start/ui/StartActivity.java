/*
 * Start screen that holds back app startup until the required permissions are granted. On grant,
 * it runs the startup helper, logs and reports an app start, and begins an H5 hot-update check.
 * The presenter is built only when that check's listener reports finish. On denial, the flag set
 * in the callback makes onResume ask again.
 */
package com.velrania.user.module.start.ui;

import android.os.Bundle;

import com.dorvabex.autolayout.AutoLayoutActivity;
import com.dorvabex.utils.LogUtil;
import com.dorvabex.utils.MetaDataUtil;
import com.dorvabex.utils.PermissionUtil;
import com.velrania.user.R;
import com.velrania.user.h5hot.H5HotHelper;
import com.velrania.user.helper.StartupHelper;
import com.velrania.user.module.buried_data.tracking.BuriedDataReporter;
import com.velrania.user.module.start.view.StartPresenter;
import com.velrania.user.module.start.view.StartView;
import com.velrania.user.module.start.presenter.StartPresenterImpl;

import java.util.List;

public class StartActivity extends AutoLayoutActivity implements StartView {

    private StartPresenter presenter;
    // Set when the permission request was denied, so it is requested again on resume
    private boolean needRecheck = false;

    private void requestStartPermissions() {
        PermissionUtil.requestPermissions(this, PermissionUtil.REQUIRED_PERMISSIONS, true,
                getString(R.string.access_authorization),
                getString(R.string.applications_need_access_prompt),
                new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions) {
                        // Startup work happens only in this grant path, so a denied request leaves
                        // the app on this screen with no presenter.
                        StartupHelper.onAppStart(StartActivity.this);
                        LogUtil.log("BD_LOG", "启动页正常启动");
                        BuriedDataReporter.getInstance(StartActivity.this.getApplicationContext()).reportAppStart(0);
                        H5HotHelper manager = H5HotHelper.getInstance();
                        manager.checkUpdate(StartActivity.this);
                        manager.setListener(new H5HotHelper.UpdateListener() {
                            @Override
                            public void onFinish() {
                                // The activity is passed both as context and as the view, so until
                                // onFinish fires the presenter field stays null.
                                presenter = new StartPresenterImpl(StartActivity.this, StartActivity.this);
                            }
                        });
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean showNowTip) {
                        super.onDenied(permissions, showNowTip);
                        // A denial re-arms the retry only when showNowTip is true; otherwise
                        // onResume does nothing.
                        needRecheck = showNowTip;
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        requestStartPermissions();
        MetaDataUtil.getValue(this, "UMENG_APPKEY");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRecheck) {
            // The flag is cleared before re-requesting so later resumes do not ask again unless a
            // new denial sets it.
            needRecheck = false;
            requestStartPermissions();
        }
    }

}
