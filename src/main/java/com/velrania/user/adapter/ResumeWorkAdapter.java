/*
 * Shows work images read-only. It reuses the editable image-cell layout and hides that layout's
 * delete icon. addImage appends to the caller's list and refreshes the view. Tapping an image
 * passes its position and item to an optional listener.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.velrania.user.R;
import com.velrania.user.bean.ResumeDetail;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

public class ResumeWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener<ResumeDetail.ImgInfo> imageClickListener;
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ResumeDetail.ImgInfo> images;

    public ResumeWorkAdapter(Activity activity, ArrayList<ResumeDetail.ImgInfo> images) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.images = images;
    }

    /**
     * Appends to the shared list and redraws every row; there is no upper limit here, since
     * getItemCount returns the full size.
     */
    public void addImage(ResumeDetail.ImgInfo image) {
        images.add(image);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses item_resume_work_8_img, the same layout the editable work adapter uses for its
        // image cells.
        RecyclerView.ViewHolder viewHolder = new ImageViewHolder(inflater.inflate(R.layout.item_resume_work_8_img, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            final ResumeDetail.ImgInfo info = images.get(position);
            // icon_head_img is used both as the loading image and as the error image.
            Glide.with(activity).load(info.getUrl()).placeholder(R.drawable.icon_head_img).error(R.drawable.icon_head_img).into(imageHolder.imageView);
            // The delete icon is hidden on every bind and given no click handler, so images cannot
            // be removed from this list.
            imageHolder.deleteIcon.setVisibility(View.GONE);
            imageHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imageClickListener != null) {
                        imageClickListener.onItemClick(position, info);
                    }
                }
            });
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        ImageView imageView;
        ImageView deleteIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            layout = (RelativeLayout) itemView.findViewById(R.id.rly_certificate);
            imageView = (ImageView) itemView.findViewById(R.id.iv_pic);
            deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }


    @Override
    public int getItemCount() {
        // One row per image and no add cell; the list must not be null.
        return images.size();
    }

    public void setOnImageClickListener(OnItemClickListener<ResumeDetail.ImgInfo> listener) {
        this.imageClickListener = listener;
    }
}
