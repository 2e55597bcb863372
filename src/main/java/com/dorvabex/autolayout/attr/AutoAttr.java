/*
 * Base of the per-attribute scalers: apply chooses width or height scaling from the two masks,
 * computes the value through AutoLayoutUtils and passes it to the subclass's execute.
 */
package com.dorvabex.autolayout.attr;

import android.view.View;

import com.dorvabex.autolayout.helper.AutoLayoutUtils;

/**
 * One px value of the design, scaled to the screen and set on a view. baseWidth / baseHeight hold
 * the Attrs flags that scale by width / by height; with neither, the attribute's own default is used.
 */
public abstract class AutoAttr {
    /**
     * These base codes are inputs to the subclasses' generate factories, which turn them into the
     * masks; they are not stored.
     */
    public static final int BASE_WIDTH = 1;
    public static final int BASE_HEIGHT = 2;
    public static final int BASE_DEFAULT = 3;

    protected int pxVal;
    protected int baseWidth;
    protected int baseHeight;

    public AutoAttr(int pxVal, int baseWidth, int baseHeight) {
        this.pxVal = pxVal;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
    }

    public void apply(View view) {
        int val;
        // Example: a MarginLeftAttr built with BASE_DEFAULT has both masks 0, so useDefault holds,
        // and its defaultBaseWidth of true picks width scaling.
        if (useDefault()) {
            val = defaultBaseWidth() ? getPercentWidthSize() : getPercentHeightSize();
        } else if (baseWidth()) {
            val = getPercentWidthSize();
        } else {
            // Reached when the flag is only in baseHeight.
            val = getPercentHeightSize();
        }
        if (val > 0) {
            val = Math.max(val, 1);
        }
        execute(view, val);
    }

    protected int getPercentWidthSize() {
        return AutoLayoutUtils.scaleWidthCeil(pxVal);
    }

    protected int getPercentHeightSize() {
        return AutoLayoutUtils.scaleHeightCeil(pxVal);
    }

    protected boolean baseWidth() {
        return (baseWidth & attrVal()) != 0;
    }

    protected boolean useDefault() {
        return (baseHeight & attrVal()) == 0 && (baseWidth & attrVal()) == 0;
    }

    protected abstract int attrVal();

    protected abstract boolean defaultBaseWidth();

    protected abstract void execute(View view, int val);
}
