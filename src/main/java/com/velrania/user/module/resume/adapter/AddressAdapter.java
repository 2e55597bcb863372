/*
 * Fills SelectExpandableAdapter's hooks for provinces and cities. The same SystemAddressInfo type
 * serves both levels: a province's cities are its own list, and names and ids come straight from
 * the beans. The already selected cities go to the base class together with the provinces, and a
 * tap on a city is passed to an optional listener.
 */
package com.velrania.user.module.resume.adapter;

import android.app.Activity;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.bean.SystemAddressList;

import java.util.List;

/**
 * 意向城市：省份为一级，其下的城市为二级；已选的城市打勾。点城市交给 OnItemClickListener
 */
public class AddressAdapter extends SelectExpandableAdapter<SystemAddressList.SystemAddressInfo, SystemAddressList.SystemAddressInfo> {

    private OnItemClickListener listener;

    public AddressAdapter(Activity activity, List<SystemAddressList.SystemAddressInfo> provinces, List<Id8NameVO> selectedList) {
        super(activity, provinces, selectedList);
    }

    @Override
    protected List<SystemAddressList.SystemAddressInfo> getChildList(int groupPosition) {
        // groups is the province list given to the base class, so groupPosition must be a valid
        // index into it.
        return groups.get(groupPosition).getList();
    }

    @Override
    protected String getGroupName(SystemAddressList.SystemAddressInfo province) {
        return province.getName();
    }

    @Override
    protected String getChildName(SystemAddressList.SystemAddressInfo city) {
        return city.getName();
    }

    @Override
    protected String getChildId(SystemAddressList.SystemAddressInfo city) {
        return city.getId();
    }

    @Override
    protected void onChildClick(SystemAddressList.SystemAddressInfo city) {
        // Taps made before setOnItemClickListener, or after it is set to null, are dropped here.
        if (listener != null) {
            listener.onItemClick(city);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SystemAddressList.SystemAddressInfo item);
    }
}
