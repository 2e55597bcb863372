/*
 * Forwards to CropBuilder.getOutput, which itself calls UCrop.getOutput, to yield the cropped
 * picture's uri.
 */
package com.dorvabex.crop;

import android.content.Intent;
import android.net.Uri;

import com.dorvabex.constants.CropBuilder;

/**
 * Reads a crop screen's result.
 */
public class CropUtils {

    public static Uri getOutput(Intent result) {
        return CropBuilder.getOutput(result);
    }
}
