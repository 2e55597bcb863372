/*
 * Shows a banner that drops in from the top after a quick sign-in succeeds. The banner closes
 * itself after four seconds, or earlier when its image is tapped. showIfSuccess decides whether to
 * call show from the result counts, and show both displays the popup and schedules the timed
 * dismiss.
 */
package com.velrania.user.common.view;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dorvabex.utils.PopupHelper;
import com.velrania.user.R;
import com.velrania.user.module.home.entity.FastSignVO;

public class FastSignPopup implements PopupWindow.OnDismissListener{
    private Activity activity;
    private PopupHelper popup;

    public FastSignPopup(Activity activity, View anchor) {
        this.activity = activity;
        View view = View.inflate(activity, R.layout.view_pop_fast_sign, null);
        popup = new PopupHelper(anchor, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.anim_popup_from_top);
        popup.getPopupWindow().setOnDismissListener(this);
        ImageView ivPop = (ImageView) view.findViewById(R.id.iv);
        ivPop.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dismiss();
                                    }
                                });

    }

    public void showIfSuccess(FastSignVO vo) {
        // The banner shows only when vo is non-null and both its total and its success count are
        // above zero; otherwise nothing happens.
        if (vo != null && vo.getTotal() > 0 && vo.getSuccessCount() > 0) {
            show();
        }
    }

    public void show() {
        popup.showAtLocation(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        // A Handler created on the calling thread posts the dismiss to run 4000ms after show.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                //关闭
                dismiss();
            }
        }, 4000);
    }

    public void dismiss() {
        popup.dismissPopup();
    }

    @Override
    public void onDismiss() {
    }

}
