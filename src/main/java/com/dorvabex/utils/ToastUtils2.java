/*
 * Every overload ends in showText, which keeps at most one toast on screen by cancelling the
 * previous one before making the next. Resource-id overloads resolve the string first and then
 * take the text path. Calls must come from a thread with a Looper, normally the main thread, as
 * Toast.makeText requires.
 */
package com.dorvabex.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain text toasts; every name shows the message once, a string resource is looked up first.
 * A null context or empty message shows nothing.
 */
public class ToastUtils2 {
    /**
     * The last toast shown, shared by all callers, so a quick series of messages replaces one
     * another instead of queueing.
     */
    private static Toast toast;

    public static void show(Context context, CharSequence msg) {
        showText(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        // The null check comes before getString, which would otherwise throw on a null context.
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void showLong(Context context, CharSequence msg) {
        showText(context, msg, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int resId) {
        if (context != null) {
            showLong(context, context.getString(resId));
        }
    }

    public static void showToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void toast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void toast(Context context, int resId) {
        show(context, resId);
    }

    public static void toastView(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void toastView(Context context, int resId) {
        show(context, resId);
    }

    public static void showError(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showError(Context context, int resId) {
        show(context, resId);
    }

    public static void showInfo(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showInfo(Context context, int resId) {
        show(context, resId);
    }

    private static void showText(Context context, CharSequence msg, int duration) {
        if (context == null || StringUtils.isNullOrEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps this static toast from holding an Activity after the
        // Activity is gone.
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }
}
