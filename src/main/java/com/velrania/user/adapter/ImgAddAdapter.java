/*
 * Shows image strings loaded with Glide, each with a delete button, followed by an add tile while
 * there are fewer than maxCount images. The add tile sits at the position equal to the image
 * count, so getItemCount decides whether it exists. At or above the cap, the count stops at
 * maxCount and no position reaches that index. Delete removes the entry from the caller's list in
 * place and refreshes everything. Tapping an image reports its position and string to
 * OnItemClickListener, and tapping the add tile calls OnAddClickListener, which leaves the caller
 * to add to the list and refresh.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrania.user.R;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

public class ImgAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_ADD = 2;

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<String> images;
    /**
     * The default 6 is replaced by the argument of the constructor, which is the only way the
     * adapter is built.
     */
    private int maxCount = 6;

    public ImgAddAdapter(Activity activity, ArrayList<String> images, int maxCount){
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.images = images;
        this.maxCount = maxCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot right after the last image is the add tile; with 6 images and maxCount 6 the
        // count is 6, so position 6 never occurs.
        return images.size() == position ? TYPE_ADD : TYPE_IMAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_ADD:
                holder = new AddViewHolder(inflater.inflate(R.layout.item_resume_work_8_add, null));
                break;

            default:
                holder = new ImageViewHolder(inflater.inflate(R.layout.item_resume_work_8_img, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder)holder;
            // The stub shows while loading and also stays if loading fails.
            com.bumptech.glide.Glide.with(activity)
                    .load(images.get(position))
                    .placeholder(R.drawable.img_stub)
                    .error(R.drawable.img_stub)
                    .into(imageViewHolder.imageView);
            imageViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; removeImage's full refresh rebinds
                    // all rows, which keeps these captured positions current.
                    removeImage(position);
                }
            });
            imageViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, images.get(position));
                    }
                }
            });
        } else if (holder instanceof ImgAddAdapter.AddViewHolder) {
            AddViewHolder addViewHolder = (AddViewHolder)holder;
            addViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addListener != null) {
                        addListener.onAddClick();
                    }
                }
            });
        }
    }

    private void removeImage(int position) {
        images.remove(position);
        // A full refresh is needed because removal shifts every later image and can bring the add
        // tile back.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example with maxCount 6: 4 images give 5 items with the add tile last; 6 images give 6
        // items and no add tile; 8 images give 6, so only the first six show.
        return images.size() < maxCount ? images.size() + 1 : maxCount;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        ImageView imageView;
        ImageView deleteButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            layout = (RelativeLayout)view.findViewById(R.id.rly_certificate);
            imageView = (ImageView)view.findViewById(R.id.iv_pic);
            deleteButton = (ImageView)view.findViewById(R.id.iv_delete);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;

        public AddViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            layout = (RelativeLayout)view.findViewById(R.id.rly_certificate);
        }
    }

    private OnItemClickListener<String> listener;
    private OnAddClickListener addListener;

    public void setListener(OnItemClickListener<String> listener) {
        this.listener = listener;
    }

    public void setAddListener(OnAddClickListener addListener) {
        this.addListener = addListener;
    }

    /**
     * Counts images only, never the add tile; a null list counts as 0.
     */
    public int getImageCount() {
        return images == null ? 0 : images.size();
    }

    public interface OnAddClickListener {

        void onAddClick();

    }

}
