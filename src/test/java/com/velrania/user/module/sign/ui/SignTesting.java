/*
 * Shared helpers for the sign tests. login signs a student in through StandIn, then fetches the
 * user centre record so the session holds the student's name and class, blocking until the
 * callback has run. standAt grants the location permissions and sets the GPS provider's last known
 * fix, which the screens read as they start. The plan coordinates are where a test stands to be
 * inside each plan's range.
 */
package com.velrania.user.module.sign.ui;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.velrania.user.StandIn;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.home.api.UserFollowApi;
import com.velrania.user.module.home.entity.UserCenterMainVO;

import static com.velrania.user.StandIn.app;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the sign tests share: a student signs in to the app (and the home page refreshes the
 * student's details), and the phone stands somewhere (the device's last GPS fix, which the
 * location stand-in reads).
 */
final class SignTesting {

    /** Plan 601 (sign-in and sign-out) has its sign point here, with a range of 500 m. */
    static final double PLAN_LAT = 39.9834;
    static final double PLAN_LNG = 116.3164;
    /** Plan 602 (one sign-in a day), range 300 m. */
    static final double SINGLE_LAT = 39.9601;
    static final double SINGLE_LNG = 116.3582;

    private SignTesting() {
    }

    /**
     * Signs the student in through the login screen; the home page then refreshes the student's
     * details (name, class) as it opens (SplashPresenterImpl.loadUserCenter).
     */
    static void login(String mobile) {
        StandIn.signIn(mobile);
        final boolean[] loaded = new boolean[1];
        UserFollowApi.followUser(app(), new StandIn.QuietView(), false, UserSession.getUid(app()), "0",
                new HttpCallback<XybJavaResponseBean<UserCenterMainVO>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<UserCenterMainVO> answer) {
                        // Only a 200 code saves the details; any other code still sets loaded, so
                        // the wait ends rather than running out.
                        if (answer.getCode() == 200) {
                            UserSession.savePersonInfo(app(), answer.getData());
                        }
                        loaded[0] = true;
                    }
                });
        assertTrue(StandIn.await(() -> loaded[0]));
    }

    /** The phone is at (lat, lng), and the app may read where it is. */
    static void standAt(double lat, double lng) {
        // Both fine and coarse location permissions are granted, so whichever one the app checks
        // is present.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        // The fix is stamped with the current time and given 10 m of accuracy; only the GPS
        // provider's last fix is set.
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    static boolean shown(View root, int id) {
        View v = root.findViewById(id);
        // isShown also requires every ancestor to be visible, so a view inside a hidden layout
        // counts as not shown; a missing id gives false.
        return v != null && v.isShown();
    }
}
