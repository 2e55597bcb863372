/*
 * Draws a rating row: starNum star bitmaps placed in the rightmost of starMaxNum slots, then a
 * rounded bar filled by progress, then the percentage text just after the filled end. The
 * constructor reads attributes, builds the paints, loads the star bitmap and measures a worst-case
 * label, and those sizes set the measured height and the space reserved at the right. Every
 * drawing offset is derived from padding, the star slots and that reserved width, so setProgress
 * only stores the fraction, formats the text and invalidates.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorvabex.R;

import java.text.DecimalFormat;

/**
 * 评分用的星星进度条
 * 不要在xml设置宽高，宽度由父容器决定，高度由自身指定
 */
public class Star8ProgressView extends View {

    private String text = "";
    // 星星
    private Bitmap starBitmap;
    private int starWidth;
    private int starHeight;
    private float starSpacing;
    private int starNum;
    private int starMaxNum;
    // 进度条区域
    private float progressHeight;
    private float progress;
    private Paint bgPaint;
    private Paint progressPaint;
    private Paint textPaint;
    // 文字
    private float textSize;
    private int textHeight;
    private int textWidth;

    // 颜色
    private int progressBgColor;
    private int progressColor;
    private int textColor;


    public Star8ProgressView(Context context) {
        this(context, null);
    }

    public Star8ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Star8ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarProgressView);
        progressHeight = typedArray.getFloat(R.styleable.StarProgressView_s8pv_progressHeight, 10);
        progressBgColor = typedArray.getColor(R.styleable.StarProgressView_s8pv_progressBgColor, 0xfff3f3f7);
        progressColor = typedArray.getColor(R.styleable.StarProgressView_s8pv_progressColor, 0xffff8803);
        textColor = typedArray.getColor(R.styleable.StarProgressView_s8pv_textColor, 0xff999999);
        textSize = typedArray.getFloat(R.styleable.StarProgressView_s8pv_textSize, 30);

        Drawable starDrawable = typedArray.getDrawable(R.styleable.StarProgressView_s8pv_star);
        starMaxNum = typedArray.getInt(R.styleable.StarProgressView_s8pv_starMaxNum, 5);
        starNum = typedArray.getInt(R.styleable.StarProgressView_s8pv_starNum, 1);
        starSpacing = typedArray.getDimension(R.styleable.StarProgressView_s8pv_starSpacing, 10);

        typedArray.recycle();

        // initPaints must come first because measureText measures with textPaint.
        initPaints();
        loadStarBitmap(starDrawable);
        measureText();
    }

    private void measureText() {
        Rect outRect = new Rect();
        // "100.0%" is measured as the widest label for progress up to 1; its width is reserved
        // right of the bar so the bar length does not change with the text.
        textPaint.getTextBounds("100.0%", 0, 6, outRect);
        textWidth = outRect.width();
        textHeight = outRect.height();
    }

    private void initPaints() {
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeWidth(progressHeight);
        bgPaint.setColor(progressBgColor);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeWidth(progressHeight);
        progressPaint.setColor(progressColor);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    private void loadStarBitmap(Drawable starDrawable) {
        if (starDrawable != null) {
            // A custom star drawable must be a BitmapDrawable, otherwise this cast throws
            // ClassCastException.
            starBitmap = ((BitmapDrawable) starDrawable).getBitmap();
        } else {
            starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.start);
        }

        if (starBitmap == null) {
            throw new RuntimeException("必须设置星星的图片");
        }

        starWidth = starBitmap.getWidth();
        starHeight = starBitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStars(canvas);
        drawProgressBackground(canvas);
        drawProgressFill(canvas);
        drawProgressText(canvas);
    }

    private void drawProgressFill(Canvas canvas) {
        // Fills from the bar's left end to a progress fraction of the track. Example: no padding
        // and 5 star slots of 40px with 10px spacing give startX 250; width 1000 and textWidth 100
        // put the track end at 880, so progress 0.5 ends at 565.
        float startX = getPaddingLeft() + starMaxNum * (starWidth + starSpacing);
        // starHeight is an int, so starHeight / 2 is truncated; the bar is centred on the stars.
        float top = getPaddingTop() + starHeight / 2 - progressHeight / 2; // 居中
        float endX = (getWidth() - getPaddingRight() - textWidth - starSpacing * 2 - startX) * progress + startX;
        float bottom = top + progressHeight; // 下边
        canvas.drawRoundRect(new RectF(startX, top, endX, bottom), 90f, 90f, progressPaint); // progress
    }

    private void drawStars(Canvas canvas) {
        for (int i = 0; i < starNum; i++) {
            // Stars fill slots from the right: with starMaxNum 5 and starNum 2, i 0 and 1 go to
            // slots 4 and 3, leaving the left slots empty.
            float left = getPaddingLeft() + (starMaxNum - i - 1) * starWidth + (starMaxNum - i - 1) * starSpacing;
            float top = getPaddingTop();
            canvas.drawBitmap(starBitmap, left, top, textPaint);
        }
    }

    private void drawProgressBackground(Canvas canvas) {
        float startX = getPaddingLeft() + starMaxNum * (starWidth + starSpacing);
        float top = getPaddingTop() + starHeight / 2 - progressHeight / 2; // 居中
        // The track stops two spacings plus the reserved text width before the right padding.
        float endX = getWidth() - getPaddingRight() - textWidth - starSpacing * 2;
        float bottom = top + progressHeight; // 下边
        canvas.drawRoundRect(new RectF(startX, top, endX, bottom), 90f, 90f, bgPaint); // background
    }

    private void drawProgressText(Canvas canvas) {
        float basePaddingLeft = getPaddingLeft() + starMaxNum * (starWidth + starSpacing);
        // The text starts one starSpacing after the filled end computed as in drawProgressFill, so
        // it moves along with the fill.
        float startX = basePaddingLeft + (getWidth() - getPaddingRight() - textWidth - starSpacing * 2 - basePaddingLeft) * progress + starSpacing;
        // Baseline half the text height below the star centre, which roughly centres the glyphs on
        // the bar.
        float startY = getPaddingTop() + starHeight / 2 + textHeight / 2; // 居中
        canvas.drawText(text, startX, startY, textPaint); // text
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 通过比较星星的高度，进度条的高度，文字的高度 取出最大值
        float maxInnerHeight = Math.max(Math.max(starHeight, progressHeight), textHeight);
        // 总高度 = maxInnerHeight + paddingTop +　paddingBottom
        int height = (int) (getPaddingTop() + maxInnerHeight + getPaddingBottom());
        // Height is the tallest of star, bar and text plus vertical padding, passed through
        // resolveSize; width comes from the parent's spec.
        height = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float rawX = event.getRawX();


        // Touches get the default View handling.
        return super.onTouchEvent(event);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // progress is a fraction of the bar; 0.756 is shown as 75.6%. text stays empty until the
        // first call.
        text = new DecimalFormat("0.0").format(progress * 100) + "%";
        invalidate();
    }
}
