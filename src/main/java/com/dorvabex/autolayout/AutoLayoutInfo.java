/*
 * Collects AutoAttr scalers for one view and applies them in insertion order. getAttrFromView
 * reads the view's current px values from its layout params, padding, minimum sizes and, for
 * TextViews, max sizes and text size, keeping only the kinds whose Attrs flag is set in attrs;
 * fillAttrs then writes each scaled value back onto a view.
 */
package com.dorvabex.autolayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvabex.autolayout.attr.Attrs;
import com.dorvabex.autolayout.attr.AutoAttr;
import com.dorvabex.autolayout.attr.HeightAttr;
import com.dorvabex.autolayout.attr.MarginBottomAttr;
import com.dorvabex.autolayout.attr.MarginLeftAttr;
import com.dorvabex.autolayout.attr.MarginRightAttr;
import com.dorvabex.autolayout.attr.MarginTopAttr;
import com.dorvabex.autolayout.attr.MaxHeightAttr;
import com.dorvabex.autolayout.attr.MaxWidthAttr;
import com.dorvabex.autolayout.attr.MinHeightAttr;
import com.dorvabex.autolayout.attr.MinWidthAttr;
import com.dorvabex.autolayout.attr.PaddingBottomAttr;
import com.dorvabex.autolayout.attr.PaddingLeftAttr;
import com.dorvabex.autolayout.attr.PaddingRightAttr;
import com.dorvabex.autolayout.attr.PaddingTopAttr;
import com.dorvabex.autolayout.attr.TextSizeAttr;
import com.dorvabex.autolayout.attr.WidthAttr;

import java.util.ArrayList;
import java.util.List;

/**
 * The px attributes of one view that are scaled to the screen.
 */
public class AutoLayoutInfo {
    private final List<AutoAttr> autoAttrs = new ArrayList<>();

    public void addAttr(AutoAttr autoAttr) {
        autoAttrs.add(autoAttr);
    }

    public void fillAttrs(View view) {
        for (AutoAttr autoAttr : autoAttrs) {
            autoAttr.apply(view);
        }
    }

    /**
     * The attributes of view named by the Attrs flags in attrs, taken from its current sizes and
     * scaled by base (AutoAttr.BASE_WIDTH, BASE_HEIGHT or BASE_DEFAULT); null without layout params.
     */
    public static AutoLayoutInfo getAttrFromView(View view, int attrs, int base) {
        // A view not yet given layout params has nothing to read, so callers get null and must
        // check for it.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return null;
        }
        AutoLayoutInfo info = new AutoLayoutInfo();
        // Example: attrs = WIDTH | PADDING = 9 with width 200 yields a width attribute and four
        // padding ones; width -1 (match_parent) or -2 (wrap_content) is skipped, so only explicit
        // px sizes scale.
        if ((attrs & Attrs.WIDTH) != 0 && params.width > 0) {
            info.addAttr(WidthAttr.generate(params.width, base));
        }
        if ((attrs & Attrs.HEIGHT) != 0 && params.height > 0) {
            info.addAttr(HeightAttr.generate(params.height, base));
        }
        // Only the combined MARGIN flag is tested, and it adds all four sides, zeros included; the
        // per-side flags MARGIN_LEFT to MARGIN_BOTTOM are not read here, nor PADDING_LEFT to
        // PADDING_BOTTOM below.
        if (params instanceof ViewGroup.MarginLayoutParams && (attrs & Attrs.MARGIN) != 0) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) params;
            // With BASE_DEFAULT the sides scale differently: left and right by width, top and
            // bottom by height, per each class's defaultBaseWidth.
            info.addAttr(MarginLeftAttr.generate(lp.leftMargin, base));
            info.addAttr(MarginTopAttr.generate(lp.topMargin, base));
            info.addAttr(MarginRightAttr.generate(lp.rightMargin, base));
            info.addAttr(MarginBottomAttr.generate(lp.bottomMargin, base));
        }
        if ((attrs & Attrs.PADDING) != 0) {
            info.addAttr(PaddingLeftAttr.generate(view.getPaddingLeft(), base));
            info.addAttr(PaddingTopAttr.generate(view.getPaddingTop(), base));
            info.addAttr(PaddingRightAttr.generate(view.getPaddingRight(), base));
            info.addAttr(PaddingBottomAttr.generate(view.getPaddingBottom(), base));
        }
        if ((attrs & Attrs.MIN_WIDTH) != 0) {
            info.addAttr(MinWidthAttr.generate(view.getMinimumWidth(), base));
        }
        if ((attrs & Attrs.MIN_HEIGHT) != 0) {
            info.addAttr(MinHeightAttr.generate(view.getMinimumHeight(), base));
        }
        // Max sizes and text size are read only from TextViews, though MaxHeightAttr can also set
        // an ImageView.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if ((attrs & Attrs.MAX_WIDTH) != 0) {
                info.addAttr(MaxWidthAttr.generate(textView.getMaxWidth(), base));
            }
            if ((attrs & Attrs.MAX_HEIGHT) != 0) {
                info.addAttr(MaxHeightAttr.generate(textView.getMaxHeight(), base));
            }
            if ((attrs & Attrs.TEXTSIZE) != 0) {
                // getTextSize is a float in px; the cast truncates, so 15.75 becomes 15.
                info.addAttr(TextSizeAttr.generate((int) textView.getTextSize(), base));
            }
        }
        return info;
    }
}
