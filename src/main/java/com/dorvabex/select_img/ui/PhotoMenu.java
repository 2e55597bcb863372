package com.dorvabex.select_img.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorvabex.R;
import com.dorvabex.utils.PopupHelper;

/**
 * The long-press menu of the picture viewer, at the bottom of the screen: save the picture, or
 * cancel.
 */
public class PhotoMenu implements View.OnClickListener, PopupWindow.OnDismissListener {
    private final Activity activity;
    private final PopupHelper popupHelper;
    private OnMenuActionListener listener;

    public PhotoMenu(Activity activity, View anchor) {
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.lib_pop_photo_menu, null);
        popupHelper = new PopupHelper(anchor, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupHelper.setAnimationStyle(R.style.anim_popup_from_bottom);
        popupHelper.getPopupWindow().setOnDismissListener(this);
        contentView.findViewById(R.id.tv_save).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setOnMenuActionListener(OnMenuActionListener listener) {
        this.listener = listener;
    }

    public void show() {
        popupHelper.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        popupHelper.dismissPopup();
        if (v.getId() == R.id.tv_save && listener != null) {
            listener.onSaveClick();
        }
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    public interface OnMenuActionListener {
        void onSaveClick();
    }
}
