/*
 * Scaler for the top margin alone, scaling by height when no base is given, like the bottom
 * margin.
 */
package com.dorvabex.autolayout.attr;

import android.view.View;
import android.view.ViewGroup;

/**
 * Scales MARGIN_TOP of a view.
 */
public class MarginTopAttr extends AutoAttr {

    public MarginTopAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * The attribute for a px value scaled by base (AutoAttr.BASE_WIDTH, BASE_HEIGHT or BASE_DEFAULT).
     */
    public static MarginTopAttr generate(int val, int base) {
        switch (base) {
            case BASE_WIDTH:
                return new MarginTopAttr(val, Attrs.MARGIN_TOP, 0);
            case BASE_HEIGHT:
                // BASE_HEIGHT gives the same height scaling as the default; only BASE_WIDTH
                // switches to width.
                return new MarginTopAttr(val, 0, Attrs.MARGIN_TOP);
            default:
                return new MarginTopAttr(val, 0, 0);
        }
    }

    @Override
    protected int attrVal() {
        return Attrs.MARGIN_TOP;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        // Margins can only be set through MarginLayoutParams; other params leave the view
        // unchanged.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Other sides keep their current values.
        lp.topMargin = val;
    }
}
