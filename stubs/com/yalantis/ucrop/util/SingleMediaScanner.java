package com.yalantis.ucrop.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Stand-in for SingleMediaScanner (a helper that ships beside uCrop in its forks, not in uCrop
 * 2.2.0): has the media scanner add one file, so it shows in the gallery.
 */
public class SingleMediaScanner {

    public SingleMediaScanner(Context context, File file) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
    }
}
