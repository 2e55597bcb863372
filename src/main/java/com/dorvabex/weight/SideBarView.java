/*
 * Draws a vertical strip of index letters near the right edge and lets a finger pick one of them.
 * onMeasure splits the height into equal rows and fixes the letter column. onDraw then paints the
 * unselected letters, a ball that slides in from the right edge, and the selected letter with its
 * first character enlarged inside the ball. Touch handling drives a shared progress value through
 * animateTo, from 0 when the ball is hidden to 1 when it is fully out. Both the MOVE handler and
 * the end of the grow animation report a newly touched letter to the listener.
 */
package com.dorvabex.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorvabex.R;

import java.util.Arrays;
import java.util.List;

public class SideBarView extends View {

    private List<String> letters;
    /**
     * Index into letters of the highlighted row, or -1 when nothing is touched; drawSelectedLetter
     * draws nothing at -1.
     */
    private int selectedIndex = -1;
    private OnTouchLetterChangeListener listener;
    private Paint textPaint = new Paint();
    private Paint letterPaint = new Paint();
    private Paint ballPaint = new Paint();

    private Path ballPath = new Path();

    private int viewWidth;
    private int viewHeight;
    private int itemHeight;
    private float centerX;

    ValueAnimator animator;
    private float progress; //对应下滑display量的比例

    /**
     * Holds selectedIndex as it was before the current touch event; a letter is reported only when
     * the touched row differs from it, so holding still on one letter fires the listener once.
     */
    private int previousIndex;
    //这三个变量：当在点小球时会用到
    private int touchIndex; //当前点到哪里
    private int ballY; //小球的y坐标，和touchIndex不同，这个精确到像素(touchIndex只精确到哪个字母的高度范围)
    private float ballX; //小球的x坐标


    public void setOnTouchLetterChangeListener (OnTouchLetterChangeListener l) {
        this.listener = l;
    }

    /**
     * Only invalidates, so itemHeight keeps the value from the last measure pass until the view is
     * measured again.
     */
    public void setLetters(List<String> letters) {
        this.letters = letters;
        invalidate();
    }

    public List<String> getLetters() {
        return letters;
    }

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Baseline of the selected letter, written by drawLetters during the same onDraw pass and read
     * by drawSelectedLetter.
     */
    private float textY;
    private int paddingTop;
    private int textColor;
    private int selectedTextColor;
    private int ballColor;
    private float textSize;
    private float largeTextSize;
    /**
     * radius and ballRadius are only read from attributes, so they stay 0 when the view is built
     * without an AttributeSet.
     */
    private int radius;
    private int ballRadius;



