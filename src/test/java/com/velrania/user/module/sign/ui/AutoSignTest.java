/*
 * Runs the whole auto sign-in path for 13800000034. First the settings screen turns it on and
 * picks all seven days. Then a launch from the launcher Intent signs the account in without any
 * tap. The phone is placed at the plan's coordinates and given an address before anything starts.
 * Completion shows in three places: the date written under AUTO_SIGN for the uid, the popup window
 * that follows, and the sign-up time on a sign screen opened afterwards.
 */
package com.velrania.user.module.sign.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.open;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.module.sign.ui.SignTesting.PLAN_LAT;
import static com.velrania.user.module.sign.ui.SignTesting.PLAN_LNG;
import static com.velrania.user.module.sign.ui.SignTesting.login;
import static com.velrania.user.module.sign.ui.SignTesting.shown;
import static com.velrania.user.module.sign.ui.SignTesting.standAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The automatic sign-in: switched on, for the days picked, in the settings; tried by the launch
 * flow (WebActivity, from the launcher) as the home page opens, where the phone is.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoSignTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * The decor view, so shown() and findViewById search the whole window of the screen.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void switchedOnForEveryDayTheHomePageSignsInOnceADayAtThePhonesAddress() {
        login("13800000034");
        standAt(PLAN_LAT, PLAN_LNG);
        StandIn.placeIs("北京市", "北京市", "北京市海淀区示例路1号");
        // the settings (from the personal centre): auto sign-in on, and the days: the weekend too
        SetActivity settings = open(SetActivity.class, new Intent(app(), SetActivity.class));
        // The switch appears only once the settings have loaded for the signed-in account.
        assertTrue(StandIn.await(() -> shown(root(settings), R.id.sw_auto_sign_top)));
        tap(root(settings).findViewById(R.id.sw_auto_sign_top));
        assertTrue(shown(root(settings), R.id.lly_auto_sign_bottom));
        tap(root(settings).findViewById(R.id.lly_auto_sign_bottom));
        // the days dialog (a loading dialog of the settings' own request may show beside it)
        Dialog days = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.rv) != null).findFirst().orElseThrow();
        RecyclerView week = days.findViewById(R.id.rv);
        // Seven rows, Monday first. Monday to Friday are picked already, so rows 5 and 6 add
        // Saturday and Sunday.
        assertEquals(7, week.getAdapter().getItemCount());
        tap(row(week, 5).findViewById(R.id.lly));
        tap(row(week, 6).findViewById(R.id.lly));
        tap(days.findViewById(R.id.fly_ok));
        // All seven days are saved as [1,2,3,4,5,6,7] under AUTO_SIGN_DAYS plus the uid.
        assertEquals("[1,2,3,4,5,6,7]", SharedPrefsUtil.getString2(app(), Constants.APP_CONFIG_FILE,
                PrefKeys.AUTO_SIGN_DAYS + UserSession.getUid(app()), ""));

        // a later launch, from the launcher, with the consent given on the first one
        SharedPrefsUtil.putBoolean2(app(), Constants.APP_CONFIG_FILE, PrefKeys.IS_FIRST_IN, false);
        // Both flags are written before the launch Intent is resolved and opened, since the launch
        // reads them as it starts.
        SharedPrefsUtil.putBoolean2(app(), Constants.APP_CONFIG_FILE, PrefKeys.IS_ALLOW_XYB, true);
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The launcher Intent resolves to WebActivity, which is then opened as the launcher would
        // open it.
        assertEquals(WebActivity.class.getName(), launcher.getComponent().getClassName());
        open(WebActivity.class, launcher);

        // it locates the phone once for the day, with the address the phone's geocoder gives (a
        // sign-in without one is not sent), signs in and says so
        String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        // The AUTO_SIGN key for the uid holds the day of the last automatic sign-in as yyyy-MM-dd;
        // its turning to today shows the attempt ran.
        assertTrue(StandIn.await(() -> today.equals(SharedPrefsUtil.getString2(app(), Constants.APP_CONFIG_FILE,
                PrefKeys.AUTO_SIGN + UserSession.getUid(app()), ""))));
        // Only the presence of a popup window is checked, not its content.
        assertTrue(StandIn.await(() -> shadowOf(app()).getLatestPopupWindow() != null));
        SignActivity sign = open(SignActivity.class, new Intent(app(), SignActivity.class));
        View tab = sign.getSupportFragmentManager().getFragments().get(0).getView();
        // A sign screen opened afterwards shows the sign-up time, so the automatic sign-in reached
        // the day's record.
        assertTrue(StandIn.await(() -> shown(tab, R.id.tv_sign_up_time)));
    }
}
