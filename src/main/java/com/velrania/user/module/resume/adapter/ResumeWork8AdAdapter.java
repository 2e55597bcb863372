/*
 * Shows work images followed by an add tile, with a cap on the number of rows set by the caller.
 * Like the certificate adapter, getItemViewType treats the position equal to the list size as the
 * add tile, and getItemCount leaves room for it only while the list is below maxCount. Deleting
 * and adding are not done here: both taps go to an ItemActionListener, and the caller changes the
 * list itself, either through addImg or through the list returned by getImgList. Image taps go to
 * a separate OnItemClickListener.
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
import com.velrania.user.base.BaseView;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.ArrayList;

public class ResumeWork8AdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_IMG = 1;
    private static final int TYPE_ADD = 2;

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Replaced by the constructor argument, so the default of 6 never survives construction.
     */
    private int maxCount = 6;
    private ArrayList<ResumeDetailVO.ImgInfo> imgList;
    private OnItemClickListener<ResumeDetailVO.ImgInfo> onItemClickListener;
    private ItemActionListener actionListener;
    private BaseView baseView;

    public ResumeWork8AdAdapter(Activity activity, ArrayList<ResumeDetailVO.ImgInfo> imgList, int maxCount, BaseView baseView) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.imgList = imgList;
        this.maxCount = maxCount;
        this.baseView = baseView;
    }

    /**
     * Appends to the shared list and rebinds every row; images past maxCount are not bound because
     * getItemCount stops at the cap.
     */
    public void addImg(ResumeDetailVO.ImgInfo img) {
        imgList.add(img);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 images and maxCount 6, positions 0 to 3 are images and position 4 is the add
        // tile.
        return imgList.size() == position ? TYPE_ADD : TYPE_IMG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ADD:
                holder = new AddViewHolder(inflater.inflate(R.layout.item_resume_work_8_add, null));
                break;
            default://TYPE_IMG
                holder = new ImgViewHolder(inflater.inflate(R.layout.item_resume_work_8_img, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImgViewHolder) {
            ImgViewHolder imgHolder = (ImgViewHolder) holder;
            // Image holders are bound only at positions below the list size, so this get stays in
            // range.
            final ResumeDetailVO.ImgInfo img = imgList.get(position);
            com.bumptech.glide.Glide.with(activity).load(img.getUrl()).placeholder(R.drawable.img_stub)
                    .error(R.drawable.img_stub).into(imgHolder.picView);
            imgHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        // Deletion is left entirely to the listener; this adapter never removes
                        // from the list itself.
                        actionListener.onDeleteClick(img);
                    }
                }
            });
            imgHolder.certificateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, img);
                    }
                }
            });
        } else if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        // The add tile also reports through actionListener, not a separate
                        // listener.
                        actionListener.onAddClick();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With maxCount 6: 0 images give 1 row, 5 give 6 (five images plus the add tile), and 6 or
        // more give 6 with no add tile.
        return imgList.size() < maxCount ? imgList.size() + 1 : maxCount;
    }

    public void setOnItemClickListener(OnItemClickListener<ResumeDetailVO.ImgInfo> listener) {
        this.onItemClickListener = listener;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Returns 0 when the list is null.
     */
    public int getImgCount() {
        return null == imgList ? 0 : imgList.size();
    }

    /**
     * Returns the shared list itself, so callers can change it directly, but the rows only update
     * after a notify call on this adapter.
     */
    public ArrayList<ResumeDetailVO.ImgInfo> getImgList() {
        return imgList;
    }

    class ImgViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout certificateLayout;
        ImageView picView;
        ImageView deleteView;

        public ImgViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        private void bindViews(View parent) {
            certificateLayout = (RelativeLayout) parent.findViewById(R.id.rly_certificate);
            picView = (ImageView) parent.findViewById(R.id.iv_pic);
            deleteView = (ImageView) parent.findViewById(R.id.iv_delete);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout addLayout;

        public AddViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        private void bindViews(View parent) {
            // The add layout uses the same rly_certificate id as its tap area.
            addLayout = (RelativeLayout) parent.findViewById(R.id.rly_certificate);
        }
    }

    /**
     * onAddClick fires from the add tile; onDeleteClick fires from an image's delete icon with
     * that image.
     */
    public interface ItemActionListener {
        void onAddClick();
        void onDeleteClick(ResumeDetailVO.ImgInfo info);
    }

}
