/*
 * Robolectric tests of the city picker opened in home mode. Each test subscribes to the
 * JOB_POST_EVENT bus, builds the activity, drives the city list or the search screen, and checks
 * the RxJobPostHome events collected in chosen. Every test here calls open, so events is set by
 * the time the @After method unregisters it. cityRow finds a city by scanning laid-out holders and
 * keeps only rows that contain R.id.fly.
 */
package com.velrania.user.module.home.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.utils.RxBus;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.base.rx.RxJobPostHome;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.clearStarted;
import static com.velrania.user.StandIn.laidOut;
import static com.velrania.user.StandIn.nextStarted;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.home.HomeJobsTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 选择城市 (CityListActivity.startActivity(activity, TYPE_HOME)): the city where the phone is, the
 * stand-in's cities by initial, and the search by name or pinyin; the city chosen goes out on
 * JOB_POST_EVENT.
 */
@RunWith(RobolectricTestRunner.class)
public class CityListActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * Every event posted on JOB_POST_EVENT during a test lands here in order, and the tests read
     * index 0 as the city picked.
     */
    private final List<RxJobPostHome> chosen = new ArrayList<>();
    private Observable<RxJobPostHome> events;

    private CityListActivity open() {
        // The subscription is made before the activity is built, so no event posted during or
        // after setup is missed.
        events = RxBus.getInstance().register("JOB_POST_EVENT");
        events.subscribe(chosen::add);
        // The TYPE extra selects home mode; the first test checks that a choice made in this mode
        // is posted with event type 1.
        Intent intent = new Intent(app(), CityListActivity.class).putExtra("TYPE", CityListActivity.TYPE_HOME);
        return Robolectric.buildActivity(CityListActivity.class, intent).setup().get();
    }

    @After
    public void unregister() {
        RxBus.getInstance().unregister("JOB_POST_EVENT", events);
    }

    /** The position of the city row of this name. */
    private static int cityRow(RecyclerView list, String name) {
        // Forces a layout pass so that holders exist. findViewHolderForAdapterPosition gives null
        // for a row that is not laid out, and such a row is skipped, so a city outside the
        // laid-out rows reads as -1.
        laidOut(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            // Rows without R.id.fly are skipped whatever their tv_name reads.
            if (h != null && h.itemView.findViewById(R.id.fly) != null && name.equals(text(h.itemView, R.id.tv_name))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aCityIsChosenFromTheList() {
        CityListActivity cities = open();
        RecyclerView list = cities.findViewById(R.id.recycler_view);
        // The city list arrives asynchronously, so the test waits for the row to appear; the
        // position is looked up again before the tap.
        assertTrue("cities", StandIn.await(() -> cityRow(list, "杭州") >= 0));
        // The tap goes to the R.id.fly view inside the row, not to the row itself.
        tap(row(list, cityRow(list, "杭州")).findViewById(R.id.fly));
        assertEquals(1, chosen.size());
        assertEquals(1, chosen.get(0).getEventType());
        assertEquals("330100", chosen.get(0).getCityVO().getId());
    }

    @Test
    public void theCityWhereThePhoneIsIsShownFirstAndChosen() {
        // Permission and a last known GPS fix are in place before open, so they are already there
        // when the screen starts. The test expects the row to read 杭州 even though placeIs is given
        // 杭州市.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        StandIn.placeIs("浙江省", "杭州市", "浙江省杭州市西湖区文三路90号");

        CityListActivity cities = open();
        RecyclerView list = cities.findViewById(R.id.recycler_view);
        // The located city is read from row 1, not row 0. Waiting on its text covers the
        // asynchronous lookup.
        assertTrue("located", StandIn.await(() -> "杭州".equals(text(row(list, 1), R.id.tv_location_success))));
        assertFalse("the offer to turn location on stays hidden", row(list, 1).findViewById(R.id.tv_open_location).isShown());
        // Tapping the located name posts that city on the bus the same way a list row does.
        tap(row(list, 1).findViewById(R.id.tv_location_success));
        assertEquals("杭州", chosen.get(0).getCityVO().getName());
    }

    @Test
    public void aCityIsFoundByItsPinyin() {
        CityListActivity cities = open();
        RecyclerView list = cities.findViewById(R.id.recycler_view);
        assertTrue("cities", StandIn.await(() -> cityRow(list, "杭州") >= 0));
        // Empties the queue of started intents, so nextStarted returns the intent of the search
        // tap and not one left from setup.
        clearStarted();
        tap(cities.findViewById(R.id.lly_search));
        Intent intent = nextStarted();
        assertEquals(CitySearchActivity.class.getName(), intent.getComponent().getClassName());
        // The search activity is built from the exact intent the picker sent, so its extras carry
        // over.
        CitySearchActivity search = Robolectric.buildActivity(CitySearchActivity.class, intent).setup().get();

        ((com.dorvabex.weight.EditTextWithDel) search.findViewById(R.id.etwd)).getEditText().setText("sh");
        RecyclerView found = search.findViewById(R.id.recycler_view);
        // Typing "sh" must match by pinyin, and the test expects 上海 to be the first result.
        assertTrue(found.getAdapter().getItemCount() >= 1);
        assertEquals("上海", text(found, 0, R.id.tv_name));
        // The choice is made on the search screen but posted on the same bus, so chosen fills
        // without a tap in the picker.
        tap(row(found, 0).findViewById(R.id.lly));
        assertEquals("310100", chosen.get(0).getCityVO().getId());
    }
}
