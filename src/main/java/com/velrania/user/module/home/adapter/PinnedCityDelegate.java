/*
 * Row delegate for item type 3, which uses the pinned-city layout and shows only the city's name
 * code.
 */
package com.velrania.user.module.home.adapter;

import com.dorvabex.adapter.recycleview.ItemViewDelegate;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.home.entity.CityVO;

public class PinnedCityDelegate implements ItemViewDelegate<CityVO> {

  @Override
  public boolean isForViewType(CityVO item, int position) {
    return 3 == item.getItemType();
  }

  @Override
  public void convert(ViewHolder holder, final CityVO city, final int position) {
    // No click listener is set, so these rows report no taps.
    holder.setText(R.id.tv_name, city.getNameCode());
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.item_city_pinned;
  }
}
