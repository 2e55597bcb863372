/*
 * Works out one framing rectangle from the screen's display metrics and keeps it in a lazily made
 * shared instance.
 */
package com.dorvabex.zxing.camera;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * The scanner's camera settings: the framing rectangle, a centred square of 5/8 of the screen
 * width (between 240 and 960 px), in which codes are looked for and which the finder view draws.
 */
public final class CameraManager {
    private static final int MIN_FRAME = 240;
    private static final int MAX_FRAME = 960;
    private static CameraManager cameraManager;
    private Rect framingRect;

    private CameraManager() {
    }

    public static CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    public Rect getFramingRect() {
        // Computed on the first call only, so later changes to the screen size are not picked up.
        if (framingRect == null) {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            // E.g. a 1080x1920 screen gives 675, so left 202 and top 622; the next line keeps the
            // square inside a smaller screen.
            int size = Math.max(MIN_FRAME, Math.min(MAX_FRAME, width * 5 / 8));
            size = Math.min(size, Math.min(width, height));
            int left = (width - size) / 2;
            int top = (height - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }
}
