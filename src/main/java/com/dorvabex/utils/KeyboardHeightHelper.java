/*
 * Detects the soft keyboard by watching global layouts of the activity's content view, and resizes
 * that view so it ends above the keyboard. When the keyboard closes, it restores the view's first
 * measured height. attach must run after setContentView, because the constructor reads the first
 * child of android.R.id.content and casts its params to FrameLayout.LayoutParams. Each layout pass
 * compares the visible window height with the previous one, acts only on a change, and then
 * notifies the single KeyboardListener.
 */
package com.dorvabex.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardHeightHelper {
    private KeyboardListener listener;
    private int lastVisibleHeight;
    private Activity activity;
    private View contentView;
    private int fullHeight;
    private FrameLayout.LayoutParams contentParams;
    /**
     * fullHeight is captured on the first layout pass, so the content view's height at that moment
     * is what a closed keyboard restores.
     */
    private boolean firstLayout = true;
    private int statusBarHeight;

    private KeyboardHeightHelper(Activity activity) {
        this.statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        this.activity = activity;
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    fullHeight = contentView.getHeight();
                    firstLayout = false;
                }
                checkKeyboard();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * keyboardHeight is the root height minus the visible frame height, and anything above a
     * quarter of the root counts as open. For root 2000 px and visible 1200 px, 800 > 500, so the
     * content becomes 1200 px plus statusBarHeight on KitKat and later. requestLayout triggers
     * another pass, but the visible height is unchanged, so that pass does nothing.
     */
    private void  checkKeyboard() {
        int currentHeight = getVisibleHeight();
        if (currentHeight != lastVisibleHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int keyboardHeight = rootHeight - currentHeight;
            if (keyboardHeight > rootHeight / 4) {
                //键盘弹出
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = rootHeight - keyboardHeight + statusBarHeight;
                } else {
                    contentParams.height = rootHeight - keyboardHeight;
                }
                if (listener != null) {
                    listener.onKeyboardVisibilityChanged(true);
                }
                Logger.logDebugIfEnabled("test", "键盘弹起");
            } else {
                //键盘收起
                contentParams.height = fullHeight;
                Logger.logDebugIfEnabled("test", "键盘收起");
                if (listener != null) {
                    listener.onKeyboardVisibilityChanged(false);
                }
            }
            contentView.requestLayout();
            lastVisibleHeight = currentHeight;
        }
    }

    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(boolean open);
    }


    public static KeyboardHeightHelper attach(Activity activity) {
        return new KeyboardHeightHelper(activity);
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;
        if (StatusBarUtil.isDarkModeSupported()) {
            visibleHeight -= DensityUtils.dp2px(activity, 20);
        }
        return visibleHeight;
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public void addEventListener(KeyboardListener listener) {
        setKeyboardListener(listener);
    }
}
