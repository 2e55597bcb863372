/*
 * Scaler that writes one value to all four margins, scaling by width when no base is given.
 */
package com.dorvabex.autolayout.attr;

import android.view.View;
import android.view.ViewGroup;

/**
 * Scales MARGIN of a view.
 */
public class MarginAttr extends AutoAttr {

    public MarginAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * The attribute for a px value scaled by base (AutoAttr.BASE_WIDTH, BASE_HEIGHT or BASE_DEFAULT).
     */
    public static MarginAttr generate(int val, int base) {
        switch (base) {
            case BASE_WIDTH:
                // The MARGIN flag in a mask chooses that dimension; the individual side flags play
                // no part here.
                return new MarginAttr(val, Attrs.MARGIN, 0);
            case BASE_HEIGHT:
                return new MarginAttr(val, 0, Attrs.MARGIN);
            default:
                return new MarginAttr(val, 0, 0);
        }
    }

    @Override
    protected int attrVal() {
        return Attrs.MARGIN;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        // Views whose parent's params lack margins are skipped instead of failing the cast.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The chained assignment sets every side to val, so margins that differed become equal.
        lp.leftMargin = lp.topMargin = lp.rightMargin = lp.bottomMargin = val;
    }
}
