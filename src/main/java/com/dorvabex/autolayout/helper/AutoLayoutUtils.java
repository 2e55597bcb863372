/*
 * Static helpers that scale single views and raw sizes against the design size held by the
 * AutoLayoutConfig singleton. The apply methods pass a view with two fixed ints to
 * AutoLayoutInfo.getAttrFromView and fill whatever info comes back. The scale methods turn a
 * design-space size into screen pixels, truncating or rounding up. All of them read the singleton
 * on each call, so it must already be initialised.
 */
package com.dorvabex.autolayout.helper;

import android.view.View;

import com.dorvabex.R;
import com.dorvabex.autolayout.AutoLayoutInfo;
import com.dorvabex.autolayout.config.AutoLayoutConfig;

public class AutoLayoutUtils {

    /**
     * Runs four separate lookups in sequence, each of which may fill attrs onto the same view.
     */
    public static void applyAllDimensions(View v) {
        applyPadding(v);
        applyMargin(v);
        applyMaxSize(v);
        applyPaddingAt(v, 3);
    }

    public static void applyMaxSize(View v) {
        applyDimension(v, 16, 3);
    }

    public static void applyMargin(View view) {
        applyDimension(view, 8, 3);
    }

    public static void applyPaddingAt(View view, int index) {
        applyDimension(view, 4, index);
    }


    public static void applyMinSize(View view) {
        applyDimension(view, 4, 3);
    }


    // Returns true if the view was already tagged, otherwise tags it
    public static  boolean markAutoLayoutTag(View view) {
        // Only whether the tag is null counts, and the stored string is just a marker. The first
        // call on a view returns false and sets the tag, so every later call returns true.
        Object tag = view.getTag(R.id.id_tag_autolayout_size);
        if (tag != null) {
            return true;
        }else {
            view.setTag(R.id.id_tag_autolayout_size, "Just Identify");
            return false;
        }
    }


    public static void applyMaxSizeAt(View view, int index) {
        applyDimension(view, 8, index);

    }


    public static void applyWidthAt(View v, int index) {
        applyDimension(v, 3, index);
    }


    public static void applyPadding(View v) {
        applyDimension(v, 3, 3);
    }


    /**
     * 计算宽度缩放比。
     */
    public static float getWidthScale() {
        // Float division, so a zero design width gives Infinity or NaN rather than throwing.
        return AutoLayoutConfig.getInstance().getScreenWidth() * 1.0f / AutoLayoutConfig.getInstance().getDesignWidth();
    }

    public static int scaleWidth(int size) {
        int currentWidth = AutoLayoutConfig.getInstance().getScreenWidth();
        // Truncates toward zero. Example: design 720, screen 1080, size 90 gives 0.125 * 1080 =
        // 135.
        return (int) (size * 1.0f / AutoLayoutConfig.getInstance().getDesignWidth() * currentWidth);
    }

    /**
     * 计算宽度，返回宽度向上取整数。
     */
    public static int scaleWidthCeil(int size) {
        int currentWidth = AutoLayoutConfig.getInstance().getScreenWidth();
        int baseWidth = AutoLayoutConfig.getInstance().getDesignWidth();
        // size * screen width is int arithmetic, so very large sizes wrap. Example: size 1, screen
        // 1080, design 720 gives 1080 % 720 = 360, so it returns 1 + 1 = 2, whereas size 100
        // divides exactly to 150.
        int divisor = size * currentWidth;
        if (divisor % baseWidth == 0) {
            return divisor / baseWidth;
        }else {
            return divisor / baseWidth + 1;
        }
    }

    /**
     * Does nothing when getAttrFromView returns null; otherwise the returned info writes its
     * values straight onto v.
     */
    public static void applyDimension(View v, int dimenType, int index) {
        AutoLayoutInfo autoLayoutInfo = AutoLayoutInfo.getAttrFromView(v, dimenType, index);
        if (autoLayoutInfo != null) {
            autoLayoutInfo.fillAttrs(v);
        }
    }

    public static int scaleHeightCeil(int size) {
        int currentHeight = AutoLayoutConfig.getInstance().getScreenHeight();
        int baseHeight = AutoLayoutConfig.getInstance().getDesignHeight();
        int divisor = size * currentHeight;
        // Same rounding up as scaleWidthCeil. Example: screen 1920, design 1280: size 2 gives
        // exactly 3, and size 1 gives 1 + 1 = 2.
        if (divisor % baseHeight == 0) {
            return divisor / baseHeight;
        } else {
            return divisor / baseHeight + 1;
        }
    }

    public static void applyAttrAt(View v, int index) {
        applyDimension(v, 16, index);
    }

    /**
     * 计算高度比例。
     *
     */
    public static float getHeightScale() {
        return AutoLayoutConfig.getInstance().getScreenHeight() * 1.0f / AutoLayoutConfig.getInstance().getDesignHeight();
    }

    public static int scaleHeight(int size) {
        int currentHeight = AutoLayoutConfig.getInstance().getScreenHeight();
        // Truncates like scaleWidth; a zero design height throws ArithmeticException in
        // scaleHeightCeil but not here.
        return (int) (size * 1.0f / AutoLayoutConfig.getInstance().getDesignHeight() * currentHeight);
    }
}
