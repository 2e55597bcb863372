/*
 * Supplies one banner carousel page. createView makes an ImageView that stretches to fill its
 * bounds, and updateUI loads the URL for a position into that same view with Glide, so createView
 * must run on a holder before updateUI.
 */
package com.velrania.user.common.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorvabex.weight.ad.holder.BannerHolder;
import com.velrania.user.R;

//--------------------------------------------------------------------------------------------------
//--------------------------图片轮播的图片ImageHolder--------------------------------------------------
//--------------------------------------------------------------------------------------------------
public class BannerImageHolder implements BannerHolder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, String url) {
        // Glide shows the stub drawable while the image loads and the error drawable if the load
        // fails; the position argument is not used.
        Glide.with(context).load(url)
                .placeholder(R.drawable.img_stub)
                .error(R.drawable.img_error)
                .into(imageView);
    }
}
