/*
 * Converts between dp and px with the resources' display metrics, and tests whether a TypedValue's
 * unit is px.
 */
package com.dorvabex.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp and px.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // The result is truncated: at density 2.75, 10dp is 27.5 px and gives 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // The result is rounded by adding 0.5: 100 px at density 2.75 is 36.36 dp, giving 36.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Whether value is a dimension written in px.
     */
    public static boolean isPxValue(TypedValue value) {
        return value != null && value.type == TypedValue.TYPE_DIMENSION
                && ((value.data >> TypedValue.COMPLEX_UNIT_SHIFT) & TypedValue.COMPLEX_UNIT_MASK) == TypedValue.COMPLEX_UNIT_PX;
    }
}
