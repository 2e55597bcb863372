package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for Umeng share's UMImage: the picture of a share, from a resource, an address or a
 * bitmap.
 */
public class UMImage {

    private final int resId;
    private final String url;
    private final Bitmap bitmap;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
        this.bitmap = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.resId = 0;
        this.url = null;
        this.bitmap = bitmap;
    }

    /** The picture as a share names it: its address, else its resource or a bitmap. */
    @Override
    public String toString() {
        return url != null ? "image " + url : bitmap != null ? "image (bitmap)" : "image (resource " + resId + ")";
    }
}
