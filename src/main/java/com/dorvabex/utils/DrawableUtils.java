/*
 * Stateless bitmap helpers: they read sizes from bounds alone, decode base64, save to disk after
 * making parent folders, and scale a Drawable's bounds, a rounded copy or an ImageView to a target
 * width. Each call works only on its arguments, except setScaledSize, which also reads the screen
 * width through ScreenUtils.
 */
package com.dorvabex.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Bitmaps: decode, size, scale, round corners, save.
 */
public class DrawableUtils {

    /**
     * {width, height} of the picture at path, read without decoding it.
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the header is read and no pixels are allocated; when
        // the file can't be read as a picture, both values are -1.
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * A picture given as base64, with or without a "data:image/..;base64," head.
     */
    public static Bitmap decodeBase64(String base64Data) {
        String data = base64Data;
        // Everything up to and including the first "base64," is cut, so
        // "data:image/png;base64,AAAA" decodes "AAAA"; base64Data must not be null.
        int comma = data.indexOf("base64,");
        if (comma >= 0) {
            data = data.substring(comma + "base64,".length());
        }
        // Malformed base64 makes Base64.decode throw IllegalArgumentException, and bytes that
        // aren't a picture give null.
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Writes bitmap to path in format at quality; false when it can't.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            File file = new File(path);
            // Missing parent folders are made first; if mkdirs fails, opening the stream fails and
            // the method returns false.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            bitmap.compress(format, quality, out);
            out.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The drawable with its bounds scaled to maxWidth wide, keeping its ratio.
     */
    public static Drawable resizeToWidth(BitmapDrawable drawable, int maxWidth) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // With no intrinsic width (negative when unknown) or a non-positive target, the bounds
        // fall back to the natural size, with negatives clamped to 0.
        if (width <= 0 || maxWidth <= 0) {
            drawable.setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
            return drawable;
        }
        // Example: 400x300 at maxWidth 200 scales by 0.5 to 200x150; a wider target enlarges, so
        // 800 gives 800x600.
        float scale = (float) maxWidth / width;
        drawable.setBounds(0, 0, maxWidth, (int) (height * scale));
        return drawable;
    }

    /**
     * bitmap scaled to width x height with corners of radius px; margin px left clear around it.
     */
    public static Bitmap scaleWithRoundCorner(Bitmap bitmap, int width, int height, int radius, int margin) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scaled, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // The shader paints the scaled picture at full size from the corner, and the rectangle
        // only masks it, so margin turns the edges transparent rather than shrinking the picture:
        // 200x100 with margin 10 shows pixels 10..190 by 10..90.
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return result;
    }

    /**
     * Sizes imageView to the screen's width and the height that keeps designWidth:designHeight.
     */
    public static void setScaledSize(Activity activity, ImageView imageView, float designWidth, float designHeight) {
        int screenWidth = ScreenUtils.getScreenSize(activity, false)[0];
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = screenWidth;
        // Example: a screen 1080 wide and a 750x300 design give 1080 * 300 / 750 = 432, truncated
        // to int.
        params.height = (int) (screenWidth * designHeight / designWidth);
        imageView.setLayoutParams(params);
    }
}
