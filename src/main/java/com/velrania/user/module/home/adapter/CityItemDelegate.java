/*
 * Row delegate for plain city entries, which are item type 0. It shows the city name and reports
 * taps to an optional listener that can also be read back.
 */
package com.velrania.user.module.home.adapter;

import android.view.View;

import com.dorvabex.adapter.recycleview.ItemViewDelegate;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.velrania.user.R;
import com.velrania.user.module.home.entity.CityVO;

public class CityItemDelegate implements ItemViewDelegate<CityVO> {

  OnItemClickListener<CityVO> listener;

  public OnItemClickListener<CityVO> getListener() {
    return listener;
  }

  @Override
  public boolean isForViewType(CityVO item, int position) {
    return item.getItemType() == 0;
  }

  @Override
  public void convert(ViewHolder holder, final CityVO city, final int position) {
    holder.setText(R.id.tv_name, city.getName());
    // The tap is taken on the view with id fly rather than on the name text itself.
    holder.setOnClickListener(R.id.fly, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position and city are captured when the row is bound, and the listener is read when
        // the tap happens.
        if (listener != null) listener.onItemClick(position, city);
      }
    });
  }

  public void setListener(OnItemClickListener<CityVO> listener) {
    this.listener = listener;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.item_city;
  }
}
