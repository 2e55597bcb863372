/*
 * Scales a design px value and writes it as a view's left padding, leaving top, right and bottom
 * as they are.
 */
package com.dorvabex.autolayout.attr;

import android.view.View;

/**
 * Scales PADDING_LEFT of a view.
 */
public class PaddingLeftAttr extends AutoAttr {

    public PaddingLeftAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * The attribute for a px value scaled by base (AutoAttr.BASE_WIDTH, BASE_HEIGHT or BASE_DEFAULT).
     */
    public static PaddingLeftAttr generate(int val, int base) {
        switch (base) {
            case BASE_WIDTH:
                return new PaddingLeftAttr(val, Attrs.PADDING_LEFT, 0);
            case BASE_HEIGHT:
                return new PaddingLeftAttr(val, 0, Attrs.PADDING_LEFT);
            default:
                return new PaddingLeftAttr(val, 0, 0);
        }
    }

    @Override
    protected int attrVal() {
        return Attrs.PADDING_LEFT;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        // This keeps whatever the other sides hold when it runs, so it combines with PaddingTop,
        // PaddingRight and PaddingBottom in any order. A PaddingAttr run later overwrites it.
        view.setPadding(val, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }
}
