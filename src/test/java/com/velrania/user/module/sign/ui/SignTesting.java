package com.velrania.user.module.sign.ui;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.weight.DorvabexEditText;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.login.ui.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the sign tests share: a student signs in to the app (the login screen, as the home page
 * opens it), and the phone stands somewhere (the device's last GPS fix, which the location
 * stand-in reads).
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

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs the student in with the sample password, through the login screen. */
    static void login(String mobile) {
        Intent intent = new Intent(app(), LoginActivity.class).putExtra("TYPE", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((DorvabexEditText) login.findViewById(R.id.et_user)).getEditText().setText(mobile);
        ((DorvabexEditText) login.findViewById(R.id.et_pwd)).getEditText().setText("intern2024");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(StandIn.await(() -> UserSession.isLoggedIn(app())));
    }

    /** The phone is at (lat, lng), and the app may read where it is. */
    static void standAt(double lat, double lng) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    static boolean shown(View root, int id) {
        View v = root.findViewById(id);
        return v != null && v.isShown();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
