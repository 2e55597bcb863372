/*
 * Shows key and value rows from a list of RadioInfoVO items; setData swaps the list and asks the
 * list view to redraw, and getView styles each row by whether its item is a title.
 */
package com.velrania.user.module.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.module.common.entity.RadioInfoVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息列表适配器: one row per item, its key and value; a title item shows its key alone, in bold.
 */
public class UserInfoAdapter extends BaseAdapter {

  Context context;
  LayoutInflater inflater;
  ListViewInScroll listView;
  private List<RadioInfoVO> items;

  public UserInfoAdapter(Context context, ListViewInScroll listView, List<RadioInfoVO> items) {
    this.context = context;
    this.listView = listView;
    inflater = LayoutInflater.from(context);
    this.items = items != null ? items : new ArrayList<RadioInfoVO>();
  }

  /**
   * Shows the given rows instead of the current ones.
   */
  public void setData(List<RadioInfoVO> items) {
    // As in the constructor, null becomes an empty list, so getCount never reads null;
    // notifyDataSetChanged makes the list rebind with the new rows.
    this.items = items != null ? items : new ArrayList<RadioInfoVO>();
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (view == null) {
      view = inflater.inflate(R.layout.item_user_info, null);
    }
    RadioInfoVO item = items.get(position);
    TextView keyText = (TextView) view.findViewById(R.id.tv_key);
    TextView valueText = (TextView) view.findViewById(R.id.tv_value);
    keyText.setText(item.getKey());
    // Typeface and visibility are set on every bind, not only for titles, because convertView may
    // be a row last used for a title; without the NORMAL and VISIBLE branches a plain row would
    // stay bold with its value hidden.
    keyText.setTypeface(null, item.isTitle() ? Typeface.BOLD : Typeface.NORMAL);
    valueText.setText(item.getValue());
    valueText.setVisibility(item.isTitle() ? View.GONE : View.VISIBLE);
    return view;
  }
}
