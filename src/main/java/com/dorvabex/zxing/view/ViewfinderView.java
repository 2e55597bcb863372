/*
 * Draws the scanning overlay. A dimmed mask surrounds the camera framing rectangle, and inside it
 * goes either a result bitmap or the border, corners, label, a moving laser oval and recent
 * candidate points. onDraw reads the rectangle from CameraManager on every draw. While no result
 * bitmap is set, it schedules the next redraw of the frame area, and each redraw moves the laser
 * down. Points come in through addPossibleResultPoint, and each draw moves the current set to the
 * previous set, so a point shows large for one frame and small for the next. scanTop and
 * scanBottom are static, so every instance shares the laser position.
 */
package com.dorvabex.zxing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.dorvabex.zxing.R;
import com.dorvabex.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * 实现扫描布局
 */

public final class ViewfinderView extends View {

    /**
     * 1000 / 100 gives 10 ms between requested redraws.
     */
    private static final long ANIMATION_DELAY_MS = 1000 / 100;  // 重绘时间间隔
    private static final int OPAQUE_ALPHA = 0xFF;   //完全不透明
    private static final int CORNER_THICKNESS = 8;  //扫描框拐点厚度
    private static final int CORNER_LENGTH = 40;    //扫描框拐点长度

    /**
     * At 5 px per 10 ms, the laser crosses a 500 px frame in 100 steps, or about one second plus
     * drawing time.
     */
    private static final int SCANNER_STEP = 5;      //扫描线步长
    private static final int LASER_HEIGHT = 10;
    private static final int[] SCANNER_ALPHA_TABLE = {0, 64, 128, 192, 255, 192, 128, 64};
    /**
     * 0 means unset, and onDraw then copies the frame's top and bottom into these fields.
     */
    public static int scanTop = 0;  //扫描线动画起始点
    public static int scanBottom = 0;//扫描线动画结束点

    // 颜色与文字
    private final int maskColor; // 扫码窗口外部半透明颜色
    private final int resultColor;// 二维码结果背景颜色
    private final int resultPointColor; // 所识别到的图案类似点
    private final int laserColor;   //扫码激光线颜色
    private final int cornerColor;  //扫码边框拐点颜色
    private final int frameColor;   //扫码窗口边框颜色
    private final int labelTextColor;   //显示在扫码框下的文字颜色
    private final String labelText; //显示在扫码框下的文字
    private final float labelTextSize;  //扫码框下文字大小

