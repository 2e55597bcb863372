/*
 * Decodes a file or resource picture at a reduced scale in two passes. The first pass reads only
 * its size, sampleSize picks a power of two, and the second pass decodes the pixels at that scale.
 * Long side is compared with long side, so portrait or landscape requests work the same.
 */
package com.dorvabex.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes pictures no bigger than needed, and saves them.
 */
public class ImageUtils extends DrawableUtils {

    /**
     * The picture at path, sampled down until it fits reqWidth x reqHeight (either way round).
     */
    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated. The flag must be cleared before the second decode, or that decode would
        // return no bitmap either.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap loadBitmap(String path, int reqWidth, int reqHeight) {
        return decodeBitmap(path, reqWidth, reqHeight);
    }

    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = Math.max(options.outWidth, options.outHeight);
        int height = Math.min(options.outWidth, options.outHeight);
        int maxW = Math.max(reqWidth, reqHeight);
        int maxH = Math.min(reqWidth, reqHeight);
        int inSampleSize = 1;
        // The sample doubles while halving once more still leaves both sides at least the
        // requested size. For a 4000x3000 picture and a 1080x720 request: 2 gives 2000x1500, 4
        // would give 1000x750, which is under 1080, so 2 is returned.
        while (width / (inSampleSize * 2) >= maxW && height / (inSampleSize * 2) >= maxH) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
