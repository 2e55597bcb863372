/*
 * Draws a RadioGroup's button children as one joined segmented control. Colors, border width and
 * corner radius start from resource defaults, and XML attributes can override them.
 * refreshChildren applies them once inflation finishes and again whenever the colors change. For
 * each child, styleChild builds a text ColorStateList and a checked/unchecked StateListDrawable
 * whose corner radii come from the inner CornerHelper, which picks a shape by the child's index
 * and the group's orientation. refreshChildren also gives every child except the last a negative
 * margin equal to the border width, so neighbouring borders overlap.
 */
package com.velrania.user.module.reg.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.velrania.user.R;

/**
 * Segmented Group.
 */
public class SegmentedGroup extends RadioGroup {
    /**
     * Used as the checked fill, as the border of both states and as the unchecked text color.
     */
    private int tintColor;
    /**
     * Text color of a checked, unpressed child; opaque white unless set by attribute or setColors.
     */
    private int checkedTextColor = 0xffffffff;

    private Resources resources;
    /**
     * Border width in pixels; refreshChildren also uses it as the overlap between neighbouring
     * children.
     */
    private int strokeWidth;
    private Float cornerRadius;

    /**
     * Built at the end of each constructor from the final cornerRadius and copied into fixed
     * arrays, so the radius cannot change after construction.
     */
    private CornerHelper cornerHelper;

    /**
     * Code-only constructor: every value comes from resources and no attributes are read.
     */
    public SegmentedGroup(Context context) {
        super(context);
        this.resources = getResources();
        this.tintColor = this.resources.getColor(R.color.radio_button_selected_color);
        this.strokeWidth = (int) getResources().getDimension(R.dimen.radio_button_stroke_border);
        this.cornerRadius = getResources().getDimension(R.dimen.radio_button_conner_radius);
        cornerHelper = new CornerHelper(this.cornerRadius);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.resources = getResources();
        this.tintColor = this.resources.getColor(R.color.radio_button_selected_color);
        this.strokeWidth = (int) getResources().getDimension(R.dimen.radio_button_stroke_border);
        this.cornerRadius = getResources().getDimension(R.dimen.radio_button_conner_radius);
        //read attributes
        readAttributes(attrs);
        // Created after readAttributes so that an XML corner radius reaches the helper's radius
        // arrays.
        cornerHelper = new CornerHelper(this.cornerRadius);
    }

    private void readAttributes(AttributeSet attributeSet) {
        // Each getter below falls back to a resource default, so an attribute missing from the XML
        // leaves the constructor's value in place.
        TypedArray attrArray = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.SegmentedGroup, 0, 0);
        try {
            // attribute indices: 0 corner radius, 1 border width, 2 tint color, 3 checked text color
            this.strokeWidth = (int) attrArray.getDimension(1, getResources().getDimension(R.dimen.radio_button_stroke_border));
            this.cornerRadius = attrArray.getDimension(0, getResources().getDimension(R.dimen.radio_button_conner_radius));
            this.tintColor = attrArray.getColor(2, getResources().getColor(R.color.radio_button_selected_color));
            this.checkedTextColor = attrArray.getColor(3, getResources().getColor(android.R.color.white));
        } finally {
            // Recycled in finally so the TypedArray is returned even if a lookup throws.
            attrArray.recycle();
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refreshChildren();
    }

    /**
     * Changing a color restyles every child at once, because the text and background state lists
     * are rebuilt from the current fields.
     */
    public void setTintColor(int color) {
        this.tintColor = color;
        refreshChildren();
    }

    public void setColors(int tintColor, int checkedTextColor) {
        this.tintColor = tintColor;
        this.checkedTextColor = checkedTextColor;
        refreshChildren();
    }

    /**
     * Restyles every child. For all but the last child it also replaces the layout params with new
     * ones that keep only width, height and weight, plus a negative trailing margin. Example: with
     * a 2px border in a horizontal group of three, children 0 and 1 get a right margin of -2. Each
     * next child's border is then drawn over the previous one, so the shared edge is 2px wide
     * rather than 4px.
     */
    public void refreshChildren() {
        int length = super.getChildCount();
        for (int x = 0; x < length; x++) {
            View child = getChildAt(x);
            styleChild(child);
            if (x != length - 1) {
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                // LayoutParams here resolves to RadioGroup.LayoutParams, whose three-argument
                // constructor carries the weight.
                params = new LayoutParams(params.width, params.height, params.weight);
                // The overlap goes on the right edge in a horizontal group and on the bottom edge
                // in a vertical one.
                if (getOrientation() == HORIZONTAL) {
                    params.setMargins(0, 0, -this.strokeWidth, 0);
                } else {
                    params.setMargins(0, 0, 0, -this.strokeWidth);
                }
                child.setLayoutParams(params);
            }
        }
    }

