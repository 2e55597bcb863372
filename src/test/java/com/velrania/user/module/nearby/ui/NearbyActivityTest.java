/*
 * Drives the nearby-people screen under Robolectric, with a fresh app for each test through the
 * StandIn.freshApp rule. Each test signs a user in and grants both location permissions before
 * NearbyActivity is built. The first test plants a last-known GPS fix through the shadow
 * LocationManager, then checks the order of the rows and the id that a row's tap sends on. The
 * second plants no fix and drags the refresh layout upward, then checks that the list stays empty.
 */
package com.velrania.user.module.nearby.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.clearStarted;
import static com.velrania.user.StandIn.nextStarted;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.signIn;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.home.HomeJobsTesting.awaitRows;
import static com.velrania.user.module.home.HomeJobsTesting.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 附近的人: once the device has a position, the users nearby who share the student's major, the
 * nearest first; tapping one opens their page.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyActivityTest {

    /**
     * JUnit builds a new instance of the test class for each test method, so this rule is created
     * again for every test.
     */
    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void theNearestClassmateComesFirst() {
        signIn("13800000001");
        // Granted before the activity is built, because setup() runs onCreate, onStart and
        // onResume in one go and any check made there already sees the grants.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9600);
        here.setLongitude(116.2990);
        // Stamped with the current wall-clock time, as a fresh fix from the device would be.
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // The fix has to be in place before buildActivity below, since the screen can ask for the
        // last-known location while setup() runs.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class, new Intent(app(), NearbyActivity.class))
                .setup().get();
        RecyclerView people = nearby.findViewById(R.id.recycler_view);
        // Both rows are waited for before anything is read, because the list fills in only after
        // the server replies. Row 0 holds the nearer user.
        awaitRows(people, 2);
        assertEquals("陈静", text(people, 0, R.id.tv_nick));
        assertEquals("同专业", text(people, 0, R.id.tv_state));
        assertEquals("王磊", text(people, 1, R.id.tv_nick));

        // Earlier started intents are cleared, so nextStarted reads the one that the tap on the
        // second row starts.
        clearStarted();
        tap(row(people, 1).findViewById(R.id.rly_chat_contact));
        // The tapped user's id travels in the "ID" extra of the intent that opens their page.
        assertEquals("10032", nextStarted().getStringExtra("ID"));
    }

    @Test
    public void pullingUpBeforeTheFirstFixLoadsNothing() {
        signIn("13800004601");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the device knows no position yet, so the fix fails
        NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class, new Intent(app(), NearbyActivity.class))
                .setup().get();
        // The list is laid out first, so it has a size before the gesture runs.
        RecyclerView people = StandIn.laidOut(nearby.findViewById(R.id.recycler_view));
        View refresh = nearby.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // The gesture starts at y 1300 and moves up in steps of 60, from 1240 to 100, which makes
        // 20 MOVE events at times t+60 through t+1200. It ends with UP at y 100 and t+1300, a pull
        // of 1200 px that asks for the next page.
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1300, 0));
        for (int y = 1240; y >= 100; y -= 60) {
            refresh.onTouchEvent(MotionEvent.obtain(t, t + 1300 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.onTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 100, 0));
        // Without a first fix no page was ever loaded, and the pull-up loads nothing either.
        assertEquals(0, people.getAdapter().getItemCount());
    }
}
