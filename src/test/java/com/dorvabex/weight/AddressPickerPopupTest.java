/*
 * Builds a two-province address tree in memory, loads it into the popup's `AddressPicker` in
 * `SHENG_SHI_QU` mode, and shows the popup over a plain `TextView` anchor. The test turns only the
 * province and city wheels, confirms, and reads the three values the selection listener received.
 * The district comes out as the new city's first entry, so turning an upper wheel resets the
 * wheels below it.
 */
package com.dorvabex.weight;

import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.dorvabex.R;
import com.dorvabex.bean.SystemAddressList;
import com.dorvabex.bean.SystemAddressList.SystemAddressInfo;
import com.dorvabex.weight.wheel.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import com.velrania.user.StandIn;

/**
 * The residence picker of the resume's base info (province, city, district), as
 * EditBaseInfoActivity opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressPickerPopupTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * Builds one node of the tree. Children are copied into a mutable `ArrayList`, and a leaf gets
     * an empty list rather than null.
     */
    private static SystemAddressInfo region(String id, String name, SystemAddressInfo... children) {
        SystemAddressInfo info = new SystemAddressInfo();
        info.setId(id);
        info.setName(name);
        info.setList(new ArrayList<>(Arrays.asList(children)));
        return info;
    }

    @Test
    public void turningToAnotherProvinceAndCityHandsOnThemWithTheirFirstDistrict() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView anchor = new TextView(activity);
        // The anchor goes into the content view so the popup has an attached view to show against.
        activity.setContentView(anchor);
        SystemAddressList addressList = new SystemAddressList();
        addressList.setList(new ArrayList<>(Arrays.asList(
                region("110000", "北京市", region("110100", "北京市", region("110101", "东城区"), region("110102", "西城区"))),
                region("320000", "江苏省",
                        region("320100", "南京市", region("320102", "玄武区")),
                        region("320500", "苏州市", region("320508", "姑苏区"), region("320505", "虎丘区"))))));

        AddressPickerPopup popup = new AddressPickerPopup(activity, anchor);
        // The data and mode are given before `show`, so the wheels are filled when the popup
        // opens.
        popup.getAddressPicker().setAddressList(addressList, AddressPicker.Type.SHENG_SHI_QU);
        final SystemAddressInfo[] picked = new SystemAddressInfo[3];
        popup.setOnAddressSelectedListener((province, city, region) -> {
            picked[0] = province;
            picked[1] = city;
            picked[2] = region;
        });
        popup.show();
        // Idling runs any work the popup posts while showing, before the wheels are touched.
        shadowOf(Looper.getMainLooper()).idle();

        // The wheels reuse the date picker's ids: `wv_year` holds provinces and `wv_month` cities
        // here. Index 1 on each selects 江苏省, then 苏州市.
        AddressPicker picker = popup.getAddressPicker();
        ((WheelView) picker.findViewById(R.id.wv_year)).setCurrentItem(1);
        ((WheelView) picker.findViewById(R.id.wv_month)).setCurrentItem(1);
        // `tv_ok` is found from the root view because the confirm control lies outside the
        // `AddressPicker` view itself.
        tap(picker.getRootView().findViewById(R.id.tv_ok));

        assertEquals("320000", picked[0].getId());
        assertEquals("320500", picked[1].getId());
        // 320508 is the first child of 苏州市, so the district wheel sits on its first entry after
        // the city changed.
        assertEquals("320508", picked[2].getId());
    }
}
