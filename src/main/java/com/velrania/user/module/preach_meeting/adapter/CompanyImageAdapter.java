/*
 * Feeds a list of image URL strings into a GridViewInScroll, with one Glide-loaded ImageView per
 * cell. The constructor takes the grid and a starting list. setImages later replaces the list
 * contents in place, shows the grid only when the new list has entries, and then refreshes both
 * the adapter and the grid. getView reuses inflated rows through a holder kept in the view's tag,
 * so each recycled view is inflated once.
 */
package com.velrania.user.module.preach_meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorvabex.weight.GridViewInScroll;
import com.velrania.user.R;

import java.util.ArrayList;
import java.util.List;

public class CompanyImageAdapter extends BaseAdapter {

    Context context;

    LayoutInflater inflater;

    GridViewInScroll gridView;

    /**
     * getCount reads this list's size directly, so it must be non-null before the grid asks for a
     * count; setImages creates it when it is null.
     */
    private List<String> images;

    public CompanyImageAdapter(Context context, GridViewInScroll gridView, List<String> images) {
        this.context = context;
        this.gridView = gridView;
        inflater = LayoutInflater.from(context);
        this.images = images;
    }

    public void setImages(List<String> images) {
        if (this.images == null) {
            this.images = new ArrayList<>();
        }
        // Clearing and refilling keeps the same list object, so a list handed to the constructor
        // is changed by this call as well.
        this.images.clear();
        if (images != null && images.size() > 0) {
            this.images.addAll(images);
            gridView.setVisibility(View.VISIBLE);
        }else{
            gridView.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
        // invalidateViews makes the grid redraw the cells already on screen, on top of the
        // data-change notice above.
        gridView.invalidateViews();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder = null;
        if (convertView == null) {
            holder = new ImageViewHolder();
            convertView = inflater.inflate(R.layout.item_company_img, null);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.iv_img);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        // Glide shows img_stub while loading and img_error if the load fails; each bind replaces
        // whatever the recycled ImageView showed before.
        Glide.with(context).load(images.get(position))
                .placeholder(R.drawable.img_stub).error(R.drawable.img_error)
                .into(holder.imageView);
        return convertView;
    }

    static class ImageViewHolder {
        ImageView imageView;
    }

}
