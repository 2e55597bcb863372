/*
 * Scales a design px value into a view's layout width by writing it into the view's existing
 * LayoutParams.
 */
package com.dorvabex.autolayout.attr;

import android.view.View;
import android.view.ViewGroup;

/**
 * Scales WIDTH of a view.
 */
public class WidthAttr extends AutoAttr {

    public WidthAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * The attribute for a px value scaled by base (AutoAttr.BASE_WIDTH, BASE_HEIGHT or BASE_DEFAULT).
     */
    public static WidthAttr generate(int val, int base) {
        switch (base) {
            case BASE_WIDTH:
                return new WidthAttr(val, Attrs.WIDTH, 0);
            case BASE_HEIGHT:
                return new WidthAttr(val, 0, Attrs.WIDTH);
            default:
                return new WidthAttr(val, 0, 0);
        }
    }

    @Override
    protected int attrVal() {
        return Attrs.WIDTH;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        // The view must already have LayoutParams when this runs.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only the field changes and no layout is requested here, so the new width takes effect at
        // the view's next layout pass.
        lp.width = val;
    }
}
