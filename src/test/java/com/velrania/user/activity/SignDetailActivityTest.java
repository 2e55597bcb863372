/*
 * Opens SignDetailActivity with a latitude, a longitude and an address string as extras. It checks
 * the title, the address line, the map fragment and the map field, then taps back and checks that
 * the screen finishes.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The older sign-in detail (SignDetailActivity): one past sign-in's address over its map, given
 * as LAT / LON / ADDR_STR; back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SignDetailActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void showsTheSignInPlaceAndGoesBack() {
        // LAT and LON are doubles and ADDR_STR is the text that tv_location is expected to show
        // unchanged.
        Intent intent = new Intent()
                .putExtra("LAT", 31.2304)
                .putExtra("LON", 121.4737)
                .putExtra("ADDR_STR", "上海市黄浦区人民大道200号");
        // Built directly rather than through StandIn.open, so it is not in OPENED and the test
        // closes it itself at the end.
        ActivityController<SignDetailActivity> c = Robolectric.buildActivity(SignDetailActivity.class, intent).setup();
        SignDetailActivity a = c.get();

        assertEquals("签到详情", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("上海市黄浦区人民大道200号", ((TextView) a.findViewById(R.id.tv_location)).getText().toString());
        // the map fragment is in its container, its map ready (onStart centred it)
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("map_fragment"));
        // baiduMap being non-null shows that the map reached its ready state while setup ran.
        assertNotNull(a.baiduMap);

        tap(a.findViewById(R.id.lly_back));
        // Only finish() is expected from back; the screen is still alive until its controller
        // destroys it.
        assertTrue(a.isFinishing());
        // Ends the lifecycle here, since freshApp's closeAll only closes screens opened through
        // StandIn.
        c.pause().stop().destroy();
    }
}
