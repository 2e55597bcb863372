/*
 * A horizontal row of star images that shows a rating as full, half and empty stars and, when
 * clickable, lets a tap change it. The constructor reads spacing, size, count, step mode and the
 * three drawables from styled attributes, then rebuildStars wraps each star in its own padded
 * LinearLayout, attaches click handling and applies the stored rating through setStar. setStar
 * keeps the value, notifies listeners and repaints every star.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvabex.R;
import com.dorvabex.autolayout.helper.AutoLayoutUtils;
import com.dorvabex.base.check.Checkable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyRatingBar extends LinearLayout implements Checkable {

    /**
     * Attribute value 0 means half steps and 1 whole steps; fromStep throws
     * IllegalArgumentException for anything else.
     */
    public enum StepSize{
        Half(0), Full(1);

        int step;
        StepSize(int step) {
            this.step = step;
        }
        public static StepSize fromStep(int step) {
            for(StepSize format: StepSize.values()) {
                if(format.step == step)
                    return format;
            }
            throw new IllegalArgumentException();
        }
    }

    /**
     * Listeners are added, never replaced, so registering the same one twice makes it get each
     * change twice.
     */
    private List<RatingChangeListener> listeners = new ArrayList<>();
    private float paddingLeft, paddingRight, paddingTop, paddingBottom;
    private float starPadding;
    private float starStep;
    private StepSize stepSize;
    private int starCount, starWidth, starHeight;
    private Drawable starEmptyDrawable, starHalfDrawable, starFillDrawable;
    private boolean clickable;

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyRatingBar);
        paddingLeft = ta.getDimension(R.styleable.MyRatingBar_clickPaddingLeft, 0);
        paddingRight = ta.getDimension(R.styleable.MyRatingBar_clickPaddingRight, 0);
        paddingTop = ta.getDimension(R.styleable.MyRatingBar_clickPaddingTop, 0);
        paddingBottom = ta.getDimension(R.styleable.MyRatingBar_clickPaddingBottom, 0);
        // Used as the right margin between neighbouring stars; it defaults to 10 when the
        // attribute is absent.
        starPadding = ta.getDimension(R.styleable.MyRatingBar_starPadding, 10);

        // The initial rating; with the default 0 every star starts empty.
        starStep = ta.getFloat(R.styleable.MyRatingBar_starStep, 0);
        stepSize = StepSize.fromStep(ta.getInt(R.styleable.MyRatingBar_stepSize, 1));

        starCount = ta.getInteger(R.styleable.MyRatingBar_starCount, 5);
        // The default -1 equals LayoutParams.MATCH_PARENT when used as the star's width or height.
        starHeight = ta.getInteger(R.styleable.MyRatingBar_autoMinHeight, -1);
        starWidth = ta.getInteger(R.styleable.MyRatingBar_autoMinWeight, -1);

        starEmptyDrawable = ta.getDrawable(R.styleable.MyRatingBar_starEmpty);
        starFillDrawable = ta.getDrawable(R.styleable.MyRatingBar_starFill);
        starHalfDrawable = ta.getDrawable(R.styleable.MyRatingBar_starHalf);

        clickable = ta.getBoolean(R.styleable.MyRatingBar_clickable, true);

        ta.recycle();

        rebuildStars();
    }

    public float getStarStep() {
        return starStep;
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;

        // Rebuilding recreates every star so click listeners are added or removed, and it
        // reapplies the rating, which notifies listeners again.
        rebuildStars();
    }

    public void setOnRatingChangeListener(RatingChangeListener l) {
        listeners.add(l);
    }

    private ImageView createStar(boolean last) {
        ImageView star = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Math.round(starWidth), Math.round(starHeight));

        // Only stars before the last get a right margin, so spacing sits between stars and not
        // after the row.
        if (!last) {
            params.setMargins(0, 0, Math.round(starPadding), 0);
        }

        star.setLayoutParams(params);
        star.setAdjustViewBounds(true);
        star.setScaleType(ImageView.ScaleType.FIT_XY);
        star.setImageDrawable(starEmptyDrawable);
        star.setMinimumWidth(10);
        star.setMinimumHeight(10);

        AutoLayoutUtils.applyAllDimensions(star);

        return star;
    }

    private void rebuildStars() {
        removeAllViews();

        for (int index = 0; index < starCount; ++index) {
            ImageView star = createStar(index == starCount - 1);

            // The click listener goes on this wrapper, so the click padding widens the tappable
            // area around the image.
            LinearLayout layout = new LinearLayout(getContext());
            layout.addView(star);
            layout.setPadding(Math.round(paddingLeft), Math.round(paddingTop), Math.round(paddingRight), Math.round(paddingBottom));
            if (clickable) {
                layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finds the index of the last non-empty star. BigDecimal over
                        // Float.toString takes the fraction without float error: 2.7 gives 0.7
                        // exactly. A whole value such as 3.0 has no fraction, so the index drops
                        // to 2, the third star; 2.5 keeps 2, the half star; 0 gives -1, so any tap
                        // falls in the first branch.
                        int floor = (int)starStep;
                        float v1 = new BigDecimal(Float.toString(starStep)).subtract(new BigDecimal(Integer.toString(floor))).floatValue();
                        if(v1 == 0.0f) {
                            floor--;
                        }

                        if (indexOfChild(v) > floor) {
                            // choose full
                            setStar(indexOfChild(v) + 1);
                        } else if (indexOfChild(v) == floor) {
                            if (stepSize == StepSize.Full) {
                                return;
                            }
                            // compare star.
                            if (star.getDrawable()
                                    .getCurrent()
                                    .getConstantState()
                                    .equals(starHalfDrawable.getConstantState())) {
                                setStar(indexOfChild(v) + 1);
                            } else {
                                setStar(indexOfChild(v) + 0.5f);
                            }
                        } else {
                            // Tapping any earlier star sets the rating to whole stars up to and
                            // including the tapped one.
                            setStar(indexOfChild(v) + 1f);
                        }
                    }
                });
            } else {
                layout.setOnClickListener(null);
            }

            addView(layout);
        }

        // Applies the stored rating to the freshly created stars.
        setStar(starStep);
    }

    // this value has index and fraction
    public void setStar(float value)  {
        // Listeners get the raw value, such as 2.7, before any rounding, even when it has not
        // changed.
        this.starStep = value;

        for (RatingChangeListener l : listeners) {
            l.onRatingChanged(value);
        }

        int floor = (int)value;
        float v = new BigDecimal(Float.toString(value)).subtract(new BigDecimal(Integer.toString(floor))).floatValue();
        // Fractions above 0.5 round up to a whole star: 2.7 shows three full stars, while 2.3
        // and 2.5 show two full and a half.
        if(v > 0.5) {
            floor++;
            v = 0.0f;
        }

        // After rounding, the first floor stars are filled and the rest are emptied.
        for (int index = 0; index < floor; ++index) {
            LinearLayout container = (LinearLayout)getChildAt(index);
            ImageView star = (ImageView)container.getChildAt(0);
            if(star != null) {
                star.setImageDrawable(starFillDrawable);
            }
        }

        for (int index = floor; index < starCount; ++index) {
            LinearLayout container = (LinearLayout)getChildAt(index);
            ImageView star = (ImageView)container.getChildAt(0);
            if(star != null) {
                star.setImageDrawable(starEmptyDrawable);
            }
        }

        // Only a fraction of at most 0.5 remains here, so the star at floor switches from empty to
        // half: 0.5 leaves no full stars and makes the first one half.
        if (v > 0f) {
            LinearLayout container = (LinearLayout)getChildAt(floor);
            ImageView star = (ImageView)container.getChildAt(0);
            if(star != null) {
                star.setImageDrawable(starHalfDrawable);
            }
        }


    }

    /**
     * These setters do not repaint; a new drawable shows after the next setStar or rebuild, and
     * the half drawable also drives the tap comparison.
     */
    public void setStarEmptyDrawable(Drawable drawable)  {
        this.starEmptyDrawable = drawable;
    }

    public void setStarFillDrawable(Drawable drawable)  {
        this.starFillDrawable = drawable;
    }

    public void setStarHalfDrawable(Drawable drawable)  {
        this.starHalfDrawable = drawable;
    }

    /**
     * The click handler reads this field at tap time, so the change applies to the next tap
     * without a rebuild.
     */
    public void setStepSize(StepSize size) {
        this.stepSize = size;
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    @Override
    public boolean hasRating() {
        // Any rating above zero counts, including a single half star.
        return starStep > 0;
    }

    public interface RatingChangeListener {
        void onRatingChanged(float star);
    }

    /**
     * Only drops the listeners; the stored rating and the shown stars stay as they are.
     */
    public void clearInputs() {
        clearListeners();
    }
}
