/*
 * Confirm handler for the non-Wi-Fi prompt: it closes the prompt and starts downloadApk with the
 * checking activity and the shared AppUpdateHelper.versionInfo.
 */
package com.velrania.user.h5hot;

import android.content.DialogInterface;

class UpdateRetryListener implements DialogInterface.OnClickListener {
    final UpdateClickListener clickListener;

    UpdateRetryListener(UpdateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        AppUpdateHelper.downloadApk(clickListener.checkCallback.activity, AppUpdateHelper.versionInfo);
    }
}
