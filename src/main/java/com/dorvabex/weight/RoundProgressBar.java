/*
 * Draws a circular progress view in three layers: a full light ring, a coloured arc that starts at
 * the top and sweeps clockwise by progress/max of 360 degrees, and the whole-number percentage
 * centred inside. Only textSize can come from XML. The ring width is fixed at 4dp, and the colours
 * have defaults, with setCircleProgressColor changing the arc colour.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorvabex.R;

/**
 * A ring progress 0..max with the percentage in its middle.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int circleColor = Color.parseColor("#EEEEEE");
    private int circleProgressColor = Color.parseColor("#FF6A3C");
    private int textColor = Color.parseColor("#333333");
    private float textSize;
    private float roundWidth;
    /**
     * This class never changes max, so the divisions in onDraw never divide by zero.
     */
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 14 * density);
        a.recycle();
        roundWidth = 4 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring fits the shorter side and is centred at (centre, centre), so in a view wider
        // than tall it sits at the left edge. The radius subtracts half the stroke to keep the
        // stroke inside the view: a 100px view at density 2 has an 8px stroke and a radius of 46.
        float centre = Math.min(getWidth(), getHeight()) / 2f;
        float radius = centre - roundWidth / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(circleColor);
        canvas.drawCircle(centre, centre, radius, paint);
        paint.setColor(circleProgressColor);
        oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
        // An angle of -90 starts the arc at twelve o'clock. For example, progress 25 of 100 sweeps
        // 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        // With max at 100 this is progress itself; the cast drops any fraction.
        String text = (int) (100f * progress / max) + "%";
        float textWidth = paint.measureText(text);
        // Adding a third of the text size to the baseline roughly centres the glyphs vertically.
        canvas.drawText(text, centre - textWidth / 2, centre + textSize / 3, paint);
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * progress, kept within 0..max.
     */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        // postInvalidate lets callers on any thread request the redraw.
        postInvalidate();
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
        postInvalidate();
    }
}
