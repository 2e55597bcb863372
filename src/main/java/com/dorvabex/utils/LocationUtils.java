/*
 * Shows the dialogs that explain why a location-based sign-in cannot go ahead. Disabled location
 * service and denied permission use CommonUtils' own dialogs. Fake location, an abnormal device
 * and an abnormal system each get a fixed-text notice with a single button.
 */
package com.dorvabex.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Location checks before a sign-in, and the dialogs that tell why it can't go on.
 */
public class LocationUtils extends CommonUtils {

    public static void showLocationDisabledDialog(Context context) {
        showLocationServiceDialog(context);
    }

    public static void showPermissionDeniedDialog(Context context) {
        showLocationPermissionDialog(context);
    }

    public static void showVirtualLocationDialog(Context context) {
        showNotice(context, "检测到虚拟定位软件，请关闭后再签到");
    }

    public static void showDeviceAbnormalDialog(Context context) {
        showNotice(context, "当前设备异常，无法签到");
    }

    public static void showSystemAbnormalDialog(Context context) {
        showNotice(context, "当前系统环境异常，无法签到");
    }

    /**
     * A plain AlertDialog must be shown from an Activity context. Its only button just dismisses
     * it, and no callback reaches the caller.
     */
    private static void showNotice(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
