/*
 * Replaces CompoundButton's own drawing with a track and thumb painted in onDraw, where
 * thumbPosition (0 at left, 1 at right) places the thumb. setChecked animates that position over
 * 150 ms when the state really changes, or jumps to it while the view is detached. The listener is
 * also kept in a field so that setCheckedNoEvent can remove it for a single setChecked call and
 * then put it back.
 */
package com.dorvabex.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

/**
 * An on/off switch: a rounded track (its colour set by the screen, setBackColorRes) with a white
 * thumb that slides to the right when checked. A tap toggles it.
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int backColor = Color.parseColor("#999999");
    /**
     * The fraction of the thumb's travel, moving between the 0 and 1 targets that setChecked sets.
     */
    private float thumbPosition;
    private ValueAnimator animator;
    /**
     * A copy of the listener given to the superclass; setCheckedNoEvent needs it to restore the
     * listener.
     */
    private OnCheckedChangeListener checkedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Removing the default button drawable and background leaves onDraw as the only thing
        // painted.
        setButtonDrawable(null);
        setBackground(null);
        // Puts the thumb where the checked state the constructor ended with says, without
        // animating.
        thumbPosition = isChecked() ? 1f : 0f;
    }

    public void setBackColorRes(int colorRes) {
        backColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * Sets the state without telling the listener.
     */
    public void setCheckedNoEvent(boolean checked) {
        // The listener is cleared on the superclass only, so the field survives and is reinstated
        // after the change.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void setChecked(boolean checked) {
        // Computed before super changes the state, so setting the same value again starts no
        // animation.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed) {
            animateThumb(checked ? 1f : 0f);
        }
    }

    private void animateThumb(float target) {
        // Cancelling a running animation lets a quick second toggle start from wherever the thumb
        // is now.
        if (animator != null) {
            animator.cancel();
        }
        // A detached view does not draw, so the thumb jumps straight to its target.
        if (!isAttachedToWindow()) {
            thumbPosition = target;
            invalidate();
            return;
        }
        // Animates from the current position, so a reversal at 0.4 runs from 0.4 back to its
        // target over the full 150 ms.
        animator = ValueAnimator.ofFloat(thumbPosition, target);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbPosition = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 52 by 30 dp. resolveSize lets an exact size, or a smaller at-most size, from
        // the parent win.
        int width = resolveSize((int) (52 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = height / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backColor);
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The thumb is inset by a tenth of the height. For example, a height of 60 gives a track
        // radius of 30 and a thumb radius of 24.
        float inset = height * 0.1f;
        float thumbRadius = radius - inset;
        // The thumb centre travels from one radius in from the left to one radius in from the
        // right. With width 104, height 60 and no padding, it sits at 30 when off and 74 when on.
        float cx = left + radius + (width - 2 * radius) * thumbPosition;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }
}
