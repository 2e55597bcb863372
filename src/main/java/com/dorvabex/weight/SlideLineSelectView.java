/*
 * Draws a horizontal line with evenly spaced small circles, a larger circle marking the selected
 * one and a label under each, and lets the user change the selection. onSizeChanged turns the view
 * width into circle centres and a spacing, which onDraw, the touch handler and the select methods
 * use to move currentX, the big circle's x. position holds the selected index and the listener
 * hears each change. Dragging the big circle follows the finger and settles it on the nearest
 * circle on release, while a tap within 20px of another circle jumps there. setString must be
 * called before the first draw, and onMeasure casts the context to an Activity.
 */
package com.dorvabex.weight;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.dorvabex.R;

public class SlideLineSelectView extends View {

    private float padding;
    private OnSelectListener listener;
    private TextPaint textPaint;
    private Paint linePaint;
    private Paint smallCirclePaint;
    private Paint bigCirclePaint;
    private float viewHeight;
    private float viewWidth;
    private float spacing;//分平均分割点

    private int lineColor;
    private int lineWidth;
    private int smallCircleColor;
    private int smallCircleRadius;
    private int bigCircleColor;
    private float bigCircleRadius;
    private float textSize;
    private int textColor;
    private int textSelectColor;

    /**
     * Number of small circles; must equal the length of the label array passed to setString.
     */
    private int circleCount;

    private float startX;
    private float currentX;
    /**
     * x of each small circle's centre, filled by onSizeChanged.
     */
    private float[] circleCenters;

    // 记录那个点被选择
    private int position;

    private String[] texts;
    private float textWidth;

    private Context context;

    private ValueAnimator animator;
    private float downX;
    /**
     * True when the last DOWN landed on the big circle; it decides whether MOVE drags and how UP
     * settles.
     */
    private boolean pressed;

    public SlideLineSelectView(Context context) {
        this(context, null);
    }

