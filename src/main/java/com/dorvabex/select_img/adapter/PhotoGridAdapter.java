/*
 * Grid adapter for picking photos, where select modes 1 and 3 put a camera cell at position 0 and
 * shift every photo one place, while other modes show a selection marker on each cell. Tapping a
 * marker toggles the photo in selectedPhotos, the list the caller passed in, changed in place up
 * to maxSelectCount, and reports the new count. Tapping an image reports the photo's index in
 * items, or a camera request for the camera cell. A GridActionListener set after construction
 * receives these events.
 */
package com.dorvabex.select_img.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorvabex.R;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.utils.ToastUtils;

import java.util.List;

public class PhotoGridAdapter extends GenericListAdapter<PhotoInfo> {

    /**
     * 传递默认选择的图片
     */
    private List<PhotoInfo> selectedPhotos;
    /**
     * Compared only against 1 and 3; any other value gives the plain grid with markers.
     */
    private int selectMode;
    private int maxSelectCount;
    private GridActionListener listener;

    public PhotoGridAdapter(Context context, List<PhotoInfo> list, List<PhotoInfo> selectedPhotos,
                            int layoutResId, int selectMode, int maxSelectCount) {
        super(context, list, layoutResId);

        this.selectedPhotos = selectedPhotos;
        this.selectMode = selectMode;
        this.maxSelectCount = maxSelectCount;
    }

    @Override
    public int getCount() {
        // modes 1 and 3 put a camera entry at position 0
        if (selectMode == 1
                || selectMode == 3) {
            // One more than the photo count, e.g. 5 photos give 6 cells; a null list still yields
            // the camera cell alone.
            return items == null ? 1 : items.size() + 1;
        }
        return items == null ? 0 : items.size();
    }

    @Override
    public PhotoInfo getItem(int position) {
        if (selectMode == 1
                || selectMode == 3) {

            // The camera cell has no photo, so bindView receives null for it.
            if(position==0) {
                return null;
            }
            // Steps back past the camera cell, e.g. position 3 reads items[2].
            return super.getItem(position - 1);
        }
        return super.getItem(position);
    }

    @Override
    public void bindView(CommonViewHolder holder, final PhotoInfo photo) {

        ImageView imageView = holder.findView(R.id.id_item_image);
        final ImageView selectView = holder.findView(R.id.id_item_select);

        // Recycled rows keep the previous photo's image, marker and dimming, so all three are
        // reset before binding.
        imageView.setImageResource(R.drawable.img_stub);
        selectView.setImageResource(R.drawable.picture_unselected);
        imageView.setColorFilter(null);

        if ((selectMode == 1 || selectMode == 3)
                && holder.getPosition() == 0) {

            Glide.with(context).load(R.drawable.photo)
                    .placeholder(R.drawable.img_stub)
                    .error(R.drawable.img_error).into(imageView);
            selectView.setVisibility(View.INVISIBLE);
            selectView.setOnClickListener(null);

        } else {

            Glide.with(context).load(photo.getUrl())
                    .placeholder(R.drawable.img_stub)
                    .error(R.drawable.img_error).into(imageView);
            if (selectMode == 1
                    || selectMode == 3) {
                selectView.setVisibility(View.INVISIBLE);
                selectView.setOnClickListener(null);
            } else {
                selectView.setVisibility(View.VISIBLE);
                selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Membership is decided by matching URLs against the current selection.
                        if (isSelected(photo)) {
                            selectedPhotos.remove(photo);
                            selectView.setImageResource(R.drawable.picture_unselected);
                            imageView.setColorFilter(null);

                            if (listener != null) {
                                listener.onSelect(photo.getUrl(), selectedPhotos.size());
                            }

                        } else if (selectedPhotos.size() < maxSelectCount) {

                            selectedPhotos.add(photo);
                            selectView.setImageResource(R.drawable.pictures_selected);
                            // Selected photos are dimmed with a semi-transparent black filter.
                            imageView.setColorFilter(Color.parseColor("#77000000"));

                            if (listener != null) {
                                listener.onSelect(photo.getUrl(), selectedPhotos.size());
                            }
                        } else {
                            ToastUtils.show(context, "你最多只能选择" + maxSelectCount + "张图片");
                        }
                    }
                });
            }
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (selectMode == 1
                            || selectMode == 3) {

                        // The position is read at click time, so a reused holder reports its
                        // current row; photo positions are reduced by one so they index items.
                        if (holder.getPosition() == 0) {
                            listener.onPhotograph();
                        } else {
                            listener.onItemClick(photo.getUrl(),holder.getPosition()-1);
                        }
                        return;
                    }
                    listener.onItemClick(photo.getUrl(),holder.getPosition());
                }
            }
        });

        // Restores the selected look for photos already chosen, skipping the null camera cell.
        if (photo != null && isSelected(photo)) {
            selectView.setImageResource(R.drawable.pictures_selected);
            imageView.setColorFilter(Color.parseColor("#77000000"));
        }
    }

    private boolean isSelected(PhotoInfo photo) {

        for (PhotoInfo selectedPhoto : selectedPhotos) {
            // Each selected photo is compared by URL, so the cost grows with the selection size.
            if (photo.getUrl().equals(selectedPhoto.getUrl())) {
                return true;
            }
        }
        return false;
    }

    public void setListener(GridActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the same list the caller passed in, including every toggle made through the markers.
     */
    public List<PhotoInfo> getSelectedPhotos() {
        return selectedPhotos;
    }

    public interface GridActionListener {
        void onItemClick(String url, int position);

        void onSelect(String url, int selectCount);

        void onPhotograph();
    }
}
