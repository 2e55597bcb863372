/*
 * Reads the screen's width and height in pixels from the default display, and the status bar
 * height from the system dimension resource.
 */
package com.dorvabex.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen sizes.
 */
public class ScreenUtils {

    /**
     * {width, height} of the screen in px.
     * @param real true for the whole display, false for the part apps draw in (no navigation bar)
     */
    public static int[] getScreenSize(Context context, boolean real) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager, the resources' display metrics are used, whatever real asks
        // for.
        if (wm == null) {
            dm = context.getResources().getDisplayMetrics();
        } else if (real) {
            // getRealMetrics counts the system bars, while getMetrics leaves out the areas system
            // decorations take.
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the system has no such dimension, and 0 is then returned as
        // the height.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
