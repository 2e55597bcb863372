/*
 * Scaler for a maximum height, set through TextView or ImageView setters and scaled by height when
 * no base is given.
 */
package com.dorvabex.autolayout.attr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Scales MAX_HEIGHT of a view.
 */
public class MaxHeightAttr extends AutoAttr {

    public MaxHeightAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * The attribute for a px value scaled by base (AutoAttr.BASE_WIDTH, BASE_HEIGHT or BASE_DEFAULT).
     */
    public static MaxHeightAttr generate(int val, int base) {
        switch (base) {
            case BASE_WIDTH:
                return new MaxHeightAttr(val, Attrs.MAX_HEIGHT, 0);
            case BASE_HEIGHT:
                // BASE_HEIGHT matches the default; BASE_WIDTH moves the flag to the width mask.
                return new MaxHeightAttr(val, 0, Attrs.MAX_HEIGHT);
            default:
                return new MaxHeightAttr(val, 0, 0);
        }
    }

    @Override
    protected int attrVal() {
        return Attrs.MAX_HEIGHT;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        // Only these two widget types take the value; any other view is ignored without error.
        // Unlike the layout-param scalers, this goes through a setter on the widget.
        if (view instanceof TextView) {
            ((TextView) view).setMaxHeight(val);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setMaxHeight(val);
        }
    }
}
