/*
 * Shows three linked wheels, sheng, shi and qu, in one inflated layout, and keeps the selected
 * entry of each in a field that the getters read. setAddressList fills the sheng list, then
 * preloads the first entry's children into shi and the first of those into qu. After that, the
 * change listeners cascade: a sheng change rebuilds shi and calls updateQuList, a shi change calls
 * updateQuList, and a qu change only records the pick. The three lists are refilled in place, and
 * after each refill a new adapter is built over them. type decides whether the qu wheel shows at
 * all and how certain sheng ids hide wheels.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvabex.R;
import com.dorvabex.bean.SystemAddressList;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.wheel.OnWheelChangedListener;
import com.dorvabex.weight.wheel.WheelView;

import java.util.ArrayList;

/**
 * 包含省市区选择的地址选择器
 */
public class AddressPicker extends FrameLayout {

    /**
     * These are found in the view_date_picker layout under its wv_year, wv_month and wv_day ids.
     */
    private WheelView shengWheel;
    private WheelView shiWheel;
    private WheelView quWheel;

    private com.dorvabex.weight.wheel.adapter.ArrayWheelAdapter shengAdapter;
    private com.dorvabex.weight.wheel.adapter.ArrayWheelAdapter shiAdapter;
    private com.dorvabex.weight.wheel.adapter.ArrayWheelAdapter quAdapter;

    /**
     * These back the adapters and are cleared and refilled rather than replaced, with a new
     * adapter built over them after each refill.
     */
    private ArrayList<SystemAddressList.SystemAddressInfo> shengList = new ArrayList<>();
    private ArrayList<SystemAddressList.SystemAddressInfo> shiList = new ArrayList<>();
    private ArrayList<SystemAddressList.SystemAddressInfo> quList = new ArrayList<>();
    /**
     * Set by setAddressList. While it is still null, the sheng listener only takes the type !=
     * SHENG_SHI branch, which shows the shi wheel.
     */
    private Type type;

    public AddressPicker(Context context) {
        this(context, null);
    }

    public AddressPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout to this FrameLayout, so the findViewById
        // calls below reach its wheels.
        View view = LayoutInflater.from(context).inflate(R.layout.view_date_picker, this);

        shengWheel = (WheelView) view.findViewById(R.id.wv_year);
        // The adapter starts over the still-empty shengList, and setAddressList swaps in a filled
        // one later.
        shengAdapter = new com.dorvabex.weight.wheel.adapter.ArrayWheelAdapter(getContext(), shengList);
        shengWheel.setViewAdapter(shengAdapter);
        shengWheel.setDrawShadows(false);
        // Picking a sheng resets the shi wheel to that entry's children and moves to the first
        // one. When the entry has no children, the shi and qu wheels get empty adapters and
        // selectedShi and selectedQu become null.
        shengWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // Clearing first means the shi rebuild below starts empty even when the new entry
                // has no children.
                shiList.clear();
                // newValue indexes shengList directly, so wheel positions must line up with list
                // order.
                selectedSheng = shengList.get(newValue);

                if(type == AddressPicker.Type.SHENG_SHI){
                    // In SHENG_SHI mode the shi wheel is hidden for these ids and shown for every
                    // other id.
                    if (StringUtils.equalsAny(selectedSheng.getId(),"246","264","1071","2592")) {
                        shiWheel.setVisibility(View.INVISIBLE);
                    } else {
                        shiWheel.setVisibility(View.VISIBLE);
                    }
                }

                // For id 3606 the shi wheel is hidden with INVISIBLE, and in SHENG_SHI_QU mode the
                // qu wheel is too, so the sheng wheel keeps its place. Every other id makes them
                // visible again, except that SHENG_SHI mode keeps the choice made above.
                if (StringUtils.equalsAny(selectedSheng.getId(),"3606")) {
                    shiWheel.setVisibility(View.INVISIBLE);
                    if(type == AddressPicker.Type.SHENG_SHI_QU){
                        quWheel.setVisibility(View.INVISIBLE);
                    }
                }else {
                    if (type != AddressPicker.Type.SHENG_SHI) {
                        shiWheel.setVisibility(View.VISIBLE);
                    }
                    if(type == AddressPicker.Type.SHENG_SHI_QU){
                        quWheel.setVisibility(View.VISIBLE);
                    }

                }

