/*
 * Feeds an AdapterView with map points of interest. setData swaps in a list and
 * setSelectedPosition marks one row. getView draws the title, the address and a tick on that row,
 * and getSelectedItem returns the marked place.
 */
package com.velrania.user.module.reg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.velrania.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The places near the map's centre (or found by a search) on the company-location screen; one of
 * them is the selected one (the first, until another is tapped).
 */
public class PoiItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PoiItem> data = new ArrayList<>();
    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;

    public PoiItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list reference is taken as is and the selection is kept. Callers must therefore call
     * notifyDataSetChanged and reset the selection themselves.
     */
    public void setData(List<PoiItem> data) {
        this.data = data;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /** The place selected, or null when there is none. */
    public PoiItem getSelectedItem() {
        // Guards both ends: with 3 places, a selection of -1 or 5 yields null, and a selection of
        // 2 yields the third place.
        return selectedPosition >= 0 && selectedPosition < data.size() ? data.get(selectedPosition) : null;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_poi, parent, false);
        }
        // A recycled row keeps its old tick, so the tick's visibility is set on every call.
        // INVISIBLE keeps the tick's space, so the titles stay aligned.
        PoiItem item = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(item.getSnippet());
        ((ImageView) convertView.findViewById(R.id.iv_selected))
                .setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
