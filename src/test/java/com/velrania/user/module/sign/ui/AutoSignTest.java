package com.velrania.user.module.sign.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.SharedPrefsUtil;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.set.ui.SetActivity;
import com.velrania.user.module.web.ui.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.velrania.user.module.sign.ui.SignTesting.PLAN_LAT;
import static com.velrania.user.module.sign.ui.SignTesting.PLAN_LNG;
import static com.velrania.user.module.sign.ui.SignTesting.app;
import static com.velrania.user.module.sign.ui.SignTesting.login;
import static com.velrania.user.module.sign.ui.SignTesting.shown;
import static com.velrania.user.module.sign.ui.SignTesting.standAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The automatic sign-in: switched on, for the days picked, in the settings; tried by the home page
 * (WebActivity's launch flow) as it opens, where the phone is.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoSignTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void server() {
        StandIn.ensureStarted();
    }

    @Before
    public void freshSession() {
        UserSession.clearCache();
    }

    @After
    public void close() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void switchedOnForEveryDayTheHomePageLocatesOnceADayAndSendsNoSignInWithoutAnAddress() {
        login("13800000034");
        standAt(PLAN_LAT, PLAN_LNG);
        // the settings (from the personal centre): auto sign-in on, and the days: the weekend too
        SetActivity settings = open(SetActivity.class, new Intent(app(), SetActivity.class));
        assertTrue(StandIn.await(() -> shown(root(settings), R.id.sw_auto_sign_top)));
        root(settings).findViewById(R.id.sw_auto_sign_top).performClick();
        assertTrue(shown(root(settings), R.id.lly_auto_sign_bottom));
        root(settings).findViewById(R.id.lly_auto_sign_bottom).performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        RecyclerView week = days.findViewById(R.id.rv);
        week.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        week.layout(0, 0, 1080, week.getMeasuredHeight());
        assertEquals(7, week.getAdapter().getItemCount());
        week.getChildAt(5).findViewById(R.id.lly).performClick();
        week.getChildAt(6).findViewById(R.id.lly).performClick();
        days.findViewById(R.id.fly_ok).performClick();
        assertEquals("[1,2,3,4,5,6,7]", SharedPrefsUtil.getString2(app(), Constants.APP_CONFIG_FILE,
                PrefKeys.AUTO_SIGN_DAYS + UserSession.getUid(app()), ""));

        // the home page, as a page's "back to the app" opens it on a later launch
        SharedPrefsUtil.putBoolean2(app(), Constants.APP_CONFIG_FILE, PrefKeys.IS_FIRST_IN, false);
        SharedPrefsUtil.putBoolean2(app(), Constants.APP_CONFIG_FILE, PrefKeys.IS_ALLOW_XYB, true);
        Activity page = open(Activity.class, new Intent(app(), Activity.class));
        WebActivity.startActivity(page, true);
        WebActivity home = open(WebActivity.class, shadowOf(page).getNextStartedActivity());

        // it locates the phone once for the day; the location service gives no address here
        // (AMap's reverse geocoding can't be reached), and a sign-in without one is not sent
        String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        assertTrue(StandIn.await(() -> today.equals(SharedPrefsUtil.getString2(app(), Constants.APP_CONFIG_FILE,
                PrefKeys.AUTO_SIGN + UserSession.getUid(app()), ""))));
        assertNull(shadowOf(app()).getLatestPopupWindow());
        SignActivity sign = open(SignActivity.class, new Intent(app(), SignActivity.class));
        View tab = sign.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(StandIn.await(() -> shown(tab, R.id.rly_sign)));
        assertFalse(shown(tab, R.id.tv_sign_up_time));
    }
}
