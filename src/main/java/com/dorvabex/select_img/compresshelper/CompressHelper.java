/*
 * Decoding runs in two passes: a bounds-only read picks a power-of-two sample size, then the
 * subsampled bitmap is scaled down to fit and rotated by its EXIF orientation with one matrix.
 * compressToFile writes the result as JPEG at the builder's quality into a new file from
 * FileUtils2.createImageFile. It returns the input file whenever decoding or writing fails.
 * Builder fixes the settings for each instance.
 */
package com.dorvabex.select_img.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.dorvabex.utils.FileUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture to fit maxWidth x maxHeight and saves it as JPEG in the image cache; the
 * source file is left as it is.
 */
public class CompressHelper {
    private final Context context;
    private final float maxWidth;
    private final float maxHeight;
    private final int quality;

    private CompressHelper(Builder builder) {
        this.context = builder.context;
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.quality = builder.quality;
    }

    /**
     * The compressed copy of file; file itself when it can't be read as a picture.
     */
    public File compressToFile(File file) {
        Bitmap bitmap = decodeScaled(file.getAbsolutePath());
        // Callers can compare the returned file with the one they passed to see whether
        // compression happened.
        if (bitmap == null) {
            return file;
        }
        File out = FileUtils2.createImageFile(context, ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
            return out;
        } catch (IOException e) {
            return file;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        int inSampleSize = 1;
        // Doubles the sample size only while both halved sides still reach their limits, so
        // subsampling never takes a side below its limit; e.g. 4000x3000 with 720x960 stops at 2
        // (1000x750 would be too short), decoding about 2000x1500.
        while (width / (inSampleSize * 2) >= maxWidth && height / (inSampleSize * 2) >= maxHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Continuing the example, min(720/2000, 960/1500) = 0.36 gives 720x540; the cap at 1 keeps
        // small pictures from being enlarged. The limits apply to the stored, unrotated sides.
        float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        Matrix matrix = new Matrix();
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        // Rotation is added after the scale, so a photo tagged ROTATE_90 and fitted as 720x540
        // comes out 540x720.
        matrix.postRotate(readRotation(path));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Maps the EXIF orientation to clockwise degrees; mirrored orientations, and a file whose EXIF
     * can't be read, give 0.
     */
    private static int readRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults used when the setters aren't called: 720 x 960 limits and JPEG quality 80.
         */
        private float maxWidth = 720;
        private float maxHeight = 960;
        private int quality = 80;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
