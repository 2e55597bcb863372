/*
 * Applies one scaled design px value as the padding of all four sides of a view. It uses the same
 * generate, AutoAttr scaling and execute path as the other attributes.
 */
package com.dorvabex.autolayout.attr;

import android.view.View;

/**
 * Scales PADDING of a view.
 */
public class PaddingAttr extends AutoAttr {

    public PaddingAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * The attribute for a px value scaled by base (AutoAttr.BASE_WIDTH, BASE_HEIGHT or BASE_DEFAULT).
     */
    public static PaddingAttr generate(int val, int base) {
        switch (base) {
            case BASE_WIDTH:
                return new PaddingAttr(val, Attrs.PADDING, 0);
            case BASE_HEIGHT:
                return new PaddingAttr(val, 0, Attrs.PADDING);
            default:
                return new PaddingAttr(val, 0, 0);
        }
    }

    @Override
    protected int attrVal() {
        return Attrs.PADDING;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        // Overwrites every side, so any single-side padding applied earlier to the same view is
        // lost.
        view.setPadding(val, val, val, val);
    }
}
