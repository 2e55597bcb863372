/*
 * Shows toasts in two styles. Plain text goes to ToastUtils2, while typed calls build a centred
 * custom toast with an icon, a message line and an optional second line. Each typed entry point
 * clamps its type, picks the icon from ICON_RES_IDS and calls showToastInternal. That method
 * inflates one Toast view on first use and keeps it in static fields. Later typed calls refill and
 * re-show that same toast instead of creating a new one.
 */
package com.dorvabex.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvabex.R;

public class ToastUtils {
    public static final int TYPE_OK = 0;
    public static final int TYPE_WARNING = 1;
    public static final int TYPE_ERROR = 2;

    private static Toast toast;
    private static View toastView;
    private static ImageView iconView;
    private static TextView messageView;
    private static TextView additionalView;
    /**
     * Indexed by TYPE_OK, TYPE_WARNING and TYPE_ERROR in that order, so each type value is also
     * its icon's array position.
     */
    public static final int[] ICON_RES_IDS = new int[]{R.drawable.icon_toast_ok, R.drawable.icon_toast_warm, R.drawable.icon_toast_error};

    public static void showToastLong(Context context, CharSequence msg, CharSequence moreInfo, int type) {
        // An out-of-range type such as 5 or -1 falls back to the OK icon instead of indexing past
        // the three-entry array.
        if (type < 0 || type > 2) {
            type = TYPE_OK;
        }
        showToastInternal(context, msg, moreInfo, ICON_RES_IDS[type], Toast.LENGTH_LONG);
    }

    public static void showToastShort(Context context, CharSequence msg, CharSequence moreInfo, int type) {
        if (type < 0 || type > 2) {
            type = TYPE_OK;
        }
        showToastInternal(context, msg, moreInfo, ICON_RES_IDS[type], Toast.LENGTH_SHORT);
    }

    public static void showToastLongRes(Context context, int msgResId, int additionalMessageResId, int type) {
        if (type < 0 || type > 2) {
            type = TYPE_OK;
        }
        // Both ids go through getString outside the try in showToastInternal, so an invalid
        // additional id throws here even when no second line is wanted.
        showToastInternal(context, context.getString(msgResId), context.getString(additionalMessageResId), ICON_RES_IDS[type], Toast.LENGTH_LONG);
    }

    public static void showToastShortRes(Context context, int msgResId, int additionalMessageResId, int type) {
        if (type < 0 || type > 2) {
            type = TYPE_OK;
        }
        showToastInternal(context, context.getString(msgResId), context.getString(additionalMessageResId), ICON_RES_IDS[type], Toast.LENGTH_SHORT);
    }



    /**
     * The icon toast with a title line and a second line, as the screens' toastNew shows it.
     */
    public static void show(Context context, CharSequence msg, CharSequence moreInfo, int type) {
        // A null second line becomes empty. Otherwise moreInfo.toString() in showToastInternal
        // would throw, the catch would swallow it, and no toast would appear.
        showToastShort(context, msg, moreInfo == null ? "" : moreInfo, type);
    }

    // Plain messages go through ToastUtils2; errors and warnings get this class's icon toast.

    public static void show(Context context, CharSequence msg) {
        ToastUtils2.show(context, msg);
    }

    public static void show(Context context, int resId) {
        ToastUtils2.show(context, resId);
    }

    public static void showShort(Context context, CharSequence msg) {
        ToastUtils2.show(context, msg);
    }

    public static void showShort(Context context, int resId) {
        ToastUtils2.show(context, resId);
    }

    public static void showToast(Context context, CharSequence msg) {
        ToastUtils2.show(context, msg);
    }

    public static void showToast(Context context, int resId) {
        ToastUtils2.show(context, resId);
    }

    public static void showMessage(Context context, CharSequence msg) {
        ToastUtils2.show(context, msg);
    }

    public static void showMessage(Context context, int resId) {
        ToastUtils2.show(context, resId);
    }

    public static void showText(Context context, CharSequence msg) {
        ToastUtils2.show(context, msg);
    }

    public static void showTip(Context context, CharSequence msg) {
        ToastUtils2.show(context, msg);
    }

    public static void showRes(Context context, int resId) {
        ToastUtils2.show(context, resId);
    }

    public static void showLong(Context context, CharSequence msg) {
        ToastUtils2.showLong(context, msg);
    }

    public static void showLong(Context context, int resId) {
        ToastUtils2.showLong(context, resId);
    }

    public static void showLongToast(Context context, CharSequence msg) {
        ToastUtils2.showLong(context, msg);
    }

    public static void showError(Context context, CharSequence msg) {
        // The empty second line makes showToastInternal hide the additional view.
        showToastShort(context, msg, "", TYPE_ERROR);
    }

    public static void showError(Context context, int resId) {
        showToastShort(context, context.getString(resId), "", TYPE_ERROR);
    }

    public static void showWarning(Context context, CharSequence msg) {
        showToastShort(context, msg, "", TYPE_WARNING);
    }

    /**
     * The duration is only passed to makeText when the toast is first built, so later calls keep
     * the first caller's duration.
     */
    private static void showToastInternal(Context context, CharSequence msg, CharSequence moreInfo, int iconResId, int lengthLong) {
        if (context != null) {
            // Any failure while inflating, filling or showing is swallowed, and the toast simply
            // does not appear.
            try {
                // Built once and cached statically together with the context it was made from.
                // Every later call only updates the icon and texts.
                if (toast == null) {
                    toast = Toast.makeText(context, msg.toString(), lengthLong);
                    toastView = View.inflate(context, R.layout.view_my_toast_new, null);
                    iconView = (ImageView) toastView.findViewById(R.id.iv);
                    messageView = (TextView) toastView.findViewById(R.id.tv_message);
                    additionalView = (TextView) toastView.findViewById(R.id.tv_message_additional);
                    toast.setView(toastView);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                iconView.setImageResource(iconResId);
                messageView.setText(msg);
                // hasText also treats the literal text "null" as empty, so such a second line is
                // hidden like an empty one.
                if (StringUtils.hasText(moreInfo.toString())) {
                    additionalView.setText(moreInfo);
                    additionalView.setVisibility(View.VISIBLE);
                }else {
                    additionalView.setVisibility(View.GONE);
                }
                toast.show();
            } catch (Exception e) {
            }
        }
    }
}
