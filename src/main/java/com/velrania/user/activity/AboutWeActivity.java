package com.velrania.user.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

import com.dorvabex.utils.AppUtils;
import com.dorvabex.utils.FileUtils;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.NetUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.VersionInfo;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.VersionApi;
import com.velrania.user.view.ConfirmDialog;
import com.velrania.user.view.UpdateDialog;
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
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.about_we_title);
        // 显示应用版本号
        tvVersion.setText(getString(R.string.about_we_version) + AppUtils.getVersionName(this));
    }

    // 检查app更新
    private void checkVersion() {
        VersionApi.getVersionInfo(context, new ResponseCallback<BaseResponse<VersionInfo>>(context, true) {
            @Override
            public void onResponse(BaseResponse<VersionInfo> r) {
                super.onResponse(r);
                switch (r.getStates()) {
                    case 0:
                        final VersionInfo versionInfo = r.getData();
                        int currentVersion = AppUtils.getVersionCode(AboutWeActivity.this.context);
                        // 如果android当前版本号小于服务器版本号，提示更新
                        if (currentVersion < versionInfo.getAndroid_version()) {
                            new UpdateDialog.Builder(AboutWeActivity.this.context)
                                    .setMessage(versionInfo.getAndroid_content())
                                    .setTitle("版本更新")
                                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            final String updateUrl = versionInfo.getUpdate_url();
                                            if (StringUtils.isNotEmpty(updateUrl)) {
                                                switch (NetUtils.getNetworkType((Context) AboutWeActivity.this.context)) {
                                                    case WIFI:
                                                        downloadApk(updateUrl);
                                                        break;
                                                    default:
                                                        ConfirmDialog confirmDialog = new ConfirmDialog.Builder(AboutWeActivity.this.context)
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

    private void downloadApk(String updateUrl) {
        View v = View.inflate(context, R.layout.item_progress_bar, null);
        final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.pb);
        progressBar.setMax(100);
        final ConfirmDialog dialog = new ConfirmDialog.Builder(context)
                .setTitle("更新下载")
                .setContentView(v)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        OkHttpUtils.getInstance().cancelTag(AboutWeActivity.this);
                    }
                })
                .create();
        dialog.show();
        OkHttpUtils.get().tag(AboutWeActivity.this).url(updateUrl).build().execute(new FileCallBack(FileUtils.getDownloadDir(context).getAbsolutePath(), "update.apk") {

            @Override
            public void onBefore(Request response) {
                super.onBefore(response);
            }

            @Override
            public void inProgress(float progress, long total) {
                progressBar.setProgress((int) (progress * 100));
                LogUtils.e("download", "inProgress :" + progress);
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("download", "onError :" + e.getMessage());
            }

            @Override
            public void onResponse(File response) {
                LogUtils.e("download", "onResponse :" + response.getAbsolutePath());
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("file://" + response.getAbsolutePath()),
                        "application/vnd.android.package-archive");
                AboutWeActivity.this.context.startActivity(intent);
            }
        });
    }

    // 打开协议界面
    private void openProtocol() {
        startActivity(new Intent(context, ProtocolActivity.class));
    }

    // 打开介绍界面
    private void openIntroduction() {
        startActivity(new Intent(context, DescriptionXybActivity.class));
    }

    // 关闭当前界面
    private void closeActivity() {
        finish();
    }

    // 打开吐槽界面
    private void openSpit() {
        if(UserSession.isLoggedIn(context)) {
            startActivity(new Intent(this, SpitActivity.class));
        }else{
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
    }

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