    public SlideLineSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideSelectView);

        lineColor = a.getColor(R.styleable.SlideSelectView_lineColor, 0xff717171); // 直线的颜色
        lineWidth = a.getInt(R.styleable.SlideSelectView_lineStrokeWidth, 10); // 直线的宽度
        smallCircleColor = a.getColor(R.styleable.SlideSelectView_smallCircleColor, 0xff717171);  // 小圆圈的颜色
        smallCircleRadius = a.getInt(R.styleable.SlideSelectView_smallCircleRadius, 15);//小圆圈的半径
        bigCircleColor = a.getColor(R.styleable.SlideSelectView_bigCircleColor, 0xffeb535e);  // 大圆圈颜色
        bigCircleRadius = a.getInt(R.styleable.SlideSelectView_bigCircleRadius, 30);  // 大圆圈半径
        circleCount = a.getInt(R.styleable.SlideSelectView_circleCount, 5);  // 小圆圈数量
        textSize = a.getDimension(R.styleable.SlideSelectView_textSize, 25); // 文字大小
        textColor = a.getColor(R.styleable.SlideSelectView_textColor, 0xff717171);
        textSelectColor = a.getColor(R.styleable.SlideSelectView_textSelectColor, 0xffeb535e);

        a.recycle();

        // The line's ends are inset by the sum of both radii, so the big circle still fits when it
        // sits on the first or last small circle.
        padding = smallCircleRadius + bigCircleRadius;

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAntiAlias(true);

        smallCirclePaint = new Paint();
        smallCirclePaint.setStyle(Paint.Style.FILL);
        smallCirclePaint.setColor(smallCircleColor);
        smallCirclePaint.setAntiAlias(true);

        bigCirclePaint = new Paint();
        bigCirclePaint.setStyle(Paint.Style.FILL);
        bigCirclePaint.setColor(bigCircleColor);
        bigCirclePaint.setAntiAlias(true);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        // Starts on the middle circle: 5 circles give position 2.
        position = circleCount/2;
    }

    public interface OnSelectListener {
        void onPositionSelected(int position);
    }

    /**
     * Steps one circle left without animation and reports the new position; at the first circle
     * nothing happens.
     */
    public void selectPrevious() {
        if (position > 0) {
            position--;
            currentX = currentX - spacing;
            startX = currentX;
            invalidate();
            if (listener != null) listener.onPositionSelected(position);
        }
    }

    public void selectNext() {

        // The upper bound comes from the labels, so setString must have been called.
        if (position < texts.length - 1) {
            position++;
            currentX = currentX + spacing;
            startX = currentX;
            invalidate();

            if (listener != null) listener.onPositionSelected(position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line runs between the outermost circle centres at half the view height.
        canvas.drawLine(padding, viewHeight/2, viewWidth - padding, viewHeight/2, linePaint);

        for (int i = 0; i < circleCount; ++i) {
            canvas.drawCircle(circleCenters[i], viewHeight/2, smallCircleRadius, smallCirclePaint);
        }
        canvas.drawCircle(currentX, viewHeight/2, bigCircleRadius, bigCirclePaint);

        // Labels are centred under their circle. The baseline is two big radii plus one small
        // radius below the line: with the default radii and height 180 that is 90 + 60 + 15 = 165.
        // The selected label uses textSelectColor.
        for (int i = 0, length = texts.length; i < length; ++i) {
            textWidth = textPaint.measureText(texts[i]);
            if (i == position) {
                textPaint.setColor(textSelectColor);
            } else {
                textPaint.setColor(textColor);
            }

            /*** 文字横向中间代表小球(还是position代表的小球)***/
            canvas.drawText(texts[i], circleCenters[i] - textWidth/2, (viewHeight/2) + bigCircleRadius*2 + smallCircleRadius, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Casting the context means the view must be created from an Activity; the screen width is
        // the fallback width.
        int[] res = getScreenSize((Activity)context);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An EXACTLY width is kept, an AT_MOST width is capped at the screen width, and an
        // unspecified width becomes the screen width.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) width = Math.min(width, res[0]);
            else width = res[0];
        }

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            // Height follows the same rule with 6 big radii as the wanted size, 180px for the
            // default radius of 30.
            if (heightMode == MeasureSpec.AT_MOST) height = Math.min(height, (int)(6 * bigCircleRadius));
            else height = (int) (6 * bigCircleRadius);
        }
        setMeasuredDimension(width, height);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;

        circleCenters = new float[circleCount];
        // Gap between neighbouring centres. Example: width 1000, padding 45 and 5 circles give 910
        // / 4 = 227.5, so centres at 45, 272.5, 500, 727.5 and 955.
        spacing = (viewWidth - padding * 2)/(circleCount-1);
        for (int i = 0; i < circleCount; ++i){
            circleCenters[i] = i * spacing + padding;
        }
        // Recomputed from position on every size change, so a position set before layout still
        // lands on the right circle.
        currentX = circleCenters[position];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Only horizontal distance is checked: any DOWN within one big radius of the big
                // circle's x starts a drag.
                if (Math.abs(downX - currentX) <= bigCircleRadius) {
                    pressed = true;
                } else {
                    pressed = false;
                }
                break;
            //目的：抬起时，位置不落在任何大、小球上时，需要继续移动到点球位置
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    // Offset of the big circle from the centre of the circle chosen during MOVE.
                    float delta = currentX - padding - position*spacing;
                    // Past the first or last circle the big circle is put back on it at once
                    // instead of animated.
                    if ( (position == 0 && delta < 0.0f) || (position == texts.length-1 && delta > 0.0f) ) {
                        currentX = position * spacing + padding; //更新currentX
                        invalidate(); //无论如何需要绘制一下
                        if (listener != null) listener.onPositionSelected(position);
                        return true;
                    }
                    startX = currentX;
                    // Animates a value ending at delta, so currentX = startX - value ends on the
                    // chosen circle's centre after an accelerating 100ms slide.
                    animator = ValueAnimator.ofFloat(delta);
                    animator.setInterpolator(new AccelerateInterpolator());
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float)animation.getAnimatedValue();
                            currentX = startX - value;
                            invalidate();
                        }
                    });
                    animator.setDuration(100);
                    animator.start();
                    // The listener is told at once, before the slide has finished.
                    if (listener != null) listener.onPositionSelected(position);
                } else { // 要把滑条移动到点球上(/不仅没按在小球or大球上，也没动过大球)
                    // A tap snaps only when it lands within 20px of some circle centre. delta is
                    // the tap's offset from the selected circle and the Java remainder keeps
                    // delta's sign, so a remainder near 0 or near plus or minus spacing both
                    // count.
                    float snap = 20;
                    float delta = event.getX() - padding - position*spacing;
                    float remainDelta = delta%spacing;
                    boolean snapEnabled = (Math.abs(remainDelta) < snap || spacing - Math.abs(remainDelta) < snap);
                    if (snapEnabled) {
                        // Whole spacings toward the tap, truncated toward zero, plus one more when
                        // the tap is near the next circle. Example: spacing 227.5, selected centre
                        // 500, tap at 720 gives delta 220, which is 7.5 short of a spacing, so the
                        // multiplier becomes 1 and position advances by one. A tap at 460 leaves
                        // remainder -40 and is ignored.
                        int lastMultiplier = (int)(delta/spacing); //还剩下几个spacing的距离
                        if (remainDelta > 0 && remainDelta > snap) {
                            lastMultiplier++;
                        } else if (remainDelta < 0 && Math.abs(remainDelta) > snap) {
                            lastMultiplier--;
                        }

                        delta = lastMultiplier * spacing;
                        position += lastMultiplier;
                        startX = currentX;
                        // The jump is immediate, with no animation.
                        currentX = startX + delta;

                        invalidate();
                        if (listener != null) listener.onPositionSelected(position);
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // The drag stops following the finger beyond the line's ends.
                if (pressed && event.getX() >= padding && event.getX() <= viewWidth - padding) {
                    currentX = event.getX();
                    // Rounds the offset to the nearest circle by counting half-spacings. With
                    // spacing 227.5, an offset of 300 is 2 half-spacings, so (2 + 1) / 2 = 1; an
                    // offset of 350 is 3, giving 2.
                    position = ((int)((currentX - padding)/(spacing/2)) + 1)/2;//随动进行中
                    invalidate();
                }
                break;
        }
        return true;
    }

    /**
     * Moves the big circle without animation and without notifying the listener; position is not
     * range-checked. Before layout spacing is still 0, and onSizeChanged places the circle later.
     */
    public void setCurrentPosition(int position) {
        this.position = position;
        currentX = position*spacing + padding;
        startX = currentX;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setString(String[] strs) {
        texts = strs;
        // This textWidth is overwritten for each label in onDraw. An empty array makes texts[0]
        // throw before the count check.
        textWidth = textPaint.measureText(texts[0]);

        if (circleCount != texts.length) {
            throw new IllegalArgumentException("the count of small circle must be equal to the text array length !");
        }
    }

    /**
     * Pixel width and height of the activity's default display.
     */
    private static int[] getScreenSize(Activity activity) {
        final DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new int[] {dm.widthPixels, dm.heightPixels};
    }
}
