/*
 * Scales a design px value and writes it as a view's bottom padding alone, keeping the other three
 * sides.
 */
package com.dorvabex.autolayout.attr;

import android.view.View;

/**
 * Scales PADDING_BOTTOM of a view.
 */
public class PaddingBottomAttr extends AutoAttr {

    public PaddingBottomAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * The attribute for a px value scaled by base (AutoAttr.BASE_WIDTH, BASE_HEIGHT or BASE_DEFAULT).
     */
    public static PaddingBottomAttr generate(int val, int base) {
        switch (base) {
            case BASE_WIDTH:
                return new PaddingBottomAttr(val, Attrs.PADDING_BOTTOM, 0);
            case BASE_HEIGHT:
                return new PaddingBottomAttr(val, 0, Attrs.PADDING_BOTTOM);
            default:
                return new PaddingBottomAttr(val, 0, 0);
        }
    }

    @Override
    protected int attrVal() {
        return Attrs.PADDING_BOTTOM;
    }

    @Override
    protected boolean defaultBaseWidth() {
        // False, as for the other vertical attributes (MinHeight, PaddingTop, TextSize).
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        // The other sides are read back from the view, so left, top and right set by earlier
        // attributes survive. A PaddingAttr executed after this one would replace the bottom
        // again.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), val);
    }
}
