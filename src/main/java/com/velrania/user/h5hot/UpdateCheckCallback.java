/*
 * Receives the version-check reply. On code 200 it stores the payload in
 * AppUpdateHelper.versionInfo and compares the server's Android version number with the local
 * version code. If the server version is newer, it shows an update dialog when the check was
 * manual or the server asks for an alert. Otherwise a manual check gets a toast. The dialog's
 * update button goes to UpdateClickListener, which reaches back into this object's fields.
 */
package com.velrania.user.h5hot;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.ConfigUtils;
import com.dorvabex.weight.CustomUpdateDialog;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.module.set.entity.VersionInfoVO;

final class UpdateCheckCallback extends HttpCallback<XybJavaResponseBean<VersionInfoVO>> {

    final Activity activity;
    final boolean manualCheck;
    final BaseView baseView;

    UpdateCheckCallback(Activity activity, boolean manualCheck, BaseView baseView){
        this.activity = activity;
        this.manualCheck = manualCheck;
        this.baseView = baseView;
    }

    @Override
    public void onSuccess(XybJavaResponseBean<VersionInfoVO> data) {
        // Any other code is ignored without feedback, and versionInfo keeps its previous value.
        if(data.getCode() == 200){
            AppUpdateHelper.versionInfo = data.getData();
            // For example, local code 41 against server 42 takes the update path, while 42 against
            // 42 counts as up to date.
            if(ConfigUtils.getVersionCode(activity) < AppUpdateHelper.versionInfo.getAndroidVersion()){
                // With neither a manual check nor the alert flag, a newer version is only recorded
                // and no dialog appears.
                if(manualCheck || AppUpdateHelper.versionInfo.isAndroidAlert()){
                    CustomUpdateDialog.Builder builder = new CustomUpdateDialog.Builder(activity);
                    builder.setVersionName(AppUpdateHelper.versionInfo.getAndroidVersionName());
                    builder.setContent(AppUpdateHelper.versionInfo.getAndroidContent());
                    builder.setUpdateListener(new UpdateClickListener(this));
                    // Forced updates get no cancel button at all, and just below, back-press and
                    // outside taps are blocked as well.
                    if(!AppUpdateHelper.versionInfo.isAndroidForceUpdate()){
                        builder.setCancelListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                    }
                    Dialog dialog = builder.create();
                    if(AppUpdateHelper.versionInfo.isAndroidForceUpdate() ){
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                    }
                    dialog.show();
                }
            }else if(manualCheck){
                baseView.toast("当前为最新版本");
            }
        }
    }
}