                // A null child list is treated the same as an empty one.
                ArrayList<SystemAddressList.SystemAddressInfo> shiArray = selectedSheng.getList();
                if (shiArray != null) {
                    shiList.addAll(shiArray);
                }
                shiAdapter = new com.dorvabex.weight.wheel.adapter.ArrayWheelAdapter(getContext(), shiList);

                shiWheel.setViewAdapter(shiAdapter);

                // Index 0 goes to updateQuList, which sets selectedShi to the first shi and
                // refills qu from its children.
                if (shiList.size() > 0) {
                    shiWheel.setCurrentItem(0);

                    updateQuList(0);
                } else {
                    // Without children, both lower selections are cleared and qu gets an empty
                    // adapter, so nothing stale is shown or returned.
                    selectedShi = null;
                    selectedQu = null;
                    quList.clear();
                    quAdapter = new com.dorvabex.weight.wheel.adapter.ArrayWheelAdapter(getContext(), quList);
                    quWheel.setViewAdapter(quAdapter);
                }


            }
        });

        shiWheel = (WheelView) view.findViewById(R.id.wv_month);
        shiAdapter = new com.dorvabex.weight.wheel.adapter.ArrayWheelAdapter(getContext(), shiList);
        shiWheel.setViewAdapter(shiAdapter);
        shiWheel.setDrawShadows(false);

        shiWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // newValue indexes shiList, and updateQuList records that entry as selectedShi.
                updateQuList(newValue);

            }
        });

        quWheel = (WheelView) view.findViewById(R.id.wv_day);
        quAdapter = new com.dorvabex.weight.wheel.adapter.ArrayWheelAdapter(getContext(), quList);
        quWheel.setViewAdapter(quAdapter);
        quWheel.setDrawShadows(false);

        quWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only this field changes here, because no wheel depends on qu.
                selectedQu = quList.get(newValue);
            }
        });
    }

    /**
     * Records shiList[showPosition] as selectedShi, rebuilds qu from its children, then moves qu
     * to its first item or sets selectedQu to null when there are none. showPosition must be a
     * valid index into shiList.
     */
    private void updateQuList(int showPosition) {

        quList.clear();
        selectedShi = shiList.get(showPosition);

        ArrayList<SystemAddressList.SystemAddressInfo> quArray = selectedShi.getList();
        if(quArray != null){
            quList.addAll(quArray);
        }
        quAdapter = new com.dorvabex.weight.wheel.adapter.ArrayWheelAdapter(getContext(), quList);
        quWheel.setViewAdapter(quAdapter);
        if(quList.size() > 0){
            quWheel.setCurrentItem(0);
            // Assigned directly so selectedQu matches the first qu without relying on the qu
            // listener.
            selectedQu = quList.get(0);
        }else{
            selectedQu = null;
        }

    }

    /**
     * type is stored first, so in SHENG_SHI mode the qu wheel becomes GONE even when addressList
     * is null or its list is empty. Everything after that runs only for a non-empty list.
     */
    public void setAddressList(SystemAddressList addressList, Type type) {

        this.type = type;
        if (type == Type.SHENG_SHI) {
            quWheel.setVisibility(GONE);
        }

        if (addressList != null) {
            if (addressList.getList() != null) {
                if (addressList.getList().size() > 0) {

                    shengList.clear();
                    shengList.addAll(addressList.getList());
                    shengAdapter = new com.dorvabex.weight.wheel.adapter.ArrayWheelAdapter(getContext(), shengList);
                    shengWheel.setViewAdapter(shengAdapter);
                    // The selections are assigned directly, and the nested blocks below repeat the
                    // listener's cascade for the first entry at each level.
                    selectedSheng = shengList.get(0);


                    // These are the same visibility rules the sheng listener applies, here applied
                    // to the first entry.
                    if (type == Type.SHENG_SHI) {
                        if (StringUtils.equalsAny(selectedSheng.getId(),"246","264","1071","2592")) {
                            shiWheel.setVisibility(View.INVISIBLE);
                        } else {
                            shiWheel.setVisibility(View.VISIBLE);
                        }
                    }

                    if (StringUtils.equalsAny(selectedSheng.getId(),"3606")) {
                        shiWheel.setVisibility(View.INVISIBLE);
                        if(type == AddressPicker.Type.SHENG_SHI_QU){
                            quWheel.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        if (type != AddressPicker.Type.SHENG_SHI) {
                            shiWheel.setVisibility(View.VISIBLE);
                        }
                        if(type == AddressPicker.Type.SHENG_SHI_QU){
                            quWheel.setVisibility(View.VISIBLE);
                        }

                    }

                    // Each level is filled only when the one above it has a non-null, non-empty
                    // child list. For example, if the first sheng has two shi and the first of
                    // those has no qu, shiList gets the two, selectedShi becomes the first, and
                    // quList and selectedQu keep their old values.
                    if (addressList.getList().get(0).getList() != null) {
                        if (addressList.getList().get(0).getList().size() > 0) {

                            shiList.clear();
                            shiList.addAll(addressList.getList().get(0).getList());
                            shiAdapter = new com.dorvabex.weight.wheel.adapter.ArrayWheelAdapter(getContext(), shiList);
                            shiWheel.setViewAdapter(shiAdapter);
                            selectedShi = shiList.get(0);


                            if (addressList.getList().get(0).getList().get(0).getList() != null) {
                                if (addressList.getList().get(0).getList().get(0).getList().size() > 0) {

                                    quList.clear();
                                    quList.addAll(addressList.getList().get(0).getList().get(0).getList());
                                    quAdapter = new com.dorvabex.weight.wheel.adapter.ArrayWheelAdapter(getContext(), quList);
                                    quWheel.setViewAdapter(quAdapter);
                                    selectedQu = quList.get(0);

                                }
                            }
                        }
                    }

                }
            }
        }


    }


    /**
     * These are the current picks, updated by setAddressList and the listeners. selectedSheng is
     * null before data arrives, and selectedShi and selectedQu become null when their level has no
     * entries.
     */
    private SystemAddressList.SystemAddressInfo selectedSheng;
    private SystemAddressList.SystemAddressInfo selectedShi;
    private SystemAddressList.SystemAddressInfo selectedQu;


    public SystemAddressList.SystemAddressInfo getSelectSheng() {
        return selectedSheng;
    }

    public SystemAddressList.SystemAddressInfo getSelectShi() {
        return selectedShi;
    }

    public SystemAddressList.SystemAddressInfo getSelectQu() {
        return selectedQu;
    }

    /**
     * Each color setter passes the same value to all three wheels.
     */
    public void setWheelBackground(int color) {
        shengWheel.setWheelBackground(color);
        shiWheel.setWheelBackground(color);
        quWheel.setWheelBackground(color);
    }

    public void setWheelForeground(int color) {
        shengWheel.setWheelForeground(color);
        shiWheel.setWheelForeground(color);
        quWheel.setWheelForeground(color);
    }

    public void setWheelTopground(int color) {
        shengWheel.setWheelTopground(color);
        shiWheel.setWheelTopground(color);
        quWheel.setWheelTopground(color);
    }

    public void setWheelDownground(int color) {
        shengWheel.setWheelDownground(color);
        shiWheel.setWheelDownground(color);
        quWheel.setWheelDownground(color);
    }


    /**
     * SHENG_SHI makes the qu wheel GONE, while SHENG_SHI_QU keeps all three wheels in use.
     */
    public enum Type {

        SHENG_SHI, SHENG_SHI_QU

    }

}
