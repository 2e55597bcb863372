/*
 * createBitmap first picks a fresh four-character code from CHARS and stores it. It then paints
 * the code on a light 160x60 bitmap, with a colour, weight, skew and vertical jitter per
 * character, and finishes with four random lines. getCode returns the stored code, so it must be
 * read after the createBitmap whose picture the user sees; each new picture replaces it.
 */
package com.dorvabex.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws a picture captcha: a random code of letters and digits on noise; getCode is the code of
 * the last picture drawn.
 */
public class CaptchaGenerator {
    private static final char[] CHARS = {
            '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 160;
    private static final int HEIGHT = 60;
    private static final int FONT_SIZE = 40;
    private static final int LINE_COUNT = 4;

    private static CaptchaGenerator instance;
    private final Random random = new Random();
    /**
     * Empty until the first createBitmap.
     */
    private String code = "";

    public static CaptchaGenerator getInstance() {
        if (instance == null) {
            instance = new CaptchaGenerator();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = builder.toString();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xee, 0xee, 0xee));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        int x = 10;
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // nextInt(11) / 10 - 0.5 gives a skew from -0.5 to 0.5 in steps of 0.1.
            paint.setTextSkewX(random.nextInt(11) / 10f - 0.5f);
            // The baseline is 30 + 13 (integer 40 / 3) plus -4 to 3, so 39 to 46 px down.
            canvas.drawText(String.valueOf(code.charAt(i)), x, HEIGHT / 2 + FONT_SIZE / 3 + random.nextInt(8) - 4, paint);
            // The step is (160 - 20) / 4 = 35, placing the characters at x = 10, 45, 80 and 115.
            x += (WIDTH - 20) / CODE_LENGTH;
        }
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            paint.setStrokeWidth(2);
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Channels below 160 keep every colour darker than the 0xee background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
