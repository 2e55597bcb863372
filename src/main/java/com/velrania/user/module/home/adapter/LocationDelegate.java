/*
 * Row delegate for the location entry, which is item type 1. It draws from one state held in the
 * delegate: locating, located, or one of two failure kinds. convert shows one of three panels for
 * that state, updateState changes the state and refreshes the row, and taps go to a
 * LocationCallback. Because the state lives in the delegate rather than the item, every type-1 row
 * shows the same state.
 */
package com.velrania.user.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.ItemViewDelegate;
import com.dorvabex.adapter.recycleview.MultiItemTypeAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.home.entity.CityVO;

public class LocationDelegate implements ItemViewDelegate<CityVO> {

  /** 定位状态：1 定位中，2 定位成功，3/4 定位失败 */
  private int state = 1;
  private LocationCallback callback;

  @Override
  public boolean isForViewType(CityVO item, int position) {
    return 1 == item.getItemType();
  }

  @Override
  public void convert(ViewHolder holder, final CityVO city, final int position) {
    // A state outside 1 to 4 matches no case and leaves the panels as the recycled row last had
    // them.
    switch (state) {
      case 1:
        holder.setVisibility(R.id.lly_location, View.VISIBLE);
        holder.setVisibility(R.id.lly_location_success, View.GONE);
        holder.setVisibility(R.id.lly_location_error, View.GONE);
        break;
      case 2:
        holder.setVisibility(R.id.lly_location, View.GONE);
        holder.setVisibility(R.id.lly_location_success, View.VISIBLE);
        holder.setVisibility(R.id.lly_location_error, View.GONE);
        // On success the item's own name is shown as the located city.
        holder.setText(R.id.tv_location_success, city.getName());
        holder.setOnClickListener(R.id.tv_location_success, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (callback != null) callback.onCityLocationClick(city);
          }
        });
        break;
      case 3:
      case 4:
        holder.setVisibility(R.id.lly_location, View.GONE);
        holder.setVisibility(R.id.lly_location_success, View.GONE);
        holder.setVisibility(R.id.lly_location_error, View.VISIBLE);
        TextView tvOpenLocation = (TextView) holder.getView(R.id.tv_open_location);
        // State 3 offers to open location and state 4 offers to locate again. Both report to the
        // same callback, which tells them apart by the state it receives.
        if (state == 3) {
          tvOpenLocation.setText(R.string.open_location);
        } else {
          tvOpenLocation.setText(R.string.re_location);
        }
        tvOpenLocation.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // This reads the field at click time, so the callback gets the latest state rather
            // than the state at bind time.
            if (callback != null) callback.onOpenLocationClick(state);
          }
        });
        break;
    }
  }

  public void updateState(MultiItemTypeAdapter adapter, int state) {
    this.state = state;
    // Only adapter position 1 is refreshed, so the location row must sit at that position for the
    // new state to show.
    adapter.notifyItemChanged(1);
  }

  public void setCallback(LocationCallback callback) {
    this.callback = callback;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.item_city_location;
  }

  public interface LocationCallback{
    /** 设置定位回调 */
    void onOpenLocationClick(int state);

    /** 选择定位城市回调 */
    void onCityLocationClick(CityVO city);
  }
}
