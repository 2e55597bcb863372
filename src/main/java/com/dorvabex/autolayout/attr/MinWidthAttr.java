/*
 * Sets a view's minimum width from a scaled design px value: generate fixes the base, AutoAttr
 * scales the value, and execute writes it.
 */
package com.dorvabex.autolayout.attr;

import android.view.View;

/**
 * Scales MIN_WIDTH of a view.
 */
public class MinWidthAttr extends AutoAttr {

    public MinWidthAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * The attribute for a px value scaled by base (AutoAttr.BASE_WIDTH, BASE_HEIGHT or BASE_DEFAULT).
     */
    public static MinWidthAttr generate(int val, int base) {
        // Only BASE_WIDTH and BASE_HEIGHT mark a base, by passing Attrs.MIN_WIDTH in the matching
        // slot. Every other base value falls to the default case with both slots 0.
        switch (base) {
            case BASE_WIDTH:
                return new MinWidthAttr(val, Attrs.MIN_WIDTH, 0);
            case BASE_HEIGHT:
                return new MinWidthAttr(val, 0, Attrs.MIN_WIDTH);
            default:
                return new MinWidthAttr(val, 0, 0);
        }
    }

    @Override
    protected int attrVal() {
        return Attrs.MIN_WIDTH;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        view.setMinimumWidth(val);
    }
}
