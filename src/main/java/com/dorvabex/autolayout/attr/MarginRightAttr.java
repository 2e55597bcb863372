/*
 * Scaler for the right margin alone, scaling by width when no base is given, like the left margin;
 * the other sides keep their values.
 */
package com.dorvabex.autolayout.attr;

import android.view.View;
import android.view.ViewGroup;

/**
 * Scales MARGIN_RIGHT of a view.
 */
public class MarginRightAttr extends AutoAttr {

    public MarginRightAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * The attribute for a px value scaled by base (AutoAttr.BASE_WIDTH, BASE_HEIGHT or BASE_DEFAULT).
     */
    public static MarginRightAttr generate(int val, int base) {
        switch (base) {
            case BASE_WIDTH:
                // BASE_WIDTH and the default both end in width scaling; only BASE_HEIGHT switches
                // to height.
                return new MarginRightAttr(val, Attrs.MARGIN_RIGHT, 0);
            case BASE_HEIGHT:
                return new MarginRightAttr(val, 0, Attrs.MARGIN_RIGHT);
            default:
                return new MarginRightAttr(val, 0, 0);
        }
    }

    @Override
    protected int attrVal() {
        return Attrs.MARGIN_RIGHT;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        // A parent whose params carry no margins leaves the view untouched.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.rightMargin = val;
    }
}
