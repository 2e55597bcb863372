/*
 * Pages through photos in a ViewPager, one zoomable PhotoView per page, filled by Glide from the
 * photo's URL or from its resource image when the URL has no text. Taps on or outside the photo
 * and long presses are forwarded to an optional PhotoActionListener with the PhotoInfo of that
 * page. Views are added to the container on instantiate and removed on destroy, and the view
 * itself serves as the page key.
 */
package com.dorvabex.select_img.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dorvabex.R;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.photo.PhotoView;
import com.dorvabex.weight.photo.PhotoViewAttacher;

import java.util.List;

public class ImgPagerAdapter extends PagerAdapter {

    private List<PhotoInfo> photos;
    private Context context;
    private PhotoActionListener listener;

    public ImgPagerAdapter(Context ctx, List<PhotoInfo> photos) {
        super();
        this.photos = photos;
        this.context = ctx;

    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    public int getCount() {
        return photos.size();
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    public View instantiateItem(ViewGroup container,
                                  final int position) {

        PhotoView view = new PhotoView(container.getContext());
        String url = photos.get(position).getUrl();

        if (StringUtils.hasText(url)) {
            // Everything from the last "?" on is cut off before loading, e.g. "a.jpg?w=100"
            // becomes "a.jpg".
            if (StringUtils.hasText(url) && url.contains("?")) {
                int lastIndex = url.lastIndexOf("?");
                url = url.substring(0, lastIndex);
            }
            Glide.with(context).load(url)
                    .placeholder(R.drawable.img_stub).error(R.drawable.img_error).into(view);
        } else {
            Glide.with(context).load(photos.get(position).getResImg())
                    .placeholder(R.drawable.img_stub).error(R.drawable.img_error).into(view);
        }


        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A tap on the image and a tap outside it both report the same click, so the listener
        // cannot tell them apart.
        view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (listener != null) {
                    listener.onPhotoClick(photos.get(position));
                }
            }

            @Override
            public void onOutsidePhotoTap() {
                if (listener != null) {
                    listener.onPhotoClick(photos.get(position));
                }
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onPhotoLongClick(photos.get(position));
                }

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        return view;
    }

    public int getItemPosition(Object object) {

        // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping existing
        // ones.
        return POSITION_NONE;
    }

    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the view as its key object, so an identity comparison is enough.
        return view == object;
    }

    public interface PhotoActionListener {
        void onPhotoLongClick(PhotoInfo info);

        void onPhotoClick(PhotoInfo info);
    }
}
