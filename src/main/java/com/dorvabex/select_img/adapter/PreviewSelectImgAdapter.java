/*
 * Lists photos as thumbnails in a RecyclerView and outlines the one whose URL matches the entry of
 * selectedPhotos at selectedPosition. Clicking a thumbnail passes its position and PhotoInfo to an
 * optional OnItemClickListener. setSelectedPosition changes which selected entry is compared but
 * does not itself refresh the rows.
 */
package com.dorvabex.select_img.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvabex.R;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.select_img.entity.PhotoInfo;

import java.util.List;

public class PreviewSelectImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PhotoInfo> photos;
    private List<PhotoInfo> selectedPhotos;
    private OnItemClickListener<PhotoInfo> onItemClickListener;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Index into selectedPhotos, not into photos; it defaults to 0, so selectedPhotos needs at
     * least selectedPosition + 1 entries whenever rows bind.
     */
    private int selectedPosition;


    public PreviewSelectImgAdapter(Activity activity, List<PhotoInfo> selectedPhotos, List<PhotoInfo> photos) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.selectedPhotos = selectedPhotos;
        this.photos = photos;
    }


    @Override
    public int getItemCount() {
        return photos != null ? photos.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        PreviewViewHolder h = (PreviewViewHolder) holder;

        final PhotoInfo photo = photos.get(position);

        // 设置预览图片
        Glide.with(activity).load(photo.getUrl()).placeholder(R.drawable.img_stub).error(R.drawable.img_stub).into(h.imageView);

        // 设置点击时的监听
        h.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position is the value captured when this row was bound.
                    onItemClickListener.onItemClick(position, photo);
                }
            }
        });


        // The outline is chosen by URL, so two rows with the same URL are both outlined.
        if (selectedPhotos.get(selectedPosition).getUrl().equals(photo.getUrl())) {
            h.imageView.setBackgroundResource(R.drawable.selector_btn_empty_2);
        } else {
            // The background is cleared explicitly because a recycled holder may still carry the
            // outline from another row.
            h.imageView.setBackgroundDrawable(null);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type argument is not consulted.
        return new PreviewViewHolder(inflater.inflate(R.layout.item_preview_select_img, null));
    }

    class PreviewViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        ImageView imageView;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {

            // Expects item_preview_select_img to contain a RelativeLayout with id rly and an
            // ImageView with id iv.
            rootLayout = (RelativeLayout) view.findViewById(R.id.rly);
            imageView = (ImageView) view.findViewById(R.id.iv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<PhotoInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
