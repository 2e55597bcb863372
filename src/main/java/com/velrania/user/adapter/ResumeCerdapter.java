/*
 * Shows a read-only list of certificate images, one cell per ImgInfo, with no add cell and no
 * delete control. Each cell loads its image URL with Glide. A tap passes the cell's position and
 * item to an optional listener.
 */
package com.velrania.user.adapter;

import android.content.Context;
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

public class ResumeCerdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener<ResumeDetail.ImgInfo> imageClickListener;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ResumeDetail.ImgInfo> images;

    public ResumeCerdapter(Context context, ArrayList<ResumeDetail.ImgInfo> images) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position gets this same cell, because getItemViewType is not overridden.
        RecyclerView.ViewHolder viewHolder = new ImageViewHolder(inflater.inflate(R.layout.item_resume_cer, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // This check always passes here, because onCreateViewHolder creates only ImageViewHolder.
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            final ResumeDetail.ImgInfo info = images.get(position);
            // icon_head_img is shown while the image loads and also if loading fails.
            Glide.with(context).load(info.getUrl()).placeholder(R.drawable.icon_head_img).error(R.drawable.icon_head_img).into(imageHolder.imageView);
            // The listener field is read at tap time, so a listener set after binding still gets
            // the taps.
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

        public ImageViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            layout = (RelativeLayout) itemView.findViewById(R.id.rly_certificate);
            imageView = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }


    @Override
    public int getItemCount() {
        // One row per image; unlike the bind path, nothing here handles a null list, so the list
        // must be set before the RecyclerView asks for a count.
        return images.size();
    }

    public void setOnImageClickListener(OnItemClickListener<ResumeDetail.ImgInfo> listener) {
        this.imageClickListener = listener;
    }

}
