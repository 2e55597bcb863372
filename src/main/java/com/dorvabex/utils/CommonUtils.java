/*
 * Static helpers that share only a main-looper Handler, used by runAfterDelay. The location checks
 * read LocationManager, and checkOp reads AppOpsManager through the API the SDK level allows. The
 * two dialogs send the user to the matching settings screen through openLocationSettings or
 * openPermissionSettings. signParams builds the request signature with EncryptUtils.md5.
 */
package com.dorvabex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import java.util.Map;

/**
 * Small shared helpers: delayed runs, null-safe unboxing, location switches and permission
 * settings, the clipboard and the request signature.
 */
public class CommonUtils {
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whatever thread posts
     * them.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs callback.onFinish on the main thread after delay milliseconds.
     */
    public static void runAfterDelay(final DelayCallback callback, long delay) {
        // callback must not be null; it is read only when the delay ends, so a null crashes on the
        // main thread at that point.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
            }
        }, delay);
    }

    public static boolean unboxBoolean(Boolean value) {
        return value != null && value;
    }

    /**
     * null gives 0; fractions are cut off by intValue, e.g. 2.9 gives 2.
     */
    public static int unboxInt(Number value) {
        return value == null ? 0 : value.intValue();
    }

    public static long unboxLong(Number value) {
        return value == null ? 0L : value.longValue();
    }

    /**
     * The request signature: md5 of appId, then each entry of the (sorted) params as key=value
     * joined by '&amp;', then secret; upper-case hex. A null value is signed as an empty string.
     */
    public static String signParams(Map<String, Object> params, String appId, String secret) {
        // Example: appId "X", params {a=1, b=null} and secret "S" sign "Xa=1&b=S"; the first entry
        // gets no leading '&', and keys and values go in unencoded.
        StringBuilder builder = new StringBuilder();
        builder.append(appId == null ? "" : appId);
        boolean first = true;
        // Entries are joined in the map's own iteration order, so they come out sorted only when
        // the caller passes a sorted map such as a TreeMap; params must not be null.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (!first) {
                builder.append('&');
            }
            first = false;
            builder.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        builder.append(secret == null ? "" : secret);
        return EncryptUtils.md5(builder.toString()).toUpperCase();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service the copy is skipped.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * Whether GPS or network location is switched on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // Either provider being on is enough; the passive provider is not checked.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isLocationServiceEnabled(Context context) {
        return isLocationEnabled(context);
    }

    /**
     * The app-op mode (AppOpsManager.MODE_*) of opString for this app; op is the legacy op
     * number, kept for the callers' two checks. -1 when it can't be read.
     */
    public static int checkOp(Context context, int op, String opString) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return -1;
        }
        try {
            // From Android Q the op is read through unsafeCheckOpNoThrow, before that through
            // checkOpNoThrow; both take the string op name and this app's uid and package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return appOps.unsafeCheckOpNoThrow(opString, Process.myUid(), context.getPackageName());
            }
            return appOps.checkOpNoThrow(opString, Process.myUid(), context.getPackageName());
        } catch (Exception e) {
            return -1;
        }
    }

    public static int checkAppOp(Context context, int op, String opString) {
        return checkOp(context, op, opString);
    }

    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens the screen on this app's own details, where its permissions are.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * context must be able to show a window, such as an Activity; the positive button opens the
     * location source settings and the negative one only closes the dialog.
     */
    public static void showLocationServiceDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("定位服务未开启，请打开定位服务")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openLocationSettings(context);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Same shape, but the positive button opens this app's details screen, where a denied location
     * permission can be granted.
     */
    public static void showLocationPermissionDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("定位权限被拒绝，请在设置中允许定位")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPermissionSettings(context);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static void showMessageDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    public interface DelayCallback {
        void onFinish();
    }
}
