/*
 * Wraps BottomMenuPopup with the photo-menu layout and names its save and cancel views as the
 * clickable items; a save click goes to the listener set beforehand.
 */
package com.dorvabex.select_img.ui;

import android.app.Activity;
import android.view.View;

import com.dorvabex.R;
import com.dorvabex.weight.BottomMenuPopup;

/**
 * The long-press menu of the picture viewer, at the bottom of the screen: save the picture, or
 * cancel.
 */
public class PhotoMenu extends BottomMenuPopup {
    private OnMenuActionListener listener;

    public PhotoMenu(Activity activity, View anchor) {
        super(activity, anchor, R.layout.lib_pop_photo_menu, R.id.tv_save, R.id.tv_cancel);
    }

    public void setOnMenuActionListener(OnMenuActionListener listener) {
        this.listener = listener;
    }

    public void show() {
        showPopup(0.5f);
    }

    @Override
    protected void onItemClick(int viewId) {
        // Cancel, or save with no listener set, does nothing here.
        if (viewId == R.id.tv_save && listener != null) {
            listener.onSaveClick();
        }
    }

    public interface OnMenuActionListener {
        void onSaveClick();
    }
}
