/*
 * Starts the crop screen for an image file on disk. It checks the path, gets a source Uri from
 * FileProvider7, creates an output file, and configures a CropBuilder with a size cap, an optional
 * fixed aspect ratio and theme colours before launching from the given activity. An empty path or
 * a null Uri shows a toast and returns without launching anything.
 */
package com.dorvabex.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.dorvabex.R;
import com.dorvabex.constants.CropBuilder;
import com.yalantis.ucrop.util.FileProvider7;

import java.io.File;

/**
 * 图片裁剪助手类
 *
 */
public class ImageCropHelper {
    /**
     * ratioX and ratioY apply only when freeStyle is false. themeColor is a colour resource id,
     * resolved through ContextCompat.getColor for both the status bar and the toolbar.
     * maxScaleMultiplier is passed through unchanged.
     */
    public static void startImageCrop(Activity activity, String path, int maxWidth, int maxHeight, float ratioX, float ratioY, boolean freeStyle, int maxScaleMultiplier, int themeColor){
        if(StringUtils.isNullOrEmpty(path)){
            ToastUtils2.toast(activity, R.string.picture_acquisition_failed);
            return;
        }
        Uri sourceUri = FileProvider7.getUriForFile(activity, new File(path));
        if(sourceUri==null){
            ToastUtils2.toast(activity, R.string.picture_acquisition_failed);
            return;
        }

        File outputFile = FileUtils2.createImageFile(activity, ".png");
        // uCrop 2.2.0 writes its result to the destination's path: a file uri, not a content one
        Uri destinationUri = Uri.fromFile(outputFile);

        CropBuilder ucropBuilder = CropBuilder.of(sourceUri, destinationUri).withMaxResultSize(maxWidth, maxHeight);
        if(!freeStyle)
            ucropBuilder.withAspectRatio(ratioX, ratioY);

        CropBuilder.CropOptions uocropOptions = new CropBuilder.CropOptions();
        uocropOptions.setCompressionFormat(Bitmap.CompressFormat.JPEG); //输出格式
        uocropOptions.setFreeStyleCropEnabled(freeStyle);
        uocropOptions.setDimensionLimits(1, 2, 3);

        uocropOptions.setStatusBarColor(ContextCompat.getColor(activity, themeColor));
        uocropOptions.setToolbarColor(ContextCompat.getColor(activity, themeColor));
        uocropOptions.setMaxScaleMultiplier(maxScaleMultiplier);
        ucropBuilder.withOptions(uocropOptions);
        ucropBuilder.start(activity);
    }
}
