/*
 * Feeds a list of image URLs into a non-scrolling grid, loading each cell with Glide and showing
 * stub or error drawables. updateImages replaces the contents, hides the grid when the new list is
 * null or empty, and forces the grid to rebuild its cells.
 */
package com.velrania.user.module.home.adapter;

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

/**
 * 图片网格适配器
 */
public class BangdiImageAdapter extends BaseAdapter {

  Context context;
  LayoutInflater inflater;
  /**
   * This grid's visibility follows whether the list has images, and the grid is redrawn on every
   * update.
   */
  GridViewInScroll gridView;

  public BangdiImageAdapter(Context context, GridViewInScroll gridView, List<String> images) {
    this.context = context;
    this.gridView = gridView;
    inflater = LayoutInflater.from(context);
    // The list is kept by reference, not copied.
    this.images = images;
  }

  /** 图片地址列表 */
  private List<String> images;
  public void updateImages(List<String> images) {
    // Clearing happens in place, so the list passed to the constructor is emptied and refilled as
    // well.
    if (this.images == null) this.images = new ArrayList<>();
    this.images.clear();
    if (images != null && images.size() > 0) {
      this.images.addAll(images);
      gridView.setVisibility(View.VISIBLE);
    } else {
      gridView.setVisibility(View.GONE);
    }
    notifyDataSetChanged();
    // invalidateViews also rebuilds and redraws every cell currently in the grid.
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
    ImageHolder holder;
    if (convertView == null) {
      holder = new ImageHolder();
      // A cell is inflated only when there is no recycled view; the holder tag saves the
      // findViewById lookup on later binds.
      convertView = inflater.inflate(R.layout.item_bangdi_img, null);
      holder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
      convertView.setTag(holder);
    } else {
      holder = (ImageHolder) convertView.getTag();
    }
    // The image is reloaded on every bind, so a recycled cell shows the stub until its new URL
    // arrives.
    Glide.with(context)
        .load(images.get(position))
        .placeholder(R.drawable.img_stub)
        .error(R.drawable.img_error)
        .into(holder.imageView);
    return convertView;
  }

  static class ImageHolder {
    ImageView imageView;
  }
}
