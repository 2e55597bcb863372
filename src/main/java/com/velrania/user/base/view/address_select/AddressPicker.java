/*
 * Shows a province, city and district picker over an Id8NameVO tree in which each node's getList
 * holds its children. setData loads the tree and selects the first entry at each level. Scrolling
 * the province wheel rebuilds the city list and, through updateDistricts, the district list;
 * scrolling the city wheel rebuilds only the districts. The current choices are kept in
 * selectSheng, selectShi and selectQu for callers to read. The Type passed to setData decides
 * whether the district wheel is shown, and listed province ids hide the city or district wheels.
 */
package com.velrania.user.base.view.address_select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.wheel.OnWheelChangedListener;
import com.dorvabex.weight.wheel.WheelView;
import com.velrania.user.R;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends FrameLayout {

    /* 省 */
    private WheelView provinceWheel;
    private AddressWheelAdapter provinceAdapter;
    /**
     * The three lists are cleared and refilled in place and never reassigned, so every adapter
     * built over them reads the same list instance.
     */
    private List<Id8NameVO> provinces = new ArrayList<>();
    /* 市 */
    private WheelView cityWheel;
    private AddressWheelAdapter cityAdapter;
    private List<Id8NameVO> cities = new ArrayList<>();
    /* 地区 */
    private WheelView districtWheel;
    private AddressWheelAdapter districtAdapter;
    private List<Id8NameVO> districts = new ArrayList<>();
    /* 选中省 */
    private Id8NameVO selectSheng;
    /* 选中市 */
    private Id8NameVO selectShi;
    /* 选中地区 */
    private Id8NameVO selectQu;
    /**
     * Stays null until setData runs. With a null type, the province listener shows the city wheel
     * for unlisted provinces and leaves the district wheel's visibility alone.
     */
    private Type type;

    public AddressPicker(Context context) {
        this(context, null);
    }

    /**
     * 获得选中区
     */
    public Id8NameVO getSelectQu() {
        return selectQu;
    }

    /**
     * 获得选中的省数据
     */
    public Id8NameVO getSelectSheng() {
        return selectSheng;
    }

    /**
     * 获得选中后的市数据
     */
    public Id8NameVO getSelectShi() {
        return selectShi;
    }

    /**
     * 设置滚轮背景图
     */
    public void setWheelBackground(int resId) {
        provinceWheel.setWheelBackground(resId);
        cityWheel.setWheelBackground(resId);
        districtWheel.setWheelBackground(resId);
    }

    /**
     * 滚轮的底部渐变图
     */
    public void setWheelDownground(int resId) {
        provinceWheel.setWheelDownground(resId);
        cityWheel.setWheelDownground(resId);
        districtWheel.setWheelDownground(resId);
    }

    /**
     * 滚轮的遮罩
     */
    public void setWheelForeground(int resId) {
        provinceWheel.setWheelForeground(resId);
        cityWheel.setWheelForeground(resId);
        districtWheel.setWheelForeground(resId);
    }

    /**
     * 滚轮顶部渐变图
     */
    public void setWheelTopground(int resId) {
        provinceWheel.setWheelTopground(resId);
        cityWheel.setWheelTopground(resId);
        districtWheel.setWheelTopground(resId);
    }

    public AddressPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The date-picker layout is reused here: its year, month and day wheels become the
        // province, city and district wheels.
        View view = inflater.inflate(R.layout.view_date_picker, this);
        provinceWheel = (WheelView) view.findViewById(R.id.wv_year);
        provinceAdapter = new AddressWheelAdapter(getContext(), provinces);
        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.setDrawShadows(false);
        provinceWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Cleared before the adapter is rebuilt. If the province has no cities, the city
                // wheel shows one blank row, the district list is emptied and selectShi and
                // selectQu become null.
                cities.clear();
                selectSheng = provinces.get(newValue);

                // 省市模式下，这些省份隐藏市滚轮
                if (type == Type.SHENG_SHI) {
                    // The province id is checked against a fixed id list. In SHENG_SHI mode a
                    // match makes the city wheel INVISIBLE, which keeps its space, and any other
                    // province shows it again.
                    if (StringUtils.containsIn(selectSheng.getId(),
                            new CharSequence[]{"246", "264", "1071", "2592"})) {
                        cityWheel.setVisibility(INVISIBLE);
                    } else {
                        cityWheel.setVisibility(VISIBLE);
                    }
                }

                // 该省份隐藏市、区滚轮
                if (StringUtils.containsIn(selectSheng.getId(),
                        new CharSequence[]{"3606"})) {
                    cityWheel.setVisibility(INVISIBLE);

                    if (type == Type.SHENG_SHI_QU) {
                        districtWheel.setVisibility(INVISIBLE);
                    }
                } else {
                    // SHENG_SHI is excluded because the block above already set the city wheel for
                    // that mode, and making it VISIBLE here would undo a hide.
                    if (type != Type.SHENG_SHI) {
                        cityWheel.setVisibility(VISIBLE);
                    }
                    // Only SHENG_SHI_QU changes the district wheel here, so the GONE set by
                    // setData in SHENG_SHI mode is never reversed.
                    if (type == Type.SHENG_SHI_QU) {
                        districtWheel.setVisibility(VISIBLE);
                    }
                }

                List<Id8NameVO> list = selectSheng.getList();
                if (list != null) {
                    cities.addAll(list);
                }
                // A new adapter is set over the refilled list so the wheel reads the new row count
                // and labels.
                cityAdapter = new AddressWheelAdapter(getContext(), cities);
                cityWheel.setViewAdapter(cityAdapter);
                if (cities.size() > 0) {
                    // updateDistricts(0) is called directly, so selectShi and the district wheel
                    // follow the new province from its first city.
                    cityWheel.setCurrentItem(0);
                    updateDistricts(0);
                } else {
                    selectShi = null;
                    selectQu = null;
                    districts.clear();
                    districtAdapter = new AddressWheelAdapter(getContext(), districts);
                    districtWheel.setViewAdapter(districtAdapter);
                }
            }
        });

        cityWheel = (WheelView) view.findViewById(R.id.wv_month);
        cityAdapter = new AddressWheelAdapter(getContext(), cities);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setDrawShadows(false);
        cityWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Each city scroll rebuilds the district list and resets selectQu to the first
                // district.
                updateDistricts(newValue);
            }
        });

        districtWheel = (WheelView) view.findViewById(R.id.wv_day);
        districtAdapter = new AddressWheelAdapter(getContext(), districts);
        districtWheel.setViewAdapter(districtAdapter);
        districtWheel.setDrawShadows(false);
        districtWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only selectQu changes here; selectSheng and selectShi keep the values set by the
                // other two wheels.
                selectQu = districts.get(newValue);
            }
        });
    }

    /**
     * 根据市选择区
     *
     * @param idx 市的位置
     */
    private void updateDistricts(int idx) {
        // idx must be a valid position in cities. The callers pass either 0 after checking that
        // cities is non-empty, or the city wheel's own position. Example: a city whose getList
        // returns null leaves districts empty, so the wheel shows one blank row and selectQu
        // becomes null.
        districts.clear();
        selectShi = cities.get(idx);
        List<Id8NameVO> list = selectShi.getList();
        if (list != null) {
            districts.addAll(list);
        }
        districtAdapter = new AddressWheelAdapter(getContext(), districts);
        districtWheel.setViewAdapter(districtAdapter);
        if (districts.size() > 0) {
            districtWheel.setCurrentItem(0);
            selectQu = districts.get(0);
        } else {
            selectQu = null;
        }
    }

    /**
     * 传入地址集合
     *
     * @param bean 省市区集合数据
     */
    public void setData(SystemAddressListBean bean, Type type) {
        this.type = type;
        if (type == Type.SHENG_SHI) {
            // In SHENG_SHI mode GONE removes the district wheel from the layout, unlike the
            // INVISIBLE used when a listed province hides a wheel.
            districtWheel.setVisibility(GONE);
        }
        // Null or empty data leaves the earlier lists, adapters and selections as they were, but
        // the type and the GONE district wheel still take effect.
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            provinces.clear();
            provinces.addAll(bean.getList());
            provinceAdapter = new AddressWheelAdapter(getContext(), provinces);
            provinceWheel.setViewAdapter(provinceAdapter);
            // The first province is selected here directly rather than through the province
            // listener, so that listener's visibility rules are repeated below.
            selectSheng = provinces.get(0);

            // 省市模式下，这些省份隐藏市滚轮
            if (type == Type.SHENG_SHI) {
                if (StringUtils.containsIn(selectSheng.getId(),
                        new CharSequence[]{"246", "264", "1071", "2592"})) {
                    cityWheel.setVisibility(INVISIBLE);
                } else {
                    cityWheel.setVisibility(VISIBLE);
                }
            }

            // 该省份隐藏市、区滚轮
            if (StringUtils.containsIn(selectSheng.getId(),
                    new CharSequence[]{"3606"})) {
                cityWheel.setVisibility(INVISIBLE);

                if (type == Type.SHENG_SHI_QU) {
                    districtWheel.setVisibility(INVISIBLE);
                }
            } else {
                if (type != Type.SHENG_SHI) {
                    cityWheel.setVisibility(VISIBLE);
                }
                if (type == Type.SHENG_SHI_QU) {
                    districtWheel.setVisibility(VISIBLE);
                }
            }

            // The first province's cities and the first city's districts are read straight from
            // bean. If the first province has no cities, then cities, districts, selectShi and
            // selectQu are left as they were.
            if (bean.getList().get(0).getList() != null && bean.getList().get(0).getList().size() > 0) {
                cities.clear();
                cities.addAll(bean.getList().get(0).getList());
                cityAdapter = new AddressWheelAdapter(getContext(), cities);
                cityWheel.setViewAdapter(cityAdapter);
                selectShi = cities.get(0);

                // A first city with no districts likewise leaves districts and selectQu unchanged.
                if (bean.getList().get(0).getList().get(0).getList() != null && bean.getList().get(0).getList().get(0).getList().size() > 0) {
                    districts.clear();
                    districts.addAll(bean.getList().get(0).getList().get(0).getList());
                    districtAdapter = new AddressWheelAdapter(getContext(), districts);
                    districtWheel.setViewAdapter(districtAdapter);
                    selectQu = districts.get(0);
                }
            }
        }
    }

    /**
     * SHENG_SHI shows the province and city wheels only; SHENG_SHI_QU adds the district wheel.
     */
    public enum Type {
        SHENG_SHI, SHENG_SHI_QU
    }
}
