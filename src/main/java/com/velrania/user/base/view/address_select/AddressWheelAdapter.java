/*
 * Maps a list of Id8NameVO to wheel rows that show each entry's name. A null or empty list counts
 * as one row with a blank label, so the wheel always has at least one item.
 */
package com.velrania.user.base.view.address_select;

import android.content.Context;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.weight.wheel.adapters.AbstractWheelAdapter;
import com.velrania.user.R;

import java.util.List;

public class AddressWheelAdapter extends AbstractWheelAdapter {
    private List<Id8NameVO>  items;

    public AddressWheelAdapter(Context context, List<Id8NameVO> list) {
        super(context, R.layout.item_wheel_date, R.id.tv_content);
        // The list is kept by reference, so any in-place change the owner makes is what the
        // adapter reads.
        this.items = list;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items == null || items.size() == 0 ? " " : items.get(index).getName();
    }

    public List<Id8NameVO> getItems() {
        return items;
    }

    @Override
    public int getItemsCount() {
        return items == null || items.size() == 0 ? 1 : items.size();
    }

    public void setItems(List<Id8NameVO> items) {
        this.items = items;
    }
}
