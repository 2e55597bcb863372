/*
 * Scaler for the left margin alone, by width when no base is given, matching horizontal measures.
 */
package com.dorvabex.autolayout.attr;

import android.view.View;
import android.view.ViewGroup;

/**
 * Scales MARGIN_LEFT of a view.
 */
public class MarginLeftAttr extends AutoAttr {

    public MarginLeftAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * The attribute for a px value scaled by base (AutoAttr.BASE_WIDTH, BASE_HEIGHT or BASE_DEFAULT).
     */
    public static MarginLeftAttr generate(int val, int base) {
        switch (base) {
            case BASE_WIDTH:
                return new MarginLeftAttr(val, Attrs.MARGIN_LEFT, 0);
            case BASE_HEIGHT:
                // BASE_HEIGHT moves MARGIN_LEFT into the height mask, so apply scales it by height
                // instead of the width default.
                return new MarginLeftAttr(val, 0, Attrs.MARGIN_LEFT);
            default:
                return new MarginLeftAttr(val, 0, 0);
        }
    }

    @Override
    protected int attrVal() {
        return Attrs.MARGIN_LEFT;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        // Without MarginLayoutParams the margin cannot be set, so the view is left unchanged.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Only leftMargin changes; the other sides keep their current values.
        lp.leftMargin = val;
    }
}
