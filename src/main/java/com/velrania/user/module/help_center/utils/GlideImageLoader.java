/*
 * Bridges the Unicorn SDK's image requests to Glide. Each asynchronous request decodes a bitmap at
 * the requested size, or at the original size when none is given, and reports the bitmap or the
 * failure to the SDK's listener. The synchronous variant yields no bitmap.
 */
package com.velrania.user.module.help_center.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * Glide 图片加载类
 */
public class GlideImageLoader implements UnicornImageLoader {

  private Context context;

  public GlideImageLoader(Context context) {
    // Holding the application context ties Glide requests to the app lifecycle and avoids keeping
    // any single screen's context alive.
    this.context = context.getApplicationContext();
  }

  @Override
  public void loadImage(String url, int width, int height, final ImageLoaderListener listener) {
    final int newWidth;
    final int newHeight;
    // Either side being non-positive is enough: 200 by 0 also loads at full size, while 200 by 300
    // loads at 200 by 300.
    if (width <= 0 || height <= 0) {
      // 未指定尺寸时按原图大小加载
      newWidth = Integer.MIN_VALUE;
      newHeight = Integer.MIN_VALUE;
    } else {
      newWidth = width;
      newHeight = height;
    }
    Glide.with(context)
        .load(url)
        .asBitmap()
        .into(new SimpleTarget<Bitmap>(newWidth, newHeight) {
          @Override
          public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            // The listener may be null; the result is then dropped, and the same holds for
            // failures.
            if (listener != null) {
              listener.onLoadComplete(resource);
            }
          }

          @Override
          public void onLoadFailed(Exception e, Drawable errorDrawable) {
            if (listener != null) {
              listener.onLoadFailed(e);
            }
          }
        });
  }

  @Nullable
  @Override
  public Bitmap loadImageSync(String uri, int width, int height) {
    // This always returns null, so any caller of the synchronous path must cope with getting no
    // bitmap.
    return null;
  }
}
