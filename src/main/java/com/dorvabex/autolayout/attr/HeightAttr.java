/*
 * Height scaler writing into layout params; generate puts the HEIGHT flag in the width or height
 * mask by base, and the default scales by height.
 */
package com.dorvabex.autolayout.attr;

import android.view.View;
import android.view.ViewGroup;

/**
 * Scales HEIGHT of a view.
 */
public class HeightAttr extends AutoAttr {

    public HeightAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * The attribute for a px value scaled by base (AutoAttr.BASE_WIDTH, BASE_HEIGHT or BASE_DEFAULT).
     */
    public static HeightAttr generate(int val, int base) {
        switch (base) {
            case BASE_WIDTH:
                return new HeightAttr(val, Attrs.HEIGHT, 0);
            case BASE_HEIGHT:
                return new HeightAttr(val, 0, Attrs.HEIGHT);
            // Any base other than the two named ones, BASE_DEFAULT included, gives zero masks and
            // so the default.
            default:
                return new HeightAttr(val, 0, 0);
        }
    }

    @Override
    protected int attrVal() {
        return Attrs.HEIGHT;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Changes the params object in place; the view needs params, which getAttrFromView checks
        // before building one.
        lp.height = val;
    }
}
