/*
 * Shows a bottom menu with man, woman and cancel entries and hands the listener the localized
 * label from the string resources, not a code, so callers compare it against the sex_man or
 * sex_woman text.
 */
package com.velrania.user.common.view;

import android.app.Activity;
import android.view.View;

import com.dorvabex.weight.BottomMenuPopup;
import com.velrania.user.R;

/**
 * Bottom picker of 男 / 女; the chosen text goes to the listener.
 */
public class SexPopupWindow extends BottomMenuPopup {

    private SexSelectListener listener;

    public SexPopupWindow(Activity activity, View anchorView) {
        super(activity, anchorView, R.layout.view_pop_sex, R.id.tv_man, R.id.tv_woman, R.id.tv_cancel);
    }

    public void show() {
        showPopup();
    }

    @Override
    protected void onItemClick(int viewId) {
        // With no listener set, every tap is dropped silently.
        if (listener == null) {
            return;
        }
        // Cancel matches neither branch, so the listener never hears about it.
        if (viewId == R.id.tv_man) {
            listener.onSelect(activity.getString(R.string.sex_man));
        } else if (viewId == R.id.tv_woman) {
            listener.onSelect(activity.getString(R.string.sex_woman));
        }
    }

    public void setOnSexSelectListener(SexSelectListener listener) {
        this.listener = listener;
    }

    public interface SexSelectListener {
        void onSelect(String sex);
    }
}
