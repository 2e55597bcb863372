/*
 * Lists city search results and paints the matched part of each name red. It splits the name at
 * the item's start and end indices and renders the three pieces as HTML. A row tap goes to an
 * optional listener.
 */
package com.velrania.user.module.home.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.velrania.user.R;
import com.velrania.user.module.home.entity.CityVO;

import java.util.List;

public class CitySearchAdapter extends CommonAdapter<CityVO> {


  private OnItemClickListener<CityVO> listener;

  public CitySearchAdapter(Context context, List<CityVO> datas) {
    super(context, R.layout.item_city_search, datas);
  }

  @Override
  protected void convert(ViewHolder holder, final CityVO city, final int position) {
    TextView tvName = (TextView) holder.getView(R.id.tv_name);
    String name = city.getName();
    int startIndex = city.getStartIndex();
    int endIndex = city.getEndIndex();

    // The indices must satisfy 0 <= start <= end <= name length, or substring throws. For example,
    // Hangzhou with start 0 and end 4 gives an empty string, Hang and zhou, so Hang is shown in
    // red.
    String substring1 = name.substring(0, startIndex);
    String substring2 = name.substring(startIndex, endIndex);
    String substring3 = name.substring(endIndex, name.length());
    tvName.setText(Html.fromHtml(substring1 + "<font color=#FF0000>" + substring2 + "</font>" + substring3));

    holder.setOnClickListener(R.id.lly, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (listener != null) listener.onItemClick(position, city);
      }
    });
  }

  public void setListener(OnItemClickListener<CityVO> listener) {
    this.listener = listener;
  }
}
