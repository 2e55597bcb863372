/*
 * Row delegate for city list items of type 2. It binds the item's hot-city sublist into an
 * embedded grid and relays taps on those cities to a single listener set from outside.
 */
package com.velrania.user.module.home.adapter;

import android.content.Context;
import android.widget.GridView;

import com.dorvabex.adapter.recycleview.ItemViewDelegate;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.weight.GridViewInScroll;
import com.velrania.user.R;
import com.velrania.user.module.home.entity.CityVO;

public class CityHotDelagate implements ItemViewDelegate<CityVO> {

  private Context context;
  private OnItemClickListener<CityVO> listener;

  public CityHotDelagate(Context context) {
    this.context = context;
  }

  @Override
  public boolean isForViewType(CityVO item, int position) {
    return 2 == item.getItemType();
  }

  @Override
  public void convert(ViewHolder holder, CityVO city, int position) {
    if (city.getHotCities() != null) {
      // The view is a GridViewInScroll used through its GridView type, so the cast must hold for
      // this layout.
      GridView gridView = (GridViewInScroll) holder.getView(R.id.gvis);
      // A new adapter is built on every bind. When the sublist is null, the grid keeps whatever
      // adapter it had before.
      CityHotItemAdapter cityHotItemAdapter = new CityHotItemAdapter(context, city.getHotCities());
      gridView.setAdapter(cityHotItemAdapter);
      cityHotItemAdapter.setListener(new OnItemClickListener<CityVO>() {
        @Override
        public void onItemClick(int position, CityVO city) {
          // The outer listener field is read at tap time, so setListener may be called after
          // binding. The position is the index within the hot-city grid, not within the outer
          // list.
          if (listener != null) listener.onItemClick(position, city);
        }
      });
    }
  }

  public void setListener(OnItemClickListener<CityVO> listener) {
    this.listener = listener;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.item_city_hot;
  }
}
