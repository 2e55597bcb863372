/*
 * Shows picked image paths in a RecyclerView, followed by one add tile while there are fewer than
 * maxCount images. getItemCount and getItemViewType together place that tile at the position equal
 * to the list size. Taps are not acted on here. Add and delete taps go to an OnActionListener, and
 * image taps go to an OnItemClickListener. The caller therefore owns every change to the list,
 * which is the same instance passed to the constructor and returned by getImages.
 */
package com.velrania.user.module.login.adapter;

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
import com.dorvabex.base.view.BaseView;
import com.velrania.user.R;

import java.util.List;

public class ForgetPwdForAccount2ImgAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_ADD = 2;

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself, not a copy, so changes made through getImages show up here
     * after a notify call.
     */
    private List<String> images;
    private int maxCount = 6;

    private BaseView baseView;

    private OnActionListener actionListener;
    private OnItemClickListener<String> imageClickListener;


    public ForgetPwdForAccount2ImgAdapter(Activity activity, List<String> images, int maxCount, BaseView baseView) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.images = images;
        this.maxCount = maxCount;
        this.baseView = baseView;
    }

    /**
     * With maxCount 6, three images give 4 items, the fourth being the add tile. Six images give
     * exactly 6, so the add tile disappears at the limit.
     */
    @Override
    public int getItemCount() {
        if (images.size() < maxCount) {
            return images.size() + 1;
        } else {
            return maxCount;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Only the position equal to the image count can be the add tile. When images.size()
        // reaches maxCount that position is never requested, because getItemCount stops at
        // maxCount.
        if (images.size() == position) {
            return TYPE_ADD;
        } else {
            return TYPE_IMAGE;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImageViewHolder) {
            final ImageViewHolder imageHolder = (ImageViewHolder) holder;
            // image and position are captured at bind time, so the click handlers below report the
            // values from when this row was last bound.
            final String image = images.get(position);
            Glide.with(activity)
                    .load(image)
                    .placeholder(R.drawable.img_stub)
                    .error(R.drawable.img_stub)
                    .into(imageHolder.picView);

            imageHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        // Only reports which image was tapped. Removing it from the list and
                        // notifying the adapter is left to the listener.
                        actionListener.onDeleteClick(image);
                    }
                }
            });
            imageHolder.certificateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onItemClick(position, image);
                    }
                }
            });

        } else if (holder instanceof AddViewHolder) {
            AddViewHolder addHolder = (AddViewHolder) holder;
            // With no images the tile shows the plain add prompt. Otherwise position equals the
            // current image count, so two images with maxCount 6 format the string with 2 and 6.
            if (position == 0) {
                addHolder.numText.setText(R.string.add_images);
            } else {
                addHolder.numText.setText(String.format(activity.getString(R.string.d_1_d), position, maxCount));
            }
            addHolder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onAddClick();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_ADD, including unknown values, gets an image holder.
        if (viewType != TYPE_ADD) {
            return new ImageViewHolder(inflater.inflate(R.layout.item_forget_pwd_for_account_2_img, null));
        }
        return new AddViewHolder(inflater.inflate(R.layout.item_forget_pwd_for_acccount_2_add, null));
    }

    /**
     * 添加图片
     */
    public void addImage(String image) {
        images.add(image);
        // A full refresh is used because an add both moves the add tile and, at the limit, removes
        // it.
        notifyDataSetChanged();
    }

    /**
     * 获得图片张数
     */
    public int getImageCount() {
        // Returns 0 when the list is null instead of throwing.
        return images == null ? 0 : images.size();
    }

    /**
     * 设置图片点击监听
     */
    public void setOnImageClickListener(OnItemClickListener<String> listener) {
        this.imageClickListener = listener;
    }

    /**
     * 设置添加/删除监听
     */
    public void setActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    public List<String> getImages() {
        return images;
    }


    class AddViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout addLayout;
        TextView numText;

        public AddViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            addLayout = view.findViewById(R.id.rly_certificate);
            numText = view.findViewById(R.id.tv_num);
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout certificateLayout;
        ImageView picView;
        ImageView deleteView;


        public ImageViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            certificateLayout = view.findViewById(R.id.rly_certificate);
            picView = view.findViewById(R.id.iv_pic);
            deleteView = view.findViewById(R.id.iv_delete);
        }
    }


    /**
     * Callbacks for the add tile and each row's delete icon. onDeleteClick receives the list
     * element shown in that row.
     */
    public interface OnActionListener {
        void onAddClick();

        void onDeleteClick(String image);
    }
}
