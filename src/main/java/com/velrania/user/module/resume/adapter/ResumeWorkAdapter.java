/*
 * Shows work images read-only, one row per image, and reports row taps to an optional
 * OnItemClickListener. It reuses the editable work image layout and hides that layout's delete
 * icon each time a row is bound. addImg appends to the caller's list and refreshes, with no cap on
 * the number of rows.
 */
package com.velrania.user.module.resume.adapter;

import android.app.Activity;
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

public class ResumeWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ResumeDetailVO.ImgInfo> imgList;
    private OnItemClickListener<ResumeDetailVO.ImgInfo> onItemClickListener;

    public ResumeWorkAdapter(Activity activity, ArrayList<ResumeDetailVO.ImgInfo> imgList) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.imgList = imgList;
    }

    /**
     * Appends to the shared list and rebinds all rows; since getItemCount has no cap, every image
     * is shown.
     */
    public void addImg(ResumeDetailVO.ImgInfo img) {
        imgList.add(img);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the editable work image layout, whose delete icon onBindViewHolder hides.
        return new ImgViewHolder(inflater.inflate(R.layout.item_resume_work_8_img, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImgViewHolder) {
            ImgViewHolder imgHolder = (ImgViewHolder) holder;
            final ResumeDetailVO.ImgInfo img = imgList.get(position);
            // icon_img_stub is shown while the image loads and again if loading fails.
            com.bumptech.glide.Glide.with(activity).load(img.getUrl()).placeholder(R.drawable.icon_img_stub)
                    .error(R.drawable.icon_img_stub).into(imgHolder.picView);
            // Done on every bind, because the reused layout includes a delete icon that this
            // read-only list does not use.
            imgHolder.deleteView.setVisibility(View.GONE);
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
     * deleteView is bound only so it can be hidden.
     */
    class ImgViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        ImageView picView;
        ImageView deleteView;

        public ImgViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        private void bindViews(View parent) {
            layout = (RelativeLayout) parent.findViewById(R.id.rly_certificate);
            picView = (ImageView) parent.findViewById(R.id.iv_pic);
            deleteView = (ImageView) parent.findViewById(R.id.iv_delete);
        }
    }

}
