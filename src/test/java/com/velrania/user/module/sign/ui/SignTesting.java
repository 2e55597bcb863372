package com.velrania.user.module.sign.ui;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.TextView;

import com.dorvabex.base.view.BaseView;
import com.velrania.user.StandIn;
import com.velrania.user.account.api.LoginApi;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.home.api.UserFollowApi;
import com.velrania.user.module.home.entity.UserCenterMainVO;
import com.velrania.user.module.login.entity.UserVO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the sign tests share: a student signs in to the app, and the phone stands somewhere (the device's last GPS fix, which the location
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

    /**
     * Logs the student in with the sample password: the login request the login screen sends, and
     * its answer kept as the login screen keeps it.
     */
    static void login(String mobile) {
        final boolean[] done = new boolean[1];
        LoginApi.login(app(), new Quiet(), false, mobile, "intern2024", new HttpCallback<XybJavaResponseBean<UserVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<UserVO> answer) {
                if (answer.getCode() == 200) {
                    UserSession.saveLoginInfo(app(), answer.getData());
                }
                done[0] = true;
            }
        });
        assertTrue(StandIn.await(() -> done[0]));
        assertTrue(UserSession.isLoggedIn(app()));
        // the home page then refreshes the student's details (name, class) as it opens
        final boolean[] loaded = new boolean[1];
        UserFollowApi.followUser(app(), new Quiet(), false, UserSession.getUid(app()), "0",
                new HttpCallback<XybJavaResponseBean<UserCenterMainVO>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<UserCenterMainVO> answer) {
                        if (answer.getCode() == 200) {
                            UserSession.savePersonInfo(app(), answer.getData());
                        }
                        loaded[0] = true;
                    }
                });
        assertTrue(StandIn.await(() -> loaded[0]));
    }

    /** The caller the login request is made for: it shows nothing. */
    private static final class Quiet implements BaseView {
        public boolean isAlive() {
            return true;
        }

        public String getHttpTag() {
            return "SignTesting";
        }

        public void showLoading() {
        }

        public void dissLoading() {
        }

        public void toast(String msg) {
        }

        public void toast(int strRes) {
        }

        public void toastNew(int title, int msg, int mode) {
        }

        public void toastNew(String title, String msg, int mode) {
        }

        public void showNetError() {
        }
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

    /** Whether a toast (plain, or the app's icon toast) has shown the text. */
    static boolean toasted(String message) {
        if (ShadowToast.showedToast(message)) {
            return true;
        }
        for (Toast toast : shadowOf(app()).getShownToasts()) {
            if (toast.getView() != null && holds(toast.getView(), message)) {
                return true;
            }
        }
        return false;
    }

    private static boolean holds(View view, String message) {
        if (view instanceof TextView && message.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), message)) {
                    return true;
                }
            }
        }
        return false;
    }
}
