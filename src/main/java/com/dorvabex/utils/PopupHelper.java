/*
 * Wraps one PopupWindow holding a content view and bound to a default anchor view. Each show
 * method sets the window focusable first so it takes key and input focus while visible, and
 * dismissPopup clears that flag before closing.
 */
package com.dorvabex.utils;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelper {
    protected PopupWindow popupWindow;
    private View anchorView;

    public PopupHelper(View anchorView, View contentView, int width, int height) {
        this.anchorView = anchorView;
        popupWindow = new PopupWindow(contentView, width, height);

        // An empty BitmapDrawable gives the window a non-null background; the content view draws
        // everything visible.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void showAtLocation(int gravity, int x, int y) {
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(anchorView, gravity, x, y);
    }

    /**
     * 获取PopupWindow自身
     */
    public PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * 该函数能够在anchor控件下面显示
     */
    public void showAsDropDown() {
        popupWindow.setFocusable(true);
        showAsDropDownAt(0, 0);
    }

    /**
     * 该函数能够在屏幕原点显示
     */
    public void showAtOrigin() {
        popupWindow.setFocusable(true);
        // Gravity 0 with zero offsets places the popup at the top-left of the anchor's window.
        showAtLocation(0, 0, 0);
    }

    public void showAsDropDownAt(int x, int y) {
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchorView, x, y);
    }

    /**
     * 该函数能够在指定anchor控件下面显示
     */
    public void showAsDropDownWithAnchor(View anchor, int x, int y) {
        popupWindow.setFocusable(true);
        // A null anchor falls back to the one given to the constructor.
        popupWindow.showAsDropDown(anchor != null ? anchor : anchorView, x, y);
    }

    public void setAnimationStyle(int animStyle) {
        popupWindow.setAnimationStyle(animStyle);
    }

    /**
     * 关闭窗口
     */
    public void dismissPopup() {
        popupWindow.setFocusable(false);
        popupWindow.dismiss();
    }
}
