/*
 * Handles the update button. If versionInfo has a download URL, it downloads at once on Wi-Fi. On
 * any other network it first asks through a second dialog whose buttons go to UpdateRetryListener
 * and UpdateCancelListener.
 */
package com.velrania.user.h5hot;

import android.content.DialogInterface;

import com.dorvabex.utils.NetUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.CustomDialogNew;

class UpdateClickListener implements DialogInterface.OnClickListener {
    final UpdateCheckCallback checkCallback;

    UpdateClickListener(UpdateCheckCallback checkCallback) {
        this.checkCallback = checkCallback;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // The update dialog is closed first, so the progress or prompt dialog that follows is the
        // only one on screen.
        dialogInterface.cancel();
        // Without a URL nothing can be downloaded, so a manual check falls back to the "latest
        // version" toast and an automatic one ends silently.
        if(StringUtils.hasText(AppUpdateHelper.versionInfo.getUpdateUrl())){
            switch (NetUtils.getNetworkType(checkCallback.activity)){
                case WIFI:
                    AppUpdateHelper.downloadApk(checkCallback.activity, AppUpdateHelper.versionInfo);
                    break;
                // Every network type other than WIFI, including no network, goes through the
                // confirmation prompt.
                default:
                    new CustomDialogNew.Builder(checkCallback.activity)
                            .setTitle("不在wifi状态，是否确认更新？")
                            .setPositiveButton("更新", new UpdateRetryListener(this))
                            .setNegativeButton("取消", new UpdateCancelListener(this))
                            .create().show();
                    break;
            }
        } else if(checkCallback.manualCheck){
            checkCallback.baseView.toast("当前为最新版本");
        }
    }
}
