/*
 * A panel of buttons, each routed through onViewClicked to one private action. The actions launch
 * other screens with fixed arguments, show dialogs and popups, prepare and open bundled H5 pages
 * from app storage, force a crash-report test crash, raise the launcher badge and edit the stored
 * API and H5 base URLs. The H5 actions come in pairs: install or unzip must finish before the
 * matching open button works, because the open buttons load files those steps write. Base URL
 * edits are only written to preferences; the toast says a process restart is needed before they
 * take effect.
 */
package com.velrania.user.module.set.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.shortcutbadger.ShortcutBadgeUtils;
import com.dorvabex.utils.AssetUnzipper;
import com.dorvabex.utils.EncryptUtils;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.weight.CustomEditTextDialog;
import com.dorvabex.weight.LoadingDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.liteav.demo.player.superplayer.SuperPlayerActivity;
import com.tencent.liteav.demo.trtc.TRTCNewRoomActivity;
import com.velrania.user.R;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.blog.popup.CommentInputPopup;
import com.velrania.user.dialog.LoginErrorDialog;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.preach_meeting.ui.PreachMeetingActivity;
import com.velrania.user.module.web.ui.WebActivity;

import java.io.File;
import java.io.InputStream;

public class TestHelpActivity extends XybActivity {
    /**
     * Kept as fields because the OK listener is built before create() returns and reads the
     * dialog's text later; a local variable could not be referenced inside its own initializer.
     */
    private CustomEditTextDialog apiDialog;
    private CustomEditTextDialog h5Dialog;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TestHelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_help);
        ButterKnife.bind(this);
        Logger.debug("test", "md5null=" + EncryptUtils.md5(""));
    }

    /**
     * Every id listed here has a case below; a new button needs both its id in this list and a
     * matching case.
     */
    @OnClick({R.id.btn_move_h5, R.id.btn_zip_h5, R.id.btn_open_move_h5, R.id.btn_open_zip_h5,
            R.id.btn_json_anim, R.id.btn_login_error, R.id.btn_badge_msg, R.id.btn_bugly, R.id.btn_trtc,
            R.id.btn_input, R.id.btn_spurplayer, R.id.btn_xyb_preach_meeting, R.id.btn_h5, R.id.btn_api})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_move_h5:
                installVueAssets();
                break;
            case R.id.btn_zip_h5:
                unzipVueAssets();
                break;
            case R.id.btn_open_move_h5:
                openVueH5();
                break;
            case R.id.btn_open_zip_h5:
                openZipVueH5();
                break;
            case R.id.btn_spurplayer:
                playVideo();
                break;
            case R.id.btn_json_anim:
                showLoadingDialog();
                break;
            case R.id.btn_login_error:
                showLoginError(view);
                break;
            case R.id.btn_input:
                showInputTest(view);
                break;
            case R.id.btn_trtc:
                openTrtcRoom();
                break;
            case R.id.btn_bugly:
                showBugly();
                break;
            case R.id.btn_badge_msg:
                showBadgeMessage();
                break;
            case R.id.btn_xyb_preach_meeting:
                openPreachMeeting();
                break;
            case R.id.btn_api:
                showApiDialog();
                break;
            case R.id.btn_h5:
                showH5Dialog();
                break;
        }
    }

    private void openPreachMeeting() {
        String roomId = "1";
        PreachMeetingActivity.startActivity(this, roomId);
    }

    private void showInputTest(View view) {
        CommentInputPopup commentInputPopup = new CommentInputPopup(this,
                view);
        commentInputPopup.show();
    }

    private void showLoginError(View view) {
        LoginErrorDialog loginErrorDialog = new LoginErrorDialog(this, 0);
        loginErrorDialog.show();
    }

    private void showLoadingDialog() {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }

    private void openTrtcRoom() {
        Intent intent = new Intent(this, TRTCNewRoomActivity.class);
        intent.putExtra("TITLE", "视频互动直播");
        intent.putExtra("TYPE", 1);
        startActivity(intent);
    }

    private void playVideo() {
        Intent intent = new Intent(this, SuperPlayerActivity.class);
        intent.putExtra("video_id", "123");
        intent.putExtra("video_name", "PLAYER_VIDEO_NAME");
        startActivity(intent);
    }

    private void openVueH5() {
        // Loads files/vue/student.html, which exists only after installVueAssets has copied the
        // "vue" asset folder there.
        WebActivity.startActivity(context, "file:///" + context.getFilesDir().getAbsolutePath() + "/vue/student.html#/Home", false);
    }

    private void openZipVueH5() {
        // Loads from under files/v1, the folder that unzipVueAssets extracts vue.zip into.
        WebActivity.startActivity(context, "file:///" + context.getFilesDir().getAbsolutePath() + "/v1/vue/student.html#/Home", false);
    }

    private void installVueAssets() {
        // The copy runs asynchronously and reports only by toast, so the open button can be
        // pressed before the copy has finished.
        AssetUnzipper.getInstance(this).copyAssetAsync("vue", "vue")
                .setCallback(new AssetUnzipper.UnzipCallback() {
                    @Override
                    public void onSuccess() {
                        toast("保存成功");
                    }

                    @Override
                    public void onError(String msg) {
                        toast("保存失败:" + msg);
                    }
                });
    }

    private void unzipVueAssets() {
        try {
            InputStream in = context.getAssets().open("vue.zip");
            // Extracts into files/v1; if the asset cannot be opened, the exception is printed and
            // no toast appears.
            AssetUnzipper.getInstance(this).unzipAsync(in, context.getFilesDir().getAbsolutePath() + File.separator + "v1")
                    .setCallback(new AssetUnzipper.UnzipCallback() {
                        @Override
                        public void onSuccess() {
                            toast("解压成功");
                        }

                        @Override
                        public void onError(String msg) {
                            toast("解压失败:" + msg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws a deliberate Java exception through the crash-report library so that a report can be
     * checked.
     */
    private void showBugly() {CrashReport.testJavaCrash();}

    private void showApiDialog() {
        // Shows the stored value, or ServerUrls.baseUrl when nothing is stored, so pressing OK
        // without editing writes that default into preferences.
        String apiBaseUrl = SharedPrefsUtil.getString2(activity, Constants.APP_CONFIG_FILE, PrefKeys.API_BASE_URL, ServerUrls.baseUrl);
        apiDialog = new CustomEditTextDialog.Builder(this)
                .setTitle("设置接口地址")
                .setMessage(apiBaseUrl)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toast("需杀死进程，重启生效");
                        // The value is only stored here; nothing on this screen rebuilds anything
                        // with it.
                        SharedPrefsUtil.putString2(activity, Constants.APP_CONFIG_FILE, PrefKeys.API_BASE_URL, apiDialog.getContentText());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        apiDialog.show();
    }

    private void showH5Dialog() {
        // Same flow as showApiDialog, with UrlConfig.studentUrl as the fallback.
        String h5BaseUrl = SharedPrefsUtil.getString2(activity, Constants.APP_CONFIG_FILE, PrefKeys.H5_BASE_URL, UrlConfig.studentUrl);
        h5Dialog = new CustomEditTextDialog.Builder(this)
                .setTitle("设置h5地址")
                .setMessage(h5BaseUrl)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toast("需杀死进程，重启生效");
                        SharedPrefsUtil.putString2(activity, Constants.APP_CONFIG_FILE, PrefKeys.H5_BASE_URL, h5Dialog.getContentText());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        h5Dialog.show();
    }

    private void showBadgeMessage() {
        // The counter is kept in the app config file and starts from 0, so each tap raises the
        // badge by one, even across restarts: a stored 2 gives a badge of 3.
        int count = SharedPrefsUtil.getInt2(context, Constants.APP_CONFIG_FILE, PrefKeys.BADGE_COUNT, 0);
        count = count + 1;
        SharedPrefsUtil.putInt2(context, Constants.APP_CONFIG_FILE, PrefKeys.BADGE_COUNT, count);
        ShortcutBadgeUtils.setBadgeCount(context, count);
    }


}
