/*
 * Scales a design px value and writes it as a view's top padding only.
 */
package com.dorvabex.autolayout.attr;

import android.view.View;

/**
 * Scales PADDING_TOP of a view.
 */
public class PaddingTopAttr extends AutoAttr {

    public PaddingTopAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * The attribute for a px value scaled by base (AutoAttr.BASE_WIDTH, BASE_HEIGHT or BASE_DEFAULT).
     */
    public static PaddingTopAttr generate(int val, int base) {
        // Example: generate(20, BASE_HEIGHT) builds new PaddingTopAttr(20, 0, Attrs.PADDING_TOP),
        // while generate(20, BASE_DEFAULT) builds one with both base slots 0.
        switch (base) {
            case BASE_WIDTH:
                return new PaddingTopAttr(val, Attrs.PADDING_TOP, 0);
            case BASE_HEIGHT:
                return new PaddingTopAttr(val, 0, Attrs.PADDING_TOP);
            default:
                return new PaddingTopAttr(val, 0, 0);
        }
    }

    @Override
    protected int attrVal() {
        return Attrs.PADDING_TOP;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        // Keeps the current left, right and bottom padding, so the result does not depend on the
        // order in which single-side attributes run.
        view.setPadding(view.getPaddingLeft(), val, view.getPaddingRight(), view.getPaddingBottom());
    }
}
