/*
 * Wraps one UCrop request. of builds it from a source and a destination uri, and the with methods
 * set options on that same request and return this for chaining. start opens the crop screen, so
 * it must come after every option the screen should carry.
 */
package com.dorvabex.constants;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

/**
 * Starts uCrop's crop screen for one picture, and reads its result.
 */
public class CropBuilder {
    private final UCrop uCrop;

    private CropBuilder(UCrop uCrop) {
        this.uCrop = uCrop;
    }

    /**
     * destination is where uCrop writes the cropped picture, and getOutput reads that uri back
     * from the result.
     */
    public static CropBuilder of(Uri source, Uri destination) {
        return new CropBuilder(UCrop.of(source, destination));
    }

    public CropBuilder withMaxResultSize(int width, int height) {
        uCrop.withMaxResultSize(width, height);
        return this;
    }

    public CropBuilder withAspectRatio(float x, float y) {
        uCrop.withAspectRatio(x, y);
        return this;
    }

    public CropBuilder withOptions(CropOptions options) {
        uCrop.withOptions(options);
        return this;
    }

    /**
     * Opens the crop screen; its result comes to activity's onActivityResult with UCrop.REQUEST_CROP.
     */
    public void start(Activity activity) {
        uCrop.start(activity);
    }

    /**
     * The cropped picture's uri in the result, or null.
     */
    public static Uri getOutput(Intent result) {
        return UCrop.getOutput(result);
    }

    /**
     * The crop screen's options.
     */
    public static class CropOptions extends UCrop.Options {

        /**
         * The gestures of the scale, rotate and aspect-ratio tabs (UCropActivity.NONE, SCALE,
         * ROTATE, ALL).
         */
        public void setDimensionLimits(int tabScale, int tabRotate, int tabAspectRatio) {
            // Only a rename of UCrop.Options.setAllowedGestures; it limits gestures, not sizes.
            setAllowedGestures(tabScale, tabRotate, tabAspectRatio);
        }
    }
}
