/*
 * Grid adapter that shows each hot city's name. A tap on the name is reported, with the city and
 * its position in this list, to an optional listener.
 */
package com.velrania.user.module.home.adapter;

import android.content.Context;
import android.view.View;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.listview.adapter.SimpleAdapter;
import com.dorvabex.listview.adapter.SimpleViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.home.entity.CityVO;

import java.util.List;

/**
 * 热门城市item 适配器
 */
public class CityHotItemAdapter extends SimpleAdapter<CityVO> {

  private OnItemClickListener<CityVO> listener;

  public CityHotItemAdapter(Context context, List<CityVO> datas) {
    super(context, R.layout.item_city_hot_item, datas);
  }

  @Override
  protected void convert(SimpleViewHolder holder, final CityVO city, final int position) {
    holder.setText(R.id.tv_name, city.getName());
    holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives taps. With
        // no listener set, taps do nothing.
        if (listener != null) listener.onItemClick(position, city);
      }
    });
  }

  public void setListener(OnItemClickListener<CityVO> listener) {
    this.listener = listener;
  }
}
