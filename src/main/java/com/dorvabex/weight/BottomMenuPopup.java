/*
 * Builds a bottom sheet from a layout through PopupHelper, dims the activity window while it shows
 * and puts full opacity back when it closes. The constructor inflates the layout and wires each
 * given id to onClick. showPopup places the sheet and lowers the window alpha. onClick closes the
 * popup and hands the tapped id to the subclass's onItemClick, and onDismiss, registered on the
 * PopupWindow, sets alpha back to 1 whatever closed it.
 */
package com.dorvabex.weight;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorvabex.R;
import com.dorvabex.utils.PopupHelper;

/**
 * A sheet that slides up from the bottom and dims the screen behind it while it is open. A tap on
 * one of the views given by id closes it and goes to onItemClick with that view's id.
 */
public abstract class BottomMenuPopup implements View.OnClickListener, PopupWindow.OnDismissListener {

    protected Activity activity;
    protected View contentView;
    private PopupHelper popup;

    protected BottomMenuPopup(Activity activity, View anchorView, int layoutId, int... clickIds) {
        this.activity = activity;
        contentView = View.inflate(activity, layoutId, null);
        popup = new PopupHelper(anchorView, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.anim_popup_from_bottom);
        popup.getPopupWindow().setOnDismissListener(this);
        // Every id must exist in the inflated layout; findViewById returns null otherwise, and the
        // setOnClickListener call throws.
        for (int id : clickIds) {
            contentView.findViewById(id).setOnClickListener(this);
        }
    }

    protected void showPopup() {
        showPopup(0.3f);
    }

    /**
     * dimAlpha is the activity window's alpha, from 0 to 1; the default of 0.3 leaves the screen
     * behind at 30% opacity.
     */
    protected void showPopup(float dimAlpha) {
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = dimAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public void dismiss() {
        popup.dismissPopup();
    }

    @Override
    public void onClick(View v) {
        popup.dismissPopup();
        onItemClick(v.getId());
    }

    protected abstract void onItemClick(int viewId);

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
