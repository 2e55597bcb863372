/*
 * Wraps AndPermission runtime requests and handles denial with dialogs. requestPermissions reports
 * a grant to the callback; on denial it first notifies the callback and then shows one of two
 * dialogs. If the user has not permanently denied, the dialog re-requests; if some permission is
 * always denied, the dialog opens the app's system settings page. Below Android M it reports a
 * grant at once with a null list, since permissions are granted at install there. The arrays group
 * manifest permissions for common features.
 */
package com.dorvabex.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 权限申请工具类
 *
 */
@SuppressLint("ObsoleteSdkInt")
public class PermissionUtils {


    /**
     * The entries of LOCATION_PERMISSIONS and STORAGE_PERMISSIONS combined, for features that need
     * both.
     */
    public static final String[] LOCATION_AND_STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
    };

    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static final String[] CALL_PHONE_PERMISSIONS = new String[]{
            Manifest.permission.CALL_PHONE
    };

    public static final String[] RECORD_AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * 申请权限
     * @param ctx 上下文
     * @param permissions 权限列表
     * @param cancelable 缺少权限时显示的对话框是否可以取消
     * @param title 缺少权限时显示的对话框标题
     * @param message 缺少权限时显示的对话框消息
     * @param callback 权限申请结果回调
     */
    public static void requestPermissions(final Context ctx, final String[] permissions, final boolean cancelable, final String title, final String message, final PermissionCallback callback){
        // callback may be null, and every call into it is guarded. The rationale dialog calls this
        // method again with the same arguments, so each non-permanent denial shows the dialog
        // again.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            if(callback!=null)
                callback.onGranted(null);
            return;
        }
        AndPermission.with(ctx).runtime().permission(permissions).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                if(callback!=null)
                    callback.onGranted(permissions);
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> deniedPermissions) {
                // The permanent-denial check runs on the whole requested array, not just
                // deniedPermissions. A true result leads to settings because the system will no
                // longer show its own prompt.
                if (AndPermission.hasAlwaysDeniedPermission(ctx, permissions)){
                    if(callback!=null)
                        callback.onPermissionResult(deniedPermissions, true);
                    showSettingsDialog(ctx, cancelable,title, message);
                } else {
                    if(callback!=null)
                        callback.onPermissionResult(deniedPermissions, false);
                    showRationaleDialog(ctx, permissions, cancelable, title, message, callback);
                }

            }
        }).start();
    }

    /**
     * The dialog has only a positive button, so with cancelable false the user cannot dismiss it
     * except by choosing to grant.
     */
    private static void showRationaleDialog(final Context context,
                                            final String[] permissions,
                                            final boolean cancelable,
                                            final String title,
                                            final String message,
                                            final PermissionCallback callback) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton("去授权",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Closes this dialog before the system prompt is requested again.
                dialogInterface.cancel();
                requestPermissions(context,permissions,cancelable, title, message,callback);
            }
        });
        dialog.setCancelable(cancelable);
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Nothing here reports back after the user returns from settings, so callers must check the
     * permissions again themselves.
     */
    private static void showSettingsDialog(final Context context, final boolean cancelable, final String title, final String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton("去授权",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                openAppSettings(context);
            }
        });
        dialog.setCancelable(cancelable);
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    // navigating user to app settings
    private static void openAppSettings(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start the screen. API 9 and up open
        // the application-details page for this package; API 8 and below use the older
        // InstalledAppDetails component with the package name passed as an extra.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    /**
     * Subclasses must implement onGranted, which receives null on pre-M devices.
     * onPermissionResult forwards to onDenied, which does nothing by default, so a subclass may
     * override either one.
     */
    public static abstract class PermissionCallback{
        /** 所有权限都通过 */
        public abstract void onGranted(List<String> permissions);
        /**
         * 有权限被拒绝
         * @param isFullDenied 是否有权限被永久拒绝
         */
        public void onPermissionResult(List<String> permissions, boolean isFullDenied){
            onDenied(permissions, isFullDenied);
        }

        /**
         * The same notice under the name some screens use; showNowTip is isFullDenied.
         */
        public void onDenied(List<String> permissions, boolean showNowTip){}
    }
}
