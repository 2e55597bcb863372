/*
 * Scales child views to the screen from the dimensions declared in layout XML. parseAttributes
 * reads a view's AttributeSet once and turns each pixel-valued size, padding, margin, min/max and
 * textSize attribute into an attr object held in an AutoLayoutInfo. A layout's LayoutParams keep
 * that info by implementing AutoLayoutInfoProvider. A helper bound to the layout then runs
 * applyToChildren, which asks each child's params for its info and fills it onto the child. The
 * static AutoLayoutConfig is set up by the first helper constructed and shared by all later ones.
 */
package com.dorvabex.autolayout.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.dorvabex.R;
import com.dorvabex.autolayout.AutoLayoutInfo;
import com.dorvabex.autolayout.attr.HeightAttr;
import com.dorvabex.autolayout.attr.MarginAttr;
import com.dorvabex.autolayout.attr.MarginBottomAttr;
import com.dorvabex.autolayout.attr.MarginLeftAttr;
import com.dorvabex.autolayout.attr.MarginRightAttr;
import com.dorvabex.autolayout.attr.MarginTopAttr;
import com.dorvabex.autolayout.attr.MaxHeightAttr;
import com.dorvabex.autolayout.attr.MaxWidthAttr;
import com.dorvabex.autolayout.attr.MinHeightAttr;
import com.dorvabex.autolayout.attr.MinWidthAttr;
import com.dorvabex.autolayout.attr.PaddingAttr;
import com.dorvabex.autolayout.attr.PaddingBottomAttr;
import com.dorvabex.autolayout.attr.PaddingLeftAttr;
import com.dorvabex.autolayout.attr.PaddingRightAttr;
import com.dorvabex.autolayout.attr.PaddingTopAttr;
import com.dorvabex.autolayout.attr.TextSizeAttr;
import com.dorvabex.autolayout.attr.WidthAttr;
import com.dorvabex.autolayout.config.AutoLayoutConfig;
import com.dorvabex.utils.DensityUtils;

public class AutoLayoutHelper {

    /**
     * The layout whose direct children applyToChildren walks; fixed at construction.
     */
    private final ViewGroup viewGroup;



    /**
     * Implemented by a layout's LayoutParams so each child can carry the AutoLayoutInfo parsed for
     * it; children whose params don't implement it are never scaled by applyToChildren.
     */
    public interface AutoLayoutInfoProvider {
        AutoLayoutInfo getAutoLayoutInfo();
    }


    /**
     * Shared by every helper: only the first constructor call, while this is still null, runs init
     * with that helper's context, and nothing here resets it afterwards.
     */
    private static AutoLayoutConfig config;

    public AutoLayoutHelper(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        if (config == null) {
            initConfig(viewGroup);
        }
    }

    private void initConfig(ViewGroup viewGroup) {
        config = AutoLayoutConfig.getInstance();
        config.init(viewGroup.getContext());
    }

