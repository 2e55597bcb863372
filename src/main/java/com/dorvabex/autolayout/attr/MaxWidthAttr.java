/*
 * Turns a design px value into a maximum width on a TextView or ImageView. generate picks the base
 * the value is scaled by, AutoAttr does the scaling, and execute applies the scaled pixels.
 */
package com.dorvabex.autolayout.attr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Scales MAX_WIDTH of a view.
 */
public class MaxWidthAttr extends AutoAttr {

    public MaxWidthAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * The attribute for a px value scaled by base (AutoAttr.BASE_WIDTH, BASE_HEIGHT or BASE_DEFAULT).
     */
    public static MaxWidthAttr generate(int val, int base) {
        // BASE_WIDTH puts this attribute's Attrs flag in the baseWidth slot and BASE_HEIGHT puts
        // it in baseHeight. Any other base, BASE_DEFAULT included, leaves both slots 0.
        switch (base) {
            case BASE_WIDTH:
                return new MaxWidthAttr(val, Attrs.MAX_WIDTH, 0);
            case BASE_HEIGHT:
                return new MaxWidthAttr(val, 0, Attrs.MAX_WIDTH);
            default:
                return new MaxWidthAttr(val, 0, 0);
        }
    }

    @Override
    protected int attrVal() {
        return Attrs.MAX_WIDTH;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        // TextView and ImageView each have their own setMaxWidth taking pixels, and View itself
        // has none, so every other kind of view is left unchanged.
        if (view instanceof TextView) {
            ((TextView) view).setMaxWidth(val);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setMaxWidth(val);
        }
    }
}
