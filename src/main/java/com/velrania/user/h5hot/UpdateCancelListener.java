/*
 * Handles cancel on the non-Wi-Fi prompt: an optional update just closes the prompt, and a forced
 * one finishes the checking activity, based on AppUpdateHelper.versionInfo.
 */
package com.velrania.user.h5hot;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
    final UpdateClickListener clickListener;

    UpdateCancelListener(UpdateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        if(!AppUpdateHelper.versionInfo.isAndroidForceUpdate()){
            dialogInterface.cancel();
        }else{
            clickListener.checkCallback.activity.finish();
        }
    }
}
