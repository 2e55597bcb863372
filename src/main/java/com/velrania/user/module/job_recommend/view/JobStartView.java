/*
 * Shows a labeled star rating with its numeric value beside it, set up from XML attributes for the
 * caption, clickability and step size. When the view is not clickable, it takes every touch for
 * itself so the rating bar cannot be changed, and code sets the value through setRating. When it
 * is clickable, changes the user makes on the bar are echoed into the value text.
 */
package com.velrania.user.module.job_recommend.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvabex.weight.MyRatingBar;
import com.velrania.user.R;

import java.math.BigDecimal;

public class JobStartView extends FrameLayout {

    private MyRatingBar ratingBar;
    private TextView ratingText;
    private TextView labelText;

    private String label;
    private boolean clickable;

    public JobStartView(@NonNull Context context) {
        this(context, null);
    }

    public JobStartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobStartView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attribute indices within R.styleable.JobProgressHView
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JobProgressHView);
        // Reads indices 0, 2 and 3 of the JobProgressHView styleable: the caption, the clickable
        // flag (default false) and the step size (default 0).
        label = typedArray.getString(0);
        clickable = typedArray.getBoolean(2, false);
        int stepSize = typedArray.getInt(3, 0);
        typedArray.recycle();
        View view = View.inflate(context, R.layout.view_job_start, null);
        this.addView(view);
        ratingBar = view.findViewById(R.id.ratingBar);
        labelText = view.findViewById(R.id.tv_lab);
        ratingText = view.findViewById(R.id.tv_rating);

        ratingBar.setClickable(clickable);
        labelText.setText(label);
        // A step size of 0 selects half-star steps, and any other value selects whole-star steps.
        if (stepSize == 0) {
            ratingBar.setStepSize(MyRatingBar.StepSize.Half);
        } else {
            ratingBar.setStepSize(MyRatingBar.StepSize.Full);
        }

        ratingBar.setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
                // The value text follows bar changes only in clickable mode. Otherwise only
                // setRating writes it.
                if (clickable)
                    ratingText.setText(String.valueOf(ratingCount));
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true makes this layout take every touch, so the rating bar never receives it
        // and a click reaches this view's own click listener instead.
        if (!clickable) {
            return true;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    public void setLabel(String label) {
        labelText.setText(label);
    }

    public void setRating(float rating) {
        ratingText.setText(String.valueOf(rating));
        int i = (int) rating;
        // The fractional part is computed with BigDecimal built from the decimal strings, which
        // avoids float subtraction error. For 3.7 the fraction is 0.7, so setStar(3.7) is called.
        // For 3.2 it is 0.2, so the bar shows 3 while the text still reads 3.2.
        BigDecimal dd = new BigDecimal(Float.toString(rating)).subtract(new BigDecimal(Integer.toString(i)));
        if (dd.floatValue() < 0.5) {
            ratingBar.setStar(i);
        } else {
            ratingBar.setStar(rating);
        }
    }

    public float getRating() {
        // Reads the value back from the bar's star step rather than from the text, so it can
        // differ from what setRating displayed.
        return ratingBar.getStarStep();
    }
}