    /**
     * Runs checkParams on the config singleton before each pass. It then calls fillAttrs on every
     * direct child whose params supply a non-null info; any other child is left as it is.
     */
    public void applyToChildren() {

        AutoLayoutConfig.getInstance().checkParams();

        for (int i = 0, n = viewGroup.getChildCount(); i < n; i++) {
            View view = viewGroup.getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof AutoLayoutInfoProvider) {
                AutoLayoutInfo autoLayoutInfo = ((AutoLayoutInfoProvider) params).getAutoLayoutInfo();
                if (autoLayoutInfo != null) {
                    autoLayoutInfo.fillAttrs(view);
                }
            }
        }
    }

    /**
     * Builds a fresh AutoLayoutInfo from the given AttributeSet and never returns null; with no
     * matching attributes it holds no attrs.
     */
    public static AutoLayoutInfo parseAttributes(Context context, AttributeSet attrs) {
        AutoLayoutInfo autoLayoutInfo = new AutoLayoutInfo();

        TypedArray layoutAttrArray = context.obtainStyledAttributes(attrs, R.styleable.AutoLayout_Layout);
        // Both base values default to 0 when the XML omits them, and they are passed unchanged to
        // every attr built below.
        int baseWidth = layoutAttrArray.getInt(R.styleable.AutoLayout_Layout_layout_auto_basewidth, 0);
        int baseHeight = layoutAttrArray.getInt(R.styleable.AutoLayout_Layout_layout_auto_baseheight, 0);
        layoutAttrArray.recycle();

        // Because the array is obtained against attrIds, getIndex yields positions within attrIds,
        // from 0 to 16. Only attributes actually present in the XML are visited.
        TypedArray a = context.obtainStyledAttributes(attrs, attrIds);
        for (int i = 0, n = a.getIndexCount(); i < n; i++) {
            int attrIndex = a.getIndex(i);
            TypedValue typedValue = a.peekValue(attrIndex);
            int val;
            // Values that DensityUtils.isPxValue rejects add nothing to the info, so other units
            // keep the size the framework gives them.
            if (DensityUtils.isPxValue(typedValue)) {
                //   dimension
                try {
                    val = a.getDimensionPixelOffset(attrIndex, 0);
                } catch (Exception e) {
                    // An attribute that can't be read as a dimension offset is skipped rather than
                    // ending the whole parse.
                    continue;
                }
                // Example: layout_width="100px" sits at position 6 in attrIds, so val is 100 and a
                // WidthAttr(100, baseWidth, baseHeight) is added.
                switch (attrIndex) {
                    case INDEX_TEXT_SIZE:
                        autoLayoutInfo.addAttr(new TextSizeAttr(val, baseWidth, baseHeight));
                        break;
                    case INDEX_PADDING:
                        autoLayoutInfo.addAttr(new PaddingAttr(val, baseWidth, baseHeight));
                        break;
                    case INDEX_PADDING_LEFT:
                        autoLayoutInfo.addAttr(new PaddingLeftAttr(val, baseWidth, baseHeight));
                        break;
                    case INDEX_PADDING_TOP:
                        autoLayoutInfo.addAttr(new PaddingTopAttr(val, baseWidth, baseHeight));
                        break;
                    case INDEX_PADDING_RIGHT:
                        autoLayoutInfo.addAttr(new PaddingRightAttr(val, baseWidth, baseHeight));
                        break;
                    case INDEX_PADDING_BOTTOM:
                        autoLayoutInfo.addAttr(new PaddingBottomAttr(val, baseWidth, baseHeight));
                        break;
                    case INDEX_LAYOUT_WIDTH:
                        autoLayoutInfo.addAttr(new WidthAttr(val, baseWidth, baseHeight));
                        break;
                    case INDEX_LAYOUT_HEIGHT:
                        autoLayoutInfo.addAttr(new HeightAttr(val, baseWidth, baseHeight));
                        break;
                    case INDEX_LAYOUT_MARGIN:
                        autoLayoutInfo.addAttr(new MarginAttr(val, baseWidth, baseHeight));
                        break;
                    case INDEX_LAYOUT_MARGIN_LEFT:
                        autoLayoutInfo.addAttr(new MarginLeftAttr(val, baseWidth, baseHeight));
                        break;
                    case INDEX_LAYOUT_MARGIN_TOP:
                        autoLayoutInfo.addAttr(new MarginTopAttr(val, baseWidth, baseHeight));
                        break;
                    case INDEX_LAYOUT_MARGIN_RIGHT:
                        autoLayoutInfo.addAttr(new MarginRightAttr(val, baseWidth, baseHeight));
                        break;
                    case INDEX_LAYOUT_MARGIN_BOTTOM:
                        autoLayoutInfo.addAttr(new MarginBottomAttr(val, baseWidth, baseHeight));
                        break;
                    case INDEX_MAX_WIDTH:
                        autoLayoutInfo.addAttr(new MaxWidthAttr(val, baseWidth, baseHeight));
                        break;
                    case INDEX_MAX_HEIGHT:
                        autoLayoutInfo.addAttr(new MaxHeightAttr(val, baseWidth, baseHeight));
                        break;
                    case INDEX_MIN_WIDTH:
                        autoLayoutInfo.addAttr(new MinWidthAttr(val, baseWidth, baseHeight));
                        break;
                    case INDEX_MIN_HEIGHT:
                        autoLayoutInfo.addAttr(new MinHeightAttr(val, baseWidth, baseHeight));
                        break;
                }
            }
        }
        // Recycled only after the loop, because every getIndex, peekValue and
        // getDimensionPixelOffset call above reads from it.
        a.recycle();
        return autoLayoutInfo;
    }

    /**
     * These are compile-time constants, which lets them serve as switch case labels. Each must
     * equal the position of its attribute in attrIds, or a value would be built into the wrong
     * attr type.
     */
    private final static int INDEX_TEXT_SIZE = 0,      // android:textSize
            INDEX_PADDING = 1,         //  android:padding
            INDEX_PADDING_LEFT = 2,    //  android:paddingLeft
            INDEX_PADDING_TOP = 3,     //  android:paddingTop
            INDEX_PADDING_RIGHT = 4,   //  android:paddingRight
            INDEX_PADDING_BOTTOM = 5,  //  android:paddingBottom
            INDEX_LAYOUT_WIDTH = 6,    //  android:layout_width
            INDEX_LAYOUT_HEIGHT = 7,   //  android:layout_height
            INDEX_LAYOUT_MARGIN = 8,   //  android:layout_margin
            INDEX_LAYOUT_MARGIN_LEFT = 9,  //  android:layout_marginLeft
            INDEX_LAYOUT_MARGIN_TOP = 10,   //  android:layout_marginTop
            INDEX_LAYOUT_MARGIN_RIGHT = 11,  //  android:layout_marginRight
            INDEX_LAYOUT_MARGIN_BOTTOM = 12,  //  android:layout_marginBottom
            INDEX_MAX_WIDTH = 13,      //  android:maxWidth
            INDEX_MAX_HEIGHT = 14,         //  android:maxHeight
            INDEX_MIN_WIDTH = 15,      //  android:minWidth
            INDEX_MIN_HEIGHT = 16;      //  android:minHeight

    /**
     * Order matters: positions here are what getIndex returns, so adding or moving an entry means
     * updating the matching INDEX constant.
     */
    private final static int[] attrIds;
    static {
        attrIds = new int[] {
                android.R.attr.textSize,  //0
                android.R.attr.padding,  //1
                android.R.attr.paddingLeft, //2
                android.R.attr.paddingTop, //3
                android.R.attr.paddingRight, //4
                android.R.attr.paddingBottom, //5
                android.R.attr.layout_width, //6
                android.R.attr.layout_height, //7
                android.R.attr.layout_margin,  //8
                android.R.attr.layout_marginLeft,  //9
                android.R.attr.layout_marginTop,  //10
                android.R.attr.layout_marginRight,  //11
                android.R.attr.layout_marginBottom,  //12
                android.R.attr.maxWidth,  //13
                android.R.attr.maxHeight,  //14
                android.R.attr.minWidth,  //15
                android.R.attr.minHeight  //16
        };
    }

}
