/*
 * Shows certificate images read-only: each row loads one image URL through Glide, and tapping a
 * row reports its position and image to an optional OnItemClickListener.
 */
package com.velrania.user.module.resume.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.ArrayList;

public class ResumeCerdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list, used directly; getItemCount reads its size and expects it to be non-null.
     */
    private ArrayList<ResumeDetailVO.ImgInfo> imgList;
    private OnItemClickListener<ResumeDetailVO.ImgInfo> onItemClickListener;

    public ResumeCerdapter(Context context, ArrayList<ResumeDetailVO.ImgInfo> imgList) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imgList = imgList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so every row gets the same certificate layout.
        return new ImgViewHolder(inflater.inflate(R.layout.item_resume_cer, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Always true, because onCreateViewHolder creates only ImgViewHolder.
        if (holder instanceof ImgViewHolder) {
            ImgViewHolder imgHolder = (ImgViewHolder) holder;
            final ResumeDetailVO.ImgInfo img = imgList.get(position);
            // icon_head_img is shown while the image loads and again if loading fails.
            com.bumptech.glide.Glide.with(context).load(img.getUrl()).placeholder(R.drawable.icon_head_img).error(R.drawable.icon_head_img).into(imgHolder.picView);
            imgHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Reports the position captured at bind time together with its image.
                        onItemClickListener.onItemClick(position, img);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per image, with no add tile.
        return imgList.size();
    }

    public void setOnItemClickListener(OnItemClickListener<ResumeDetailVO.ImgInfo> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Holds the tap area and the image view of one row.
     */
    class ImgViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        ImageView picView;

        public ImgViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        private void bindViews(View parent) {
            layout = (RelativeLayout) parent.findViewById(R.id.rly_certificate);
            picView = (ImageView) parent.findViewById(R.id.iv_pic);
        }
    }

}
