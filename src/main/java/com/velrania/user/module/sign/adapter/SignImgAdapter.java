/*
 * Shows uploaded images followed by one add cell, as long as there are fewer than maxCount images.
 * Image cells load their URL with Glide and report delete and tap events. The add cell shows
 * progress text and reports add requests. The list given to the constructor is the same list that
 * addImg changes and getImgs returns, so the caller and the adapter share it. Deletion only
 * notifies actionListener; removing the image and refreshing the list is left to the caller.
 */
package com.velrania.user.module.sign.adapter;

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
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.ArrayList;

/**
 * 图片adapter
 */
public class SignImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_ADD = 2;

    private ImgActionListener actionListener;
    private OnItemClickListener<ResumeDetailVO.ImgInfo> itemListener;

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ResumeDetailVO.ImgInfo> imgs;
    /**
     * The default of 6 is always replaced by the constructor argument.
     */
    private int maxCount = 6;

    private BaseView baseView;

    public SignImgAdapter(Activity activity, ArrayList<ResumeDetailVO.ImgInfo> imgs, int maxCount, BaseView baseView) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.imgs = imgs;
        this.maxCount = maxCount;
        this.baseView = baseView;
    }

    @Override
    public int getItemCount() {
        // With maxCount 6, three images give 4 items (three images plus the add cell), and six
        // images give 6 items with no add cell. With seven images the count is still capped at 6,
        // so the last image is not shown.
        return imgs.size() < maxCount ? imgs.size() + 1 : maxCount;
    }

    @Override
    public int getItemViewType(int position) {

        // The add cell sits at index imgs.size(). That index exists only while there are fewer
        // than maxCount images; at the cap, every position is an image.
        if (imgs.size() == position) {
            return TYPE_ADD;
        }
        return TYPE_IMAGE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImgViewHolder) {
            ImgViewHolder imgHolder = (ImgViewHolder) holder;
            // position and imgInfo are captured for the click handlers. Any change to the list
            // must be followed by a rebind so that these captured values match the list again.
            final ResumeDetailVO.ImgInfo imgInfo = imgs.get(position);
            Glide.with(activity)
                    .load(imgInfo.getUrl())
                    .placeholder(R.drawable.img_stub)
                    .error(R.drawable.img_stub)
                    .into(imgHolder.pic);
            imgHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onDeleteClick(imgInfo);
                    }
                }
            });
            imgHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClick(position, imgInfo);
                    }
                }
            });
        } else if (holder instanceof AddViewHolder) {
            AddViewHolder addHolder = (AddViewHolder) holder;
            // With no images, the add cell is at 0 and shows the add_images label. Otherwise its
            // position equals the image count, so 2 images out of 6 format d_1_d with 2 and 6.
            if (position == 0) {
                addHolder.numText.setText(R.string.add_images);
            } else {
                addHolder.numText.setText(String.format(activity.getString(R.string.d_1_d),
                        position, maxCount));
            }
            addHolder.container.setOnClickListener(new View.OnClickListener() {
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
        if (viewType == TYPE_ADD) {
            // Both cell types are inflated without a parent, so the root's layout_ attributes from
            // the XML are ignored.
            return new AddViewHolder(inflater.inflate(R.layout.item_sign_img_add, null));
        }
        return new ImgViewHolder(inflater.inflate(R.layout.item_sign_img, null));
    }

    /**
     * Appends to the shared list and rebinds every cell, so the add cell moves one position later
     * and its counter updates.
     */
    public void addImg(ResumeDetailVO.ImgInfo info) {
        imgs.add(info);
        notifyDataSetChanged();
    }

    /**
     * Treats a null list as empty, unlike getItemCount, which would throw on it.
     */
    public int getImgCount() {
        return imgs == null ? 0 : imgs.size();
    }

    public void setItemListener(OnItemClickListener<ResumeDetailVO.ImgInfo> itemListener) {
        this.itemListener = itemListener;
    }

    public void setActionListener(ImgActionListener actionListener) {
        this.actionListener = actionListener;
    }

    class ImgViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView pic;
        ImageView deleteButton;

        public ImgViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            // Both holders look up rly_certificate, each in its own layout, so the same id serves
            // as the tap target for either cell type.
            container = (RelativeLayout) view.findViewById(R.id.rly_certificate);
            pic = (ImageView) view.findViewById(R.id.iv_pic);
            deleteButton = (ImageView) view.findViewById(R.id.iv_delete);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        TextView numText;
        RelativeLayout container;

        public AddViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            container = (RelativeLayout) view.findViewById(R.id.rly_certificate);
            numText = (TextView) view.findViewById(R.id.tv_num);
        }
    }

    public interface ImgActionListener {
        void onDeleteClick(ResumeDetailVO.ImgInfo info);

        void onAddClick();
    }

    /**
     * Returns the list the adapter itself uses, not a copy; changing it needs a notify call before
     * the screen reflects it.
     */
    public ArrayList<ResumeDetailVO.ImgInfo> getImgs() {
        return imgs;
    }
}