    /**
     * Every child is cast to Button and both drawables to GradientDrawable. Children must
     * therefore be Button subclasses (RadioButton is one), and both drawable resources must be
     * shape drawables.
     */
    private void styleChild(View child) {
        final int checkedId = this.cornerHelper.getCheckedResId();
        final int uncheckedId = this.cornerHelper.getUncheckedResId();
        int sdk = Build.VERSION.SDK_INT;

        // States are matched in order and the first match wins. Pressed text is grey 0xff888888
        // whether checked or not; otherwise unchecked text uses the tint color and checked text
        // uses checkedTextColor.
        ColorStateList stateList = new ColorStateList(new int[][]{
                {android.R.attr.state_pressed},
                {-android.R.attr.state_pressed, -android.R.attr.state_checked},
                {-android.R.attr.state_pressed, android.R.attr.state_checked}
        }, new int[]{
                0xff888888, this.tintColor, this.checkedTextColor
        });


        ((Button) child).setTextColor(stateList);


        // mutate() gives each child its own drawable state, so recoloring and reshaping one
        // background leaves the shared resource and the other children unchanged. The checked
        // drawable gets a tint fill and border. The unchecked one gets only a border, so its fill
        // stays as the resource defines it.
        Drawable checkedState = this.resources.getDrawable(checkedId).mutate();
        Drawable unCheckedState = this.resources.getDrawable(uncheckedId).mutate();

        ((GradientDrawable) checkedState).setColor(this.tintColor);
        ((GradientDrawable) checkedState).setStroke(this.strokeWidth, this.tintColor);

        ((GradientDrawable) unCheckedState).setStroke(this.strokeWidth, this.tintColor);

        ((GradientDrawable) checkedState).setCornerRadii(this.cornerHelper.getCornerRadii(child));
        ((GradientDrawable) unCheckedState).setCornerRadii(this.cornerHelper.getCornerRadii(child));

        // 使用 StateListDrawable 设置不同 State 时的外观
        StateListDrawable listDrawable = new StateListDrawable();
        // Both states get the radii for this child's position, so the checked fill has the same
        // outline as the unchecked border.
        listDrawable.addState(new int[] {-android.R.attr.state_checked}, unCheckedState);
        listDrawable.addState(new int[] { android.R.attr.state_checked },   checkedState);
        // 设置背景
        if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
            // setBackground exists from API 16; older versions fall back to the deprecated
            // setBackgroundDrawable.
            child.setBackground(listDrawable);
        } else {
            child.setBackgroundDrawable(listDrawable);
        }
    }

    /**
     * Holds one fixed radii array per segment shape and picks among them by child count and index.
     * getCornerRadii returns one of these shared arrays rather than a copy, so callers should not
     * modify it.
     */
    private class CornerHelper {
        private final int checkedResId;
        private final int uncheckedResId;

        /**
         * A near-zero 0.1dp radius for corners that meet a neighbouring child; it is separate from
         * the group's border width.
         */
        private final float strokeWidth;
        private float[] currentRadii;

        private int childCount;
        private int position;
        private float cornerRadius;

        private final float[] leftRadii;
        private final float[] rightRadii;
        private final float[] middleRadii;
        private final float[] fullRadii;

        //为垂直添加4个圆角
        private final float[] topRadii;
        private final float[] bottomRadii;

        public CornerHelper(float cornerRadius) {
            checkedResId = R.drawable.radio_checked;
            uncheckedResId = R.drawable.radio_unchecked;

            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1f, getResources().getDisplayMetrics());

            // -1 marks that no shape is cached yet, so the first updateRadii call always selects
            // one.
            childCount = -1;
            position = -1;

            this.cornerRadius = cornerRadius;

            // GradientDrawable radii run in x,y pairs for top-left, top-right, bottom-right and
            // bottom-left. This array rounds the two left corners, for the first child of a
            // horizontal group.
            leftRadii = new float[]{
                    this.cornerRadius, this.cornerRadius, strokeWidth, strokeWidth, strokeWidth, strokeWidth, this.cornerRadius, this.cornerRadius
            };

            // Rounds the two right corners, for the last child of a horizontal group.
            rightRadii = new float[]{
                    strokeWidth, strokeWidth, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, strokeWidth, strokeWidth
            };

            // Keeps every corner near-square, for any child between the first and the last.
            middleRadii = new float[]{
                    strokeWidth, strokeWidth, strokeWidth, strokeWidth, strokeWidth, strokeWidth, strokeWidth, strokeWidth
            };

            // Rounds every corner, for a group with a single child.
            fullRadii = new float[]{
                    this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius
            };

            topRadii = new float[]{
                    this.cornerRadius, this.cornerRadius,//左上角x轴y轴半径
                    this.cornerRadius, this.cornerRadius,//右上角x轴y轴半径
                    strokeWidth, strokeWidth,//右下角x轴y轴半径
                    strokeWidth, strokeWidth//左下角x轴y轴半径
            };
            // Rounds the two bottom corners, for the last child of a vertical group.
            bottomRadii = new float[]{
                    strokeWidth, strokeWidth, strokeWidth, strokeWidth, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius
            };
        }

        private int countChildren() {
            return SegmentedGroup.this.getChildCount();
        }

        private int indexOfView(View child) {
            return SegmentedGroup.this.indexOfChild(child);
        }

        /**
         * Does nothing when the count and index match the previous call. Otherwise, for example,
         * four children in a horizontal group map index 0 to leftRadii, index 3 to rightRadii and
         * indexes 1 and 2 to middleRadii; a lone child gets fullRadii.
         */
        private void updateRadii(int childCount, int position) {
            if (this.childCount == childCount && this.position == position) {
                return;
            }

            this.childCount = childCount;
            this.position = position;

            if (this.childCount == 1) {
                this.currentRadii = fullRadii;
            } else {
                if (this.position == 0) {
                    //使用水平还垂直
                    this.currentRadii = getOrientation() == HORIZONTAL ? leftRadii : topRadii;
                } else {
                    if (this.position == this.childCount - 1) {
                        this.currentRadii = getOrientation() == HORIZONTAL ? rightRadii : bottomRadii;
                    } else {
                        this.currentRadii = middleRadii;
                    }
                }
            }
        }

        public int getCheckedResId() {
            return checkedResId;
        }

        public int getUncheckedResId() {
            return uncheckedResId;
        }

        /**
         * Reads the child's index on each call, so the shape matches where the child sits when
         * styleChild runs.
         */
        public float[] getCornerRadii(View child) {
            updateRadii(countChildren(), indexOfView(child));
            return currentRadii;
        }
    }

}
