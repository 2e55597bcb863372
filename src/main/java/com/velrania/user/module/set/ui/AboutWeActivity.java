/*
 * Shows the installed version name and routes taps on five views to feedback, user agreement,
 * intro images, an update check or closing the screen. The update check fetches server version
 * info and compares its Android version code with the installed one. If the server is newer, a
 * dialog offers the update. Confirming downloads the APK right away on Wi‑Fi, or after a second
 * confirmation on any other network. A progress dialog tracks the download, and the finished file
 * is handed to the package installer. The download request is tagged with this activity so the
 * dialog's cancel button can abort it.
 */
package com.velrania.user.module.set.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.ConfigUtils;
import com.dorvabex.utils.FileUtils;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.NetUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.CustomDialogNew;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.common.ui.NewBieGuideImgsActivity;
import com.velrania.user.module.help_center.ui.SpitActivity;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.set.entity.VersionInfoVO;
import com.velrania.user.module.web.ui.WebActivity;
import com.velrania.user.set.api.VersionInfoApi;
import com.yalantis.ucrop.util.FileProvider7;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Request;
import okhttp3.Call;

public class AboutWeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rly_spit)
    RelativeLayout rlySpit;
    @BindView(R.id.rly_protocol)
    RelativeLayout rlyProtocol;
    @BindView(R.id.rly_introduction)
    RelativeLayout rlyIntroduction;
    @BindView(R.id.rly_check_version)
    RelativeLayout rlyCheckVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_we);
        // Binding must come after setContentView and before initViews, because the @BindView
        // fields stay null until bind runs and initViews dereferences them.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The toolbar's own title is blanked before it becomes the action bar, so the visible
        // title comes only from tvTitle.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.about_we_title);
        // 显示应用版本号
        tvVersion.setText(getString(R.string.about_we_version) + ConfigUtils.getVersionName(this));
    }

    // 检查app更新
    private void checkVersion() {
        // Only response code 200 is handled, and codes other than 200 fall through the switch
        // silently with no dialog or toast.
        VersionInfoApi.fetchVersionInfo(context, this, true, true, new HttpCallback<XybJavaResponseBean<VersionInfoVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<VersionInfoVO> r) {
                switch (r.getCode()) {
                    case 200:
                        final VersionInfoVO versionInfo = r.getData();
                        // Example: an installed code of 5 against a server value of 7 opens the
                        // update dialog, while 7 against 7, or 8 against 7, shows the "already
                        // latest" toast instead.
                        int currentVersion = ConfigUtils.getVersionCode(AboutWeActivity.this.context);
                        // 如果android当前版本号小于服务器版本号，提示更新
                        if (currentVersion < versionInfo.getAndroidVersion()) {
                            new CustomDialogNew.Builder(AboutWeActivity.this.context)
                                    .setMessage(versionInfo.getAndroidContent())
                                    .setTitle("版本更新")
                                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            // Kept final so the nested dialog listeners below can
                                            // capture it. If it is empty, the user sees the
                                            // "already latest" toast even though the server
                                            // reported a higher version.
                                            final String updateUrl = versionInfo.getUpdateUrl();
                                            if (StringUtils.isNotEmpty(updateUrl)) {
                                                // Only the WIFI case downloads immediately, and
                                                // every other network type, including no connection,
                                                // goes through the confirmation dialog first.
                                                switch (NetUtils.getNetworkType(AboutWeActivity.this.context)) {
                                                    case WIFI:
                                                        downloadApk(updateUrl);
                                                        break;
                                                    default:
                                                        CustomDialogNew confirmDialog = new CustomDialogNew.Builder(AboutWeActivity.this.context)
                                                                .setMessage("不在wifi状态，是否确认更新？")
                                                                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        dialog.cancel();
                                                                        downloadApk(updateUrl);
                                                                    }
                                                                })
                                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        dialog.cancel();
                                                                    }
                                                                })
                                                                .create();
                                                        confirmDialog.show();
                                                        break;
                                                }
                                            } else {
                                                ToastUtils.show(AboutWeActivity.this.context, "当前为最新版本。");
                                            }
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create()
                                    .show();
                        } else {
                            ToastUtils.show(AboutWeActivity.this.context, "当前为最新版本。");
                        }
                        break;
                }
            }
        });

    }

    /**
     * Downloads the APK from updateUrl into the app's download directory while showing a
     * cancellable progress dialog, then opens the saved file with an install intent once the
     * download succeeds.
     */
    private void downloadApk(String updateUrl) {
        View v = View.inflate(context, R.layout.item_progress_bar, null);
        final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.pb);
        // The maximum of 100 matches inProgress, which scales the fractional progress to a
        // percentage.
        progressBar.setMax(100);
        final CustomDialogNew dialog = new CustomDialogNew.Builder(context)
                .setTitle("更新下载")
                .setContentView(v)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The tag is this activity instance, the same tag set on the request
                        // below, so this cancels the in-flight download.
                        OkHttpUtils.getInstance().cancelTag(AboutWeActivity.this);
                    }
                })
                .create();
        dialog.show();
        // The file is always saved as update.apk in FileUtils' download directory. The tag ties
        // the request to this activity for cancelTag.
        OkHttpUtils.get().tag(AboutWeActivity.this).url(updateUrl).build().execute(new FileCallBack(FileUtils.getDownloadDir(context).getAbsolutePath(), "update.apk") {

            @Override
            public void onBefore(Request response) {
                // Only delegates to the base class and adds no behavior of its own.
                super.onBefore(response);
            }

            @Override
            public void inProgress(float progress, long total) {
                // progress arrives as a fraction, so 0.42 becomes 42 on the bar, and the int cast
                // truncates, so 0.999 shows as 99.
                progressBar.setProgress((int) (progress * 100));
                LogUtils.e("download", "inProgress :" + progress);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Only logs the message, and leaves the progress dialog and any partial file as
                // they are.
                LogUtils.e("download", "onError :" + e.getMessage());
            }

            @Override
            public void onResponse(File response) {
                LogUtils.e("download", "onResponse :" + response.getAbsolutePath());
                // The progress dialog is closed before the installer starts, so it is not left
                // over the installer screen.
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Added because the activity is started through a Context reference rather than
                // directly on this activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FileProvider7 fills in the intent's data URI for the downloaded file and the APK
                // MIME type that makes the system installer handle it.
                FileProvider7.setIntentDataAndType(AboutWeActivity.this.context, intent,
                        "application/vnd.android.package-archive", response, false);
                AboutWeActivity.this.context.startActivity(intent);
            }
        });
    }

    // 打开协议界面
    private void openProtocol() {
        // Opens the registration protocol URL in WebActivity under the title "User Agreement".
        WebActivity.startActivity(context, "用户协议", ServerUrls.registerProtocolUrl, true);
    }

    // 打开介绍界面
    private void openIntroduction() {
        startActivity(new Intent(context, NewBieGuideImgsActivity.class));
    }

    // 关闭当前界面
    private void closeActivity() {
        finish();
    }

    // 打开吐槽界面
    private void openSpit() {
        // Feedback needs a session. Without one, LoginActivity opens with TYPE set to 2 instead,
        // and SpitActivity is not opened.
        if(UserSession.isLoggedIn(context)) {
            startActivity(new Intent(this, SpitActivity.class));
        }else{
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
    }

    /**
     * The five listed ids are the only views routed here, and each case below maps one of them to
     * its helper.
     */
    @OnClick({R.id.lly_back, R.id.rly_spit, R.id.rly_protocol, R.id.rly_introduction, R.id.rly_check_version})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_check_version: // 检查app版本
                checkVersion();
                break;
            case R.id.rly_introduction: // 介绍
                openIntroduction();
                break;
            case R.id.rly_protocol: // 协议
                openProtocol();
                break;
            case R.id.rly_spit: // 吐槽
                openSpit();
                break;
            case R.id.lly_back:
                closeActivity();
                break;

        }
    }
}
