/*
 * Scaler for the bottom margin alone, by height when no base is given; the other sides stay as
 * they are.
 */
package com.dorvabex.autolayout.attr;

import android.view.View;
import android.view.ViewGroup;

/**
 * Scales MARGIN_BOTTOM of a view.
 */
public class MarginBottomAttr extends AutoAttr {

    public MarginBottomAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * The attribute for a px value scaled by base (AutoAttr.BASE_WIDTH, BASE_HEIGHT or BASE_DEFAULT).
     */
    public static MarginBottomAttr generate(int val, int base) {
        switch (base) {
            case BASE_WIDTH:
                // BASE_WIDTH puts MARGIN_BOTTOM in the width mask, so apply scales by width
                // despite the height default.
                return new MarginBottomAttr(val, Attrs.MARGIN_BOTTOM, 0);
            case BASE_HEIGHT:
                return new MarginBottomAttr(val, 0, Attrs.MARGIN_BOTTOM);
            default:
                return new MarginBottomAttr(val, 0, 0);
        }
    }

    @Override
    protected int attrVal() {
        return Attrs.MARGIN_BOTTOM;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        // Params without margins, as from a plain ViewGroup.LayoutParams parent, make this a no-op
        // rather than a ClassCastException.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.bottomMargin = val;
    }
}
