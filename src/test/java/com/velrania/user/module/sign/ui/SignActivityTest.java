/*
 * Exercises the sign tab across the sample accounts, each signed in with login() and usually
 * placed with standAt() before SignActivity opens. Every assertion reads Sign2Fragment's view
 * through root(). readyToSign() waits for the sign button together with its range label, because
 * location and the day's plan arrive asynchronously. The label is normal inside the plan's range
 * and field outside it. Which branch shows depends on the plan the server holds for each account:
 * sign in and out, a field sign with its report, no plan, ended, not started, no sign-in needed,
 * no place, or server-checked.
 */
package com.velrania.user.module.sign.ui;

import android.content.Intent;
import android.view.View;

import com.dorvabex.utils.DateUtils;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.module.set.ui.SignNotificationActivity;
import com.velrania.user.module.sign.entity.SignDetailVO;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.sign.ui.SignTesting.PLAN_LAT;
import static com.velrania.user.module.sign.ui.SignTesting.PLAN_LNG;
import static com.velrania.user.module.sign.ui.SignTesting.SINGLE_LAT;
import static com.velrania.user.module.sign.ui.SignTesting.SINGLE_LNG;
import static com.velrania.user.module.sign.ui.SignTesting.login;
import static com.velrania.user.module.sign.ui.SignTesting.shown;
import static com.velrania.user.module.sign.ui.SignTesting.standAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sign screen (SignActivity's first tab, Sign2Fragment) as the quick-entry popup and the
 * sign-in notification open it: no plan given, the student's plan for today comes from the
 * stand-in, the phone's place from the device.
 */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    private SignActivity open() {
        // Opened with no extras, so the screen looks up today's plan itself.
        return StandIn.open(SignActivity.class, new Intent(app(), SignActivity.class));
    }

    /** The sign tab's page (Sign2Fragment), the first of SignActivity's tabs. */
    private static View root(SignActivity a) {
        // This relies on the sign tab being the first fragment the manager lists.
        return a.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** The sign button is up with the range label the located phone got. */
    private static boolean readyToSign(SignActivity a, int label) {
        // Checks the button and the label together, so a wait ends only once both the plan and the
        // located range are shown.
        return shown(root(a), R.id.rly_sign) && a.getString(label).equals(text(root(a), R.id.tv_sign_state_lab));
    }

    @Test
    public void atThePlansPlaceTheStudentSignsInThenOut() {
        login("13800000031");
        standAt(PLAN_LAT, PLAN_LNG);
        SignActivity activity = open();

        // At the plan's own coordinates, the range label reads normal.
        assertTrue(StandIn.await(() -> readyToSign(activity, R.string.normal)));
        assertEquals("专业顶岗实习", text(root(activity), R.id.tv_plan_name));
        assertTrue(text(root(activity), R.id.tv_sign_scope).contains("北京市海淀区示例路1号"));

        // The first tap signs in.
        tap(root(activity).findViewById(R.id.rly_sign));

        // the day now holds the sign-in, and the sign-out is next
        assertTrue(StandIn.await(() -> shown(root(activity), R.id.tv_sign_up_time) && shown(root(activity), R.id.lly_sign_down)));
        // The sign-in time carries today's date, and its state is normal because the phone is
        // inside the range.
        assertTrue(text(root(activity), R.id.tv_sign_up_time).contains(DateUtils.formatDate(new Date(), "yyyy-MM-dd")));
        assertEquals(activity.getString(R.string.normal), text(root(activity), R.id.tv_sign_up_state));
        // a first sign-in offers the sign-in reminders
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        // The reminder offer follows a first sign-in; its positive button opens
        // SignNotificationActivity.
        assertNotNull(offer);
        assertTrue(offer.isShowing());
        tap(offer.findViewById(R.id.positiveButton));
        assertEquals(SignNotificationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the sign-out ends the day: both rows filled, no sign button left
        assertTrue(StandIn.await(() -> readyToSign(activity, R.string.normal)));
        tap(root(activity).findViewById(R.id.rly_sign));
        // Once signed out the sign layout is gone, so no third sign can be made that day.
        assertTrue(StandIn.await(() -> shown(root(activity), R.id.tv_sign_down_time) && !shown(root(activity), R.id.lly_sign_layout)));
        assertEquals(activity.getString(R.string.normal), text(root(activity), R.id.tv_sign_down_state));
    }

    @Test
    public void aScreenLeftOpenAfterSigningInElsewhereShowsTheServersRefusal() {
        login("13800000001");
        standAt(PLAN_LAT, PLAN_LNG);
        // Two screens for the same account, both loaded before either signs, so the first still
        // offers the sign-in.
        SignActivity stale = open();
        assertTrue(StandIn.await(() -> readyToSign(stale, R.string.normal)));
        SignActivity other = open();
        assertTrue(StandIn.await(() -> readyToSign(other, R.string.normal)));
        tap(root(other).findViewById(R.id.rly_sign));
        assertTrue(StandIn.await(() -> shown(root(other), R.id.lly_sign_down)));

        // The stale screen's tap goes to the server, which refuses a second sign-in. The toast
        // carries the refusal and the button stays clickable.
        tap(root(stale).findViewById(R.id.rly_sign));

        assertTrue(StandIn.await(() -> StandIn.toasted("今天已签到")));
        assertTrue(root(stale).findViewById(R.id.rly_sign).isClickable());
    }

    @Test
    public void awayFromThePlansPlaceTheSignIsAFieldSignWithItsReport() {
        login("13800000033");
        // 2.5 km east of plan 602's place (range 300 m)
        standAt(SINGLE_LAT, SINGLE_LNG + 0.03);
        SignActivity activity = open();

        // Outside the range the label is field, and the report link is not shown before signing.
        assertTrue(StandIn.await(() -> readyToSign(activity, R.string.field)));
        assertFalse(shown(root(activity), R.id.tv_sign_report));

        // A field sign is not posted on the tap. The tap opens SignReportActivity with the
        // field-sign title, TYPE 0, the plan's post info as DATA and the clock info as DATA_2.
        tap(root(activity).findViewById(R.id.rly_sign));

        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(activity.getString(R.string.field_sign), report.getStringExtra("TITLE"));
        assertEquals(0, report.getIntExtra("TYPE", -1));
        assertEquals(300, ((SignDetailVO.PostInfo) report.getSerializableExtra("DATA")).getDistance());
        assertEquals(2, ((SignDetailVO.ClockInfo) report.getSerializableExtra("DATA_2")).getStatus());
    }

    @Test
    public void withoutLocationPermissionTheScreenSaysWhyItCannotSign() {
        login("13800000031");
        // No standAt call here, unlike the other tests. The screen shows the location error with
        // location_error_reason_2 in place of the sign layout.
        SignActivity activity = open();

        assertTrue(StandIn.await(() -> shown(root(activity), R.id.lly_sign_error)));
        assertEquals(activity.getString(R.string.location_error_reason_2), text(root(activity), R.id.tv_location_error_reason));
        assertFalse(shown(root(activity), R.id.lly_sign_layout));
    }

    @Test
    public void aStudentOnNoPlanIsSentToEnrol() {
        login("13800000035");
        standAt(PLAN_LAT, PLAN_LNG);
        SignActivity activity = open();

        // This account has no plan: the empty view says not registered, and its go link starts
        // WebActivity.
        assertTrue(StandIn.await(() -> shown(root(activity), R.id.rly_plan_empty)));
        assertEquals(activity.getString(R.string.no_reg), text(root(activity), R.id.tv_plan_empty_title));
        tap(root(activity).findViewById(R.id.tv_plan_empty_go));
        Intent enrol = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), enrol.getComponent().getClassName());
    }

    @Test
    public void aStudentWhosePlanEndedSeesItListedAsOver() {
        login("13800000036");
        standAt(PLAN_LAT, PLAN_LNG);
        SignActivity activity = open();

        // The ended plan is listed in rv_plan_empty under the description that the internship is
        // over.
        assertTrue(StandIn.await(() -> shown(root(activity), R.id.rv_plan_empty)));
        assertEquals(activity.getString(R.string.internship_is_over), text(root(activity), R.id.tv_plan_empty_des));
        androidx.recyclerview.widget.RecyclerView list = root(activity).findViewById(R.id.rv_plan_empty);
        // Measured and laid out by hand so the RecyclerView creates its row views; without a
        // layout pass getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("已结束", text(list.getChildAt(0), R.id.tv_type));
    }

    @Test
    public void aPlanWithNoPlaceIsSignedWhereverThePhoneIs() {
        login("13800003411");
        // Coordinates and a geocoded address in Shanghai, away from the Beijing place the other
        // accounts use.
        standAt(31.2397, 121.4998);
        StandIn.placeIs("上海市", "上海市", "上海市浦东新区示例大道100号");
        SignActivity activity = open();

        assertTrue(StandIn.await(() -> readyToSign(activity, R.string.normal)));
        assertEquals("线上调研实践", text(root(activity), R.id.tv_plan_name));
        // With no place on the plan, the sign-up location is the phone's geocoded address, and no
        // sign scope is shown.
        assertEquals("上海市浦东新区示例大道100号", text(root(activity), R.id.tv_sign_up_location));
        assertFalse(shown(root(activity), R.id.tv_sign_scope));
    }

    @Test
    public void aPlanTheServerChecksTakesTheServersWordOverThePhones() {
        // the server last knew 13800003412 at plan 3412's place in Shanghai; the phone is in Beijing
        login("13800003412");
        standAt(PLAN_LAT, PLAN_LNG);
        SignActivity activity = open();

        assertTrue(StandIn.await(() -> readyToSign(activity, R.string.normal)));
        // The location shown is the server's Shanghai address, not the phone's Beijing one.
        assertEquals("上海市徐汇区示例路18号", text(root(activity), R.id.tv_sign_up_location));
    }

    @Test
    public void aPlanThatNeedsNoSignInSaysSo() {
        login("13800003413");
        standAt(PLAN_LAT, PLAN_LNG);
        SignActivity activity = open();

        assertTrue(StandIn.await(() -> shown(root(activity), R.id.rly_plan_empty)));
        assertEquals(activity.getString(R.string.teacher_is_set_to_do_not_need_to_check_in), text(root(activity), R.id.tv_plan_empty_des));
        // Only the empty view's message shows; the sign detail stays hidden.
        assertFalse(shown(root(activity), R.id.lly_sign_detail));
    }

    @Test
    public void aPlanNotStartedYetIsListedAsAboutToStart() {
        login("13800003414");
        standAt(PLAN_LAT, PLAN_LNG);
        SignActivity activity = open();

        assertTrue(StandIn.await(() -> shown(root(activity), R.id.rv_plan_empty)));
        assertEquals(activity.getString(R.string.internship_has_not_started_yet), text(root(activity), R.id.tv_plan_empty_des));
        androidx.recyclerview.widget.RecyclerView list = root(activity).findViewById(R.id.rv_plan_empty);
        assertEquals("即将开始", text(StandIn.row(list, 0), R.id.tv_type));
    }

    @Test
    public void theHelpOpensThePunchInHelpPage() {
        login("13800000031");
        standAt(PLAN_LAT, PLAN_LNG);
        SignActivity activity = open();
        // Waits for the plan name, so the screen has loaded before the help is tapped.
        assertTrue(StandIn.await(() -> "专业顶岗实习".equals(text(root(activity), R.id.tv_plan_name))));

        tap(root(activity).findViewById(R.id.tv_right));

        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        // The help link is ServerUrls.punchInHelpUrl, passed inside the WebInfo under DATA.
        assertEquals(ServerUrls.punchInHelpUrl, ((WebInfo) help.getSerializableExtra("DATA")).getUrl());
    }
}
