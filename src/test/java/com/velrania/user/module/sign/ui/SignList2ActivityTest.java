/*
 * Robolectric tests drive the sign list and the sign screen it opens. Each test logs a student in
 * and places the phone's last GPS fix with standAt. It then opens SignList2Activity through
 * openList, which waits until exactly one plan row is bound and lays the list out so rows exist as
 * child views. A tap on a row's sign area either starts Sign2Activity for a result, which
 * signScreenOpened collects, or is stopped by a dialog or toast, in which case no activity is
 * queued. The rule resets the app between tests, so each test's login and location are its own.
 */
package com.velrania.user.module.sign.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.module.sign.entity.SignPlanVO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;


import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.laidOut;
import static com.velrania.user.StandIn.open;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.sign.ui.SignTesting.SINGLE_LAT;
import static com.velrania.user.module.sign.ui.SignTesting.SINGLE_LNG;
import static com.velrania.user.module.sign.ui.SignTesting.login;
import static com.velrania.user.module.sign.ui.SignTesting.shown;
import static com.velrania.user.module.sign.ui.SignTesting.standAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sign list (SignList2Activity, the work page's "clock" entry) and the sign screen it opens
 * for a plan (Sign2Activity: SignFragment, SignHistoryFragment, the help page).
 */
@RunWith(RobolectricTestRunner.class)
public class SignList2ActivityTest {

    /**
     * A fresh app per test keeps one test's session, location, build fingerprint and installed
     * packages from leaking into the next.
     */
    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * Views are looked up from the decor view, so both the activity's content and anything else
     * attached to its window can be found.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The work page's "clock" entry opens the list with a plain intent; it lists the running plans. */
    private SignList2Activity openList() {
        SignList2Activity list = open(SignList2Activity.class, new Intent(app(), SignList2Activity.class));
        RecyclerView plans = root(list).findViewById(R.id.recycler_view);
        // The adapter fills asynchronously. Waiting for a count of exactly one proves the load
        // finished and also fixes which plan is first.
        assertTrue(StandIn.await(() -> plans.getAdapter().getItemCount() == 1));
        // laidOut measures and lays out the list; without it getChildAt returns nothing to read.
        laidOut(plans);
        return list;
    }

    private static View firstRow(Activity list) {
        RecyclerView plans = root(list).findViewById(R.id.recycler_view);
        laidOut(plans);
        // getChildAt only returns a view after layout, which is why laidOut runs first; it gives
        // null if the list is empty.
        return plans.getChildAt(0);
    }

    /** The plan tapped in the list: Sign2Activity, opened for a result. */
    private static ShadowActivity.IntentForResult signScreenOpened(Activity list) {
        // A one-slot array lets the lambda keep the first intent it finds, because reading from
        // the shadow removes the queued entry and a later poll would return null.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Once next[0] is set, the short-circuit stops further polling; if nothing is started
        // before await gives up, null is returned and callers assert on it.
        StandIn.await(() -> next[0] != null || (next[0] = shadowOf(list).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    @Test
    public void aRunningPlanOpensItsSignScreen() {
        login("13800000037");
        standAt(SINGLE_LAT, SINGLE_LNG);
        SignList2Activity list = openList();
        View row = firstRow(list);
        assertEquals("软件工程毕业实习", text(row, R.id.tv_title));
        assertTrue(text(row, R.id.tv_type).startsWith("类型：毕业实习"));
        assertTrue(text(row, R.id.tv_type).endsWith("实习中"));

        tap(row.findViewById(R.id.rly_sign));

        ShadowActivity.IntentForResult sign = signScreenOpened(list);
        assertNotNull(sign);
        // The request code is pinned to the exact value the list starts the sign screen with.
        assertEquals(118, sign.requestCode);
        assertEquals(Sign2Activity.class.getName(), sign.intent.getComponent().getClassName());
        // The plan travels as a serializable extra under DATA; its trainee id ties the opened
        // screen to the logged-in student's plan.
        assertEquals("8037", ((SignPlanVO) sign.intent.getSerializableExtra("DATA")).getTraineeId());
    }

    @Test
    public void aLocationFakingAppOnThePhoneStopsTheSignIn() {
        login("13800000037");
        standAt(SINGLE_LAT, SINGLE_LNG);
        PackageInfo fake = new PackageInfo();
        fake.packageName = "com.lexa.fakegps";
        // Registering the package with the shadow package manager makes it appear installed on the
        // device, which the sign check looks for before starting anything.
        shadowOf(app().getPackageManager()).installPackage(fake);
        SignList2Activity list = openList();

        tap(firstRow(list).findViewById(R.id.rly_sign));

        // The refusal arrives as an alert dialog. The null next-activity check then proves the
        // sign screen was never queued.
        assertTrue(StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("检测到虚拟定位软件，请关闭后再签到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(list).getNextStartedActivityForResult());
    }

    @Test
    public void anEmulatorCannotSignIn() {
        login("13800000037");
        standAt(SINGLE_LAT, SINGLE_LNG);
        // The build fingerprint is set through ShadowBuild before the list opens so the device
        // check sees it when the row is tapped.
        ShadowBuild.setFingerprint("generic/sdk_gphone64/emu64:15");
        SignList2Activity list = openList();

        tap(firstRow(list).findViewById(R.id.rly_sign));

        assertTrue(StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前设备异常，无法签到", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(list).getNextStartedActivityForResult());
    }

    @Test
    public void anEndedPlanIsListedUnderItsTabAndCannotBeSigned() {
        login("13800000033");
        standAt(SINGLE_LAT, SINGLE_LNG);
        SignList2Activity list = openList();
        RecyclerView plans = root(list).findViewById(R.id.recycler_view);

        tap(((RadioButton) root(list).findViewById(R.id.rb_yjs)));
        // After switching to the ended-plans tab, the wait checks both the count and the title.
        // The running plan also gives a count of one until the reload lands.
        assertTrue(StandIn.await(() -> plans.getAdapter().getItemCount() == 1
                && "软件工程专业实习".equals(text(firstRow(list), R.id.tv_title))));
        tap(firstRow(list).findViewById(R.id.rly_sign));

        // An ended plan is refused with a toast rather than a dialog, and again no screen is
        // started.
        assertTrue(StandIn.toasted("已结束,不能签到"));
        assertNull(shadowOf(list).getNextStartedActivityForResult());
    }

    /** The sign screen the list opens for plan 602 (one sign-in a day) of the student. */
    private Sign2Activity openSignScreen() {
        SignList2Activity list = openList();
        tap(firstRow(list).findViewById(R.id.rly_sign));
        // The captured intent is reopened as a real Sign2Activity, so the screen receives exactly
        // the plan extra the list sent.
        return open(Sign2Activity.class, signScreenOpened(list).intent);
    }

    @Test
    public void theSignScreenSignsInAtThePlansPlaceAndListsTheDay() {
        login("13800000037");
        standAt(SINGLE_LAT, SINGLE_LNG);
        Sign2Activity sign = openSignScreen();
        // The sign button only appears once location and range are resolved, so this wait must
        // come before the address and range text are read.
        assertTrue(StandIn.await(() -> shown(root(sign), R.id.lly_sign)));
        assertEquals("北京市海淀区示例路8号", text(root(sign), R.id.tv_location));
        assertEquals("已进入签到范围", text(root(sign), R.id.tv_sign_pro));

        tap(root(sign).findViewById(R.id.lly_sign));

        ListView day = root(sign).findViewById(R.id.lvis);
        // Together, the hidden sign layout and a non-empty day list mean the post completed and
        // the day's history reloaded.
        assertTrue(StandIn.await(() -> !shown(root(sign), R.id.lly_sign_layout) && day.getAdapter().getCount() > 0));
        // getView with a null convert view inflates a fresh row, so the first record can be read
        // without laying out the ListView.
        View signedIn = day.getAdapter().getView(0, null, day);
        assertEquals("上", text(signedIn, R.id.tv_sign_tag));
        assertTrue(text(signedIn, R.id.tv_sign_time).startsWith("签到时间："));
        assertEquals("正常", text(signedIn, R.id.tv_sign_statue));
        assertEquals("北京市海淀区示例路8号", text(signedIn, R.id.tv_sign_address));
    }

    @Test
    public void theSignScreensStatisticsTabShowsTheMonthsCounts() {
        login("13800000037");
        standAt(SINGLE_LAT, SINGLE_LNG);
        Sign2Activity sign = openSignScreen();

        tap(((RadioButton) root(sign).findViewById(R.id.rb_total)));

        // The title switches at once on the tab change, while the month count waits for its data,
        // so only the second check is awaited.
        assertEquals("统计", text(root(sign), R.id.tv_title));
        assertTrue(StandIn.await(() -> shown(root(sign), R.id.tv_month_num) && !text(root(sign), R.id.tv_month_num).isEmpty()));
    }

    @Test
    public void theSignScreensHelpLoadsThePunchInHelpPage() {
        login("13800000037");
        standAt(SINGLE_LAT, SINGLE_LNG);
        Sign2Activity sign = openSignScreen();

        tap(root(sign).findViewById(R.id.tv_right));

        // The started intent is read without waiting, so the help tap must start the activity
        // synchronously.
        Intent help = shadowOf(sign).getNextStartedActivity();
        assertEquals(SignHelpActivity.class.getName(), help.getComponent().getClassName());
        SignHelpActivity page = open(SignHelpActivity.class, help);
        // The view with id webview is a container, and the WebView is taken as its first child.
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) root(page).findViewById(R.id.webview)).getChildAt(0);
        assertEquals(ServerUrls.punchInHelpUrl, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void awayFromThePlansPlaceWithoutAnAddressTheSignScreenAsksToLocateAgain() {
        login("13800000033");
        // 2.5 km east of plan 602's place (range 300 m): the address would be the location
        // service's, and the device has none to give
        standAt(SINGLE_LAT, SINGLE_LNG + 0.03);
        Sign2Activity sign = openSignScreen();

        // Location resolves after the screen opens, so the label is awaited; the same failure text
        // is also toasted.
        assertTrue(StandIn.await(() -> "定位失败，请刷新".equals(text(root(sign), R.id.tv_location))));
        assertTrue(StandIn.toasted("定位失败，请刷新"));
        // located and measured out of range: a field sign, but nowhere to say it was made
        assertEquals("外勤签到", text(root(sign), R.id.tv_sign_title));
        assertFalse(shown(root(sign), R.id.lly_sign_layout));
    }
}
