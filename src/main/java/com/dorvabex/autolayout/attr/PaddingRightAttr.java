/*
 * Scales a design px value and writes it as a view's right padding, leaving the other sides
 * untouched.
 */
package com.dorvabex.autolayout.attr;

import android.view.View;

/**
 * Scales PADDING_RIGHT of a view.
 */
public class PaddingRightAttr extends AutoAttr {

    public PaddingRightAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * The attribute for a px value scaled by base (AutoAttr.BASE_WIDTH, BASE_HEIGHT or BASE_DEFAULT).
     */
    public static PaddingRightAttr generate(int val, int base) {
        switch (base) {
            case BASE_WIDTH:
                return new PaddingRightAttr(val, Attrs.PADDING_RIGHT, 0);
            case BASE_HEIGHT:
                return new PaddingRightAttr(val, 0, Attrs.PADDING_RIGHT);
            default:
                return new PaddingRightAttr(val, 0, 0);
        }
    }

    @Override
    protected int attrVal() {
        return Attrs.PADDING_RIGHT;
    }

    @Override
    protected boolean defaultBaseWidth() {
        // True, like the other horizontal attributes, in contrast to the top and bottom padding
        // classes.
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        // Left, top and bottom are re-read from the view just before setPadding, so values set
        // earlier on single sides are carried over.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), val, view.getPaddingBottom());
    }
}
