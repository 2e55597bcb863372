/*
 * Scales a design px value into a TextView's text size; views that are not TextViews are skipped.
 */
package com.dorvabex.autolayout.attr;

import android.view.View;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Scales TEXTSIZE of a view.
 */
public class TextSizeAttr extends AutoAttr {

    public TextSizeAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * The attribute for a px value scaled by base (AutoAttr.BASE_WIDTH, BASE_HEIGHT or BASE_DEFAULT).
     */
    public static TextSizeAttr generate(int val, int base) {
        switch (base) {
            case BASE_WIDTH:
                return new TextSizeAttr(val, Attrs.TEXTSIZE, 0);
            case BASE_HEIGHT:
                return new TextSizeAttr(val, 0, Attrs.TEXTSIZE);
            default:
                return new TextSizeAttr(val, 0, 0);
        }
    }

    @Override
    protected int attrVal() {
        return Attrs.TEXTSIZE;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        // For a TextView, font padding is turned off so the extra space above and below the glyphs
        // does not add to the scaled size. The size is set with COMPLEX_UNIT_PX because val is
        // already in pixels; the default unit, sp, would scale it a second time by the font scale.
        if (!(view instanceof TextView)) {
            return;
        }
        ((TextView) view).setIncludeFontPadding(false);
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, val);
    }
}
