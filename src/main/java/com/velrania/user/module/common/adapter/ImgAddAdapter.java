/*
 * RecyclerView adapter that shows the chosen image paths followed by an add tile while fewer than
 * maxCount images exist. getItemCount and getItemViewType together place the add tile at index
 * imagePaths.size(). onCreateViewHolder inflates one of two layouts by that type, and
 * onBindViewHolder loads the image with Glide or labels the add tile with the count. The list
 * passed in is stored, not copied, so a delete tap removes the path from the caller's own list.
 * Taps on images and on the add tile reach callers through the two listeners set by the setters.
 */
package com.velrania.user.module.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvabex.base.listener.OnItemClickListener;
import com.velrania.user.R;

import java.util.ArrayList;

public class ImgAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private OnItemClickListener<String> imageClickListener;
    private ArrayList<String> imagePaths;
    /**
     * Upper limit of images; the constructor, the only one, always replaces the default of 6 with
     * its argument.
     */
    private int maxCount = 6;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_ADD = 2;
    private OnAddClickListener addClickListener;

    public ImgAddAdapter(Activity activity, ArrayList<String> imagePaths, int maxCount) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.imagePaths = imagePaths;
        this.maxCount = maxCount;
    }

    /**
     * With maxCount 6, 3 paths give 4 items (3 images plus the add tile) and 6 paths give 6 items
     * with no add tile; more than maxCount paths still yield only maxCount rows.
     */
    @Override
    public int getItemCount() {
        //未满时多出一项用于添加图片
        return imagePaths.size() < maxCount ? imagePaths.size() + 1 : maxCount;
    }

    /**
     * A position equal to the number of paths is the slot just after the last image, which is the
     * add tile; when the list is full that position lies past getItemCount and is never requested.
     */
    @Override
    public int getItemViewType(int position) {
        if (imagePaths.size() == position) {
            return TYPE_ADD;
        } else {
            return TYPE_IMAGE;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The click listeners capture the bind-time position; removeItem calls
        // notifyDataSetChanged, which rebinds every row so each captured index matches the list
        // again.
        if (holder instanceof ImageViewHolder) {

            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            Glide.with(activity)
                    .load(imagePaths.get(position))
                    .placeholder(R.drawable.img_stub)
                    .error(R.drawable.img_stub)
                    .into(imageViewHolder.picImage);

            imageViewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeItem(position);
                }
            });
            imageViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onItemClick(position, imagePaths.get(position));
                    }
                }
            });
        } else if (holder instanceof AddViewHolder) {

            AddViewHolder addViewHolder = (AddViewHolder) holder;
            // Position 0 for the add tile means the list is empty, so the plain prompt shows;
            // otherwise the count shows, e.g. with 2 images and maxCount 6 the format string
            // receives 2 and 6.
            if (position == 0) {
                addViewHolder.numText.setText(R.string.add_images);
            } else {
                addViewHolder.numText.setText(String.format(activity.getString(R.string.d_1_d), position, maxCount));
            }
            addViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addClickListener != null) {
                        addClickListener.onAddClick();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The second parameter is the view type returned by getItemViewType, despite its name,
        // which is why it is compared with TYPE_ADD.
        if (position == TYPE_ADD) {
            return new AddViewHolder(inflater.inflate(
                    R.layout.item_resume_work_8_add, null));
        } else {
            return new ImageViewHolder(inflater.inflate(
                    R.layout.item_resume_work_8_img, null));
        }
    }

    /**
     * Removing shifts later paths down by one; notifyDataSetChanged then redraws every row, which
     * also brings the add tile back once the count drops below maxCount.
     */
    private void removeItem(int position) {
        imagePaths.remove(position);
        notifyDataSetChanged();
    }

    public void setOnImageClickListener(OnItemClickListener<String> imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface OnAddClickListener {
        public void onAddClick();
    }

    public void setOnAddClickListener(OnAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        TextView numText;

        public AddViewHolder(View v) {
            super(v);
            initView(v);
        }

        private void initView(View v) {
            layout = v.findViewById(R.id.rly_certificate);
            numText = v.findViewById(R.id.tv_num);
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        ImageView picImage;
        ImageView deleteImage;

        public ImageViewHolder(View v) {
            super(v);
            initView(v);
        }

        private void initView(View v) {
            layout = v.findViewById(R.id.rly_certificate);
            picImage = v.findViewById(R.id.iv_pic);
            deleteImage = v.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Returns 0 for a null list, otherwise the number of chosen paths, which never includes the
     * add tile.
     */
    public int getImageCount() {
        return imagePaths == null ? 0 : this.imagePaths.size();
    }
}
