/*
 * Sets a view's minimum height from a design px value once AutoAttr has scaled it. generate
 * chooses the scaling base, and execute writes the result with setMinimumHeight, which every View
 * accepts.
 */
package com.dorvabex.autolayout.attr;

import android.view.View;

/**
 * Scales MIN_HEIGHT of a view.
 */
public class MinHeightAttr extends AutoAttr {

    public MinHeightAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * The attribute for a px value scaled by base (AutoAttr.BASE_WIDTH, BASE_HEIGHT or BASE_DEFAULT).
     */
    public static MinHeightAttr generate(int val, int base) {
        switch (base) {
            case BASE_WIDTH:
                return new MinHeightAttr(val, Attrs.MIN_HEIGHT, 0);
            case BASE_HEIGHT:
                return new MinHeightAttr(val, 0, Attrs.MIN_HEIGHT);
            default:
                return new MinHeightAttr(val, 0, 0);
        }
    }

    @Override
    protected int attrVal() {
        return Attrs.MIN_HEIGHT;
    }

    @Override
    protected boolean defaultBaseWidth() {
        // Answers false, unlike the width attributes, as do PaddingTop, PaddingBottom and
        // TextSize.
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        view.setMinimumHeight(val);
    }
}
