package com.dorvabex.weight.flycotablayout.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.dorvabex.weight.flycotablayout.widget.MsgView;

/**
 * Shows a count on a MsgView: a small dot for 0 or less, the number up to 99, "99+" above.
 */
public class UnreadMsgUtils {

    public static void show(MsgView msgView, int num) {
        if (msgView == null) {
            return;
        }
        float density = msgView.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        msgView.setVisibility(View.VISIBLE);
        if (num <= 0) {
            msgView.setText("");
            if (lp != null) {
                lp.width = (int) (8 * density);
                lp.height = (int) (8 * density);
                msgView.setLayoutParams(lp);
            }
        } else {
            msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            if (lp != null) {
                lp.height = (int) (16 * density);
                lp.width = num < 10 ? (int) (16 * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setLayoutParams(lp);
            }
            int padding = num < 10 ? 0 : (int) (5 * density);
            msgView.setPadding(padding, 0, padding, 0);
            msgView.setText(num > 99 ? "99+" : String.valueOf(num));
        }
    }
}