    private void initAttributes(Context context, AttributeSet attrs) {
        // Default letter list from resources; setLetters can replace it later.
        letters =  Arrays.asList(context.getResources().getStringArray(R.array.SideBarLetters));

        textColor = Color.parseColor("#888888");
        ballColor = Color.parseColor("#be000000");
        selectedTextColor = context.getResources().getColor(android.R.color.white);
        textSize = context.getResources().getDimensionPixelSize(R.dimen.textSize_sidebar);
        largeTextSize = context.getResources().getDimensionPixelSize(R.dimen.large_textSize_sidebar);
        paddingTop = context.getResources().getDimensionPixelSize(R.dimen.textSize_sidebar_padding);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SideBarView);
            textColor = a.getColor(R.styleable.SideBarView_sidebarTextColor, textColor);
            selectedTextColor = a.getColor(R.styleable.SideBarView_sidebarChooseTextColor, selectedTextColor);
            ballColor = a.getColor(R.styleable.SideBarView_sidebarTextBackgroundColor, ballColor);
            textSize = a.getFloat(R.styleable.SideBarView_sidebarTextSize, textSize);
            largeTextSize = a.getFloat(R.styleable.SideBarView_sidebarLargeTextSize, largeTextSize);
            radius = a.getInt(R.styleable.SideBarView_sidebarRadius,
                    context.getResources().getDimensionPixelSize(R.dimen.radius_sidebar));
            ballRadius = a.getInt(R.styleable.SideBarView_sidebarBallRadius,
                    context.getResources().getDimensionPixelSize(R.dimen.ball_radius_sidebar));
            a.recycle();
        }

        ballPaint = new Paint();
        ballPaint.setAntiAlias(true);
        ballPaint.setStyle(Paint.Style.FILL);
        ballPaint.setColor(ballColor);

        letterPaint.setAntiAlias(true);
        letterPaint.setColor(selectedTextColor);
        letterPaint.setStyle(Paint.Style.FILL);
        letterPaint.setTextSize(largeTextSize);
        letterPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: drawLetters sets textY and drawBall sets ballX, and drawSelectedLetter
        // reads both in the same frame.
        drawLetters(canvas);
        drawBall(canvas);
        drawSelectedLetter(canvas);
    }

    private void drawSelectedLetter(Canvas canvas) {
        if (selectedIndex != -1){
            //准备画圆
            ballPaint.reset();
            ballPaint.setColor(ballColor);
            // The baseline sits near the bottom of the glyph, so the highlight circle is centred a
            // third of textSize above it with a radius of two thirds of textSize; with textSize 30
            // that is 10px up and radius 20.
            canvas.drawCircle(centerX, textY - textSize/3, textSize/3 * 2, ballPaint);
            //画字
            textPaint.reset();
            textPaint.setColor(selectedTextColor);
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(letters.get(selectedIndex), centerX, textY, textPaint);
            // The enlarged letter appears only once the ball has slid at least 90% of the way out.
            if (progress >= 0.9f){
                String text = letters.get(selectedIndex).substring(0, 1); //考虑"ABC"这种情况，只取首字母
                Paint.FontMetrics fontMetrics = letterPaint.getFontMetrics();
                // top is negative and bottom positive, so v is |top| minus bottom; moving the
                // baseline down by v/2 puts the midpoint between top and bottom exactly on ballY.
                float v = Math.abs(-fontMetrics.bottom - fontMetrics.top);
                canvas.drawText(text, ballX, ballY + v/2, letterPaint);
            }
        }
    }




    /***
     * public void drawText (String text, float x, float y, Paint paint)
     * text，要绘制的文字
     * x，文字的起始x位置
     * y，文字绘制时baseLine的y坐标  所以必须得减去自身的一半，才能捞到真正的中点
     ***/
    private void drawLetters(Canvas canvas) {
        RectF rectF = new RectF();
        rectF.left = centerX - textSize;
        rectF.right = centerX + textSize;
        rectF.top = textSize/2;
        rectF.bottom = viewHeight - textSize/2;

        for (int i = 0; i < letters.size(); ++i) {
            // textPaint is shared with drawSelectedLetter, so it is reset and rebuilt before each
            // letter.
            textPaint.reset();
            textPaint.setColor(textColor);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float height = Math.abs(-fontMetrics.bottom-fontMetrics.top);
            // Baseline of row i: half a line height below paddingTop, then one itemHeight per row.
            float delta = paddingTop + height/2 + itemHeight * i;
            if (i == selectedIndex) {
                // The selected letter is skipped here and only its baseline kept, so
                // drawSelectedLetter can draw it over the highlight circle.
                textY = delta;
           } else {
                canvas.drawText(letters.get(i), centerX, delta, textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        // An empty letter list makes this integer division throw. Example: height 1000, paddingTop
        // 20 and 28 letters give rows of 35px.
        itemHeight = (viewHeight - paddingTop) / letters.size();
        // The letter column sits 1.6 text sizes left of the right edge.
        centerX = viewWidth - textSize * 1.6f;
    }

    /**
     * Overriding dispatchTouchEvent means the decision to take a gesture is made before
     * onTouchEvent runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float y = event.getY();
        float x = event.getX();
        previousIndex = selectedIndex;
        // Row from the finger's offset below paddingTop, in steps of itemHeight as drawn: row i
        // is centred on its letter at paddingTop + i * itemHeight. Outside the rows this is
        // negative or at least size, hence the range checks below. With paddingTop 20 and
        // itemHeight 40, y 300 gives row 7.
        touchIndex = Math.round((y - paddingTop) / itemHeight);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The ball shrinks back from wherever it is now, while the highlight is cleared at
                // once.
                animateTo(progress, 0); //进行瘦小的动画
                selectedIndex = -1;
                break;
            case MotionEvent.ACTION_DOWN:
                // A DOWN left of the strip twice radius wide at the right edge is refused, so the
                // view gets no further events of that gesture.
                if (x < viewWidth - radius*2) return false; // 这里x要在大球上才能往下走
                ballY = (int)event.getY();
                // Selecting on DOWN is left to the animation listener, which applies it when
                // progress reaches 1.
                animateTo(progress, 1); //进行胖大的动画准备
                break;
            case MotionEvent.ACTION_MOVE:
                ballY = (int)y;
                // Rows outside the list, such as a finger above paddingTop, are ignored and the
                // previous selection stays.
                if (previousIndex != touchIndex && touchIndex >= 0 && touchIndex < letters.size()){
                    selectedIndex = touchIndex;
                    if (listener != null) listener.onTouchLetter(letters.get(selectedIndex));
                }
                invalidate(); //不需要动画效果
                break;
        }
        // Every event of an accepted gesture is consumed.
        return true;
    }

    public interface OnTouchLetterChangeListener {
        void onTouchLetter(String letter);
    }

    private void drawBall(Canvas canvas) {
        // Slides the ball centre from just off the right edge to its resting place. With width
        // 100, ballRadius 20 and radius 10, progress 0 puts the centre at 120 so the ball's left
        // edge touches the view edge, and progress 1 puts it at 60.
        ballX = viewWidth + ballRadius - (radius*2 + ballRadius*2) * progress;
        ballPath.reset();
        ballPath.addCircle(ballX, ballY, ballRadius, Path.Direction.CW);
        ballPath.close();
        canvas.drawPath(ballPath, ballPaint);
    }

    /**
     * Animates progress through the given values; callers start from the current progress, so a
     * reversal mid-way continues smoothly.
     */
    private void animateTo(float... values) {
        if (animator == null) animator = new ValueAnimator();
        // The single animator is reused; cancelling first stops a grow or shrink still running
        // before its values are replaced.
        animator.cancel();
        animator.setFloatValues(values);
        // Clears the previous listener so listeners do not pile up across calls.
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();

                // Reaching exactly 1.0 happens when the grow animation ends, so a finger that went
                // down and did not move still gets its letter selected and reported.
                if (progress == 1.0f && previousIndex != touchIndex && touchIndex >= 0 && touchIndex < letters.size()) {
                    selectedIndex = touchIndex;
                    if (listener != null) listener.onTouchLetter(letters.get(touchIndex));
                }
                invalidate();
            }
        });
        animator.start();
    }
}