    // 画笔
    private final Paint paint;
    private Bitmap resultBitmap;
    private int scanCounter; //扫描轮询计数器
    /**
     * Points from the previous draw, drawn faded. It is null once a draw finds no new points.
     */
    private Collection<ResultPoint> possibleResults;
    private Collection<ResultPoint> lastPossibleResults;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);

        laserColor = typedArray.getColor(R.styleable.ViewfinderView_laser_color, 0x00FF00);
        cornerColor = typedArray.getColor(R.styleable.ViewfinderView_corner_color, 0x00FF00);
        frameColor = typedArray.getColor(R.styleable.ViewfinderView_frame_color, 0xFFFFFF);
        resultPointColor = typedArray.getColor(R.styleable.ViewfinderView_result_point_color, 0xc0ffff00);
        maskColor = typedArray.getColor(R.styleable.ViewfinderView_mask_color, 0x60000000);
        resultColor = typedArray.getColor(R.styleable.ViewfinderView_result_color, 0xb0000000);
        labelTextColor = typedArray.getColor(R.styleable.ViewfinderView_label_text_color, 0x90ffffff);
        labelText = typedArray.getString(R.styleable.ViewfinderView_label_text);
        labelTextSize = typedArray.getFloat(R.styleable.ViewfinderView_label_text_size, 36);
        paint = new Paint();
        paint.setAntiAlias(true);   //抗锯齿
        scanCounter = 0;
        // onDraw swaps in a fresh set each time it draws the collected points.
        possibleResults = new HashSet<ResultPoint>(5);
    }

    @Override
    public void onDraw(final Canvas canvas) {

        // Returning here also skips postInvalidateDelayed, so the animation stops until something
        // else invalidates the view.
        final Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        // Taken from the first non-null frame rectangle.
        if (scanTop == 0 || scanBottom == 0) {
            scanTop = frame.top;
            scanBottom = frame.bottom;
        }
        //绘制扫描框外部遮罩
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        drawMask(canvas, frame, width, height);

        // With a result bitmap, the decorations and the redraw scheduling are both skipped, so the
        // laser stays frozen until clearResultBitmap.
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE_ALPHA);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            //绘制扫描框 包括 扫描边框 扫描边框拐角 扫描边框下文字  扫描线
            drawFrame(canvas, frame);
            drawCornerRects(canvas, frame);
            drawLabelText(canvas, frame);
            drawLaserScanner(canvas, frame);

            //绘制识别点
            Collection<ResultPoint> currentPossible = possibleResults;
            Collection<ResultPoint> currentLast = lastPossibleResults;
            if (currentPossible.isEmpty()) {
                lastPossibleResults = null;
            } else {
                possibleResults = new HashSet<ResultPoint>(5);
                lastPossibleResults = currentPossible;
                paint.setAlpha(OPAQUE_ALPHA);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                }
            }
            // The previous draw's points appear at half alpha and radius 3, so each point fades
            // for one frame and then disappears.
            if (currentLast != null) {
                paint.setAlpha(OPAQUE_ALPHA / 2);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                }
            }
            //更新扫描框
            postInvalidateDelayed(ANIMATION_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);

        }
    }


    /**
     * 绘制扫描框下的文字
     */
    private void drawLabelText(Canvas canvas, Rect frame) {
        if (labelText == null) {
            return;
        }
        paint.setColor(labelTextColor);
        paint.setTextSize(labelTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits 90 px below frame.bottom (CORNER_LENGTH 40 plus 50) and is centred on
        // the frame horizontally.
        canvas.drawText(labelText, frame.left + frame.width() / 2, frame.bottom + CORNER_LENGTH + 50, paint);
    }

    /**
     * 绘制四个拐角
     */
    private void drawCornerRects(Canvas canvas, Rect frame) {
        // Each corner is an L made of two bars, 8 by 40 and 40 by 8, placed flush inside the frame
        // edges.
        paint.setColor(cornerColor);
        //左上角
        canvas.drawRect(frame.left, frame.top, frame.left + CORNER_THICKNESS, frame.top + CORNER_LENGTH, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + CORNER_LENGTH, frame.top + CORNER_THICKNESS, paint);
        //右上角
        canvas.drawRect(frame.right - CORNER_THICKNESS, frame.top, frame.right, frame.top + CORNER_LENGTH, paint);
        canvas.drawRect(frame.right - CORNER_LENGTH, frame.top, frame.right, frame.top + CORNER_THICKNESS, paint);
        //左下角
        canvas.drawRect(frame.left, frame.bottom - CORNER_THICKNESS, frame.left + CORNER_LENGTH, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - CORNER_LENGTH, frame.left + CORNER_THICKNESS, frame.bottom, paint);
        //右下角
        canvas.drawRect(frame.right - CORNER_THICKNESS, frame.bottom - CORNER_LENGTH, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - CORNER_LENGTH, frame.bottom - CORNER_THICKNESS, frame.right, frame.bottom, paint);
    }

    /**
     * 绘制扫描线并在扫描框内移动
     */
    private void drawLaserScanner(Canvas canvas, Rect frame) {


        paint.setColor(laserColor);
        LinearGradient linearGradient = new LinearGradient(frame.left,
                scanTop, frame.left, scanTop + LASER_HEIGHT,
                alphaColor(laserColor), laserColor, Shader.TileMode.MIRROR
        );
        RadialGradient radialGradient = new RadialGradient(frame.left + frame.width() / 2,
                scanTop + LASER_HEIGHT / 2, 360,
                laserColor, alphaColor(laserColor)
                , Shader.TileMode.MIRROR);
        SweepGradient sweepgradient = new SweepGradient(frame.left + frame.width() / 2, scanTop + LASER_HEIGHT, alphaColor(laserColor), laserColor);
        ComposeShader composeShader = new ComposeShader(radialGradient, linearGradient, PorterDuff.Mode.ADD);
        // The paint takes the radial gradient, centred on the laser's middle with radius 360,
        // running from laserColor to its faint variant.
        paint.setShader(radialGradient);


        // Draws the oval at scanTop, inset 20 px on each side and 10 px tall, then moves down 5
        // px. With top 100 and bottom 600, ovals are drawn at 100, 105 and so on up to 600.
        // scanTop then reaches 605, so the next draw shows no laser and resets it to 100.
        if (scanTop <= scanBottom) {
            canvas.drawOval(new RectF(frame.left + LASER_HEIGHT * 2,
                    scanTop, frame.right - LASER_HEIGHT * 2, scanTop + LASER_HEIGHT), paint);
            scanTop += SCANNER_STEP;
        } else {
            scanTop = frame.top;
        }
        // The shader is cleared so the later drawing that reuses paint is not tinted by it.
        paint.setShader(null);

    }

    /**
     * alphaColor(把颜色十六进制串的前两位替换为 20). <br/>
     *
     * @param color int
     * @return int
     */
    public int alphaColor(int color) {
        // Replaces the top two hex digits, the alpha, with 20. For example, 0xFF00FF00 becomes
        // "ff00ff00", the substring is "00ff00", and the result is 0x2000FF00.
        int transparentColor = Integer.valueOf("20" + Integer.toHexString(color).substring(2), 16);
        return transparentColor;
    }

    /**
     * 绘制扫描框边框
     */
    private void drawFrame(Canvas canvas, Rect frame) {
        // Four 2 px bars. The right and bottom bars span frame.right-1 to frame.right+1 and
        // frame.bottom-1 to frame.bottom+1.
        paint.setColor(frameColor);
        canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
        canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
        canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1,
                paint);
        canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1,
                paint);
    }


    /**
     * 绘制扫描框外的遮罩
     */
    private void drawMask(Canvas canvas, Rect frame, int width, int height) {
        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Four bands cover everything outside the frame: full-width strips above and below, and
        // side strips between them. The +1 offsets leave room for the border, which reaches one
        // pixel past right and bottom.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
    }

    /**
     * Invalidating lets onDraw draw the frame again and restart its self-scheduled redraws.
     */
    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }


    /**
     * 在扫描框内显示结果图片
     *
     * @param barcode Bitmap
     */
    public void setResultBitmap(Bitmap barcode) {
        // The bitmap is drawn at the frame's top-left at its own size, with no scaling here.
        this.resultBitmap = barcode;
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        // The point joins the current set, and the next onDraw draws it and then retires it. The
        // HashSet collapses points that are equal by equals and hashCode.
        possibleResults.add(point);
    }

}
