package com.velrania.user.module.sign.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorvabex.utils.DateUtils;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.set.ui.SignNotificationActivity;
import com.velrania.user.module.sign.entity.SignDetailVO;
import com.velrania.user.module.web.entity.WebInfo;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.velrania.user.module.sign.ui.SignTesting.PLAN_LAT;
import static com.velrania.user.module.sign.ui.SignTesting.PLAN_LNG;
import static com.velrania.user.module.sign.ui.SignTesting.app;
import static com.velrania.user.module.sign.ui.SignTesting.login;
import static com.velrania.user.module.sign.ui.SignTesting.shown;
import static com.velrania.user.module.sign.ui.SignTesting.standAt;
import static com.velrania.user.module.sign.ui.SignTesting.text;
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
        // a click leaves ButterKnife's "clicks enabled again" posted on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private SignActivity open() {
        ActivityController<SignActivity> c = Robolectric.buildActivity(SignActivity.class, new Intent(app(), SignActivity.class)).setup();
        opened.add(c);
        return c.get();
    }

    /** The sign tab's page (Sign2Fragment), the first of SignActivity's tabs. */
    private static View root(SignActivity a) {
        return a.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** The sign button is up with the range label the located phone got. */
    private static boolean readyToSign(SignActivity a, int label) {
        return shown(root(a), R.id.rly_sign) && a.getString(label).equals(text(root(a), R.id.tv_sign_state_lab));
    }

    @Test
    public void atThePlansPlaceTheStudentSignsInAndTheScreenTurnsToTheSignOut() {
        login("13800000031");
        standAt(PLAN_LAT, PLAN_LNG);
        SignActivity activity = open();

        assertTrue(StandIn.await(() -> readyToSign(activity, R.string.normal)));
        assertEquals("专业顶岗实习", text(root(activity), R.id.tv_plan_name));
        assertTrue(text(root(activity), R.id.tv_sign_scope).contains("北京市海淀区示例路1号"));

        root(activity).findViewById(R.id.rly_sign).performClick();

        // the day now holds the sign-in, and the sign-out is next
        assertTrue(StandIn.await(() -> shown(root(activity), R.id.tv_sign_up_time) && shown(root(activity), R.id.lly_sign_down)));
        assertTrue(text(root(activity), R.id.tv_sign_up_time).contains(DateUtils.formatDate(new Date(), "yyyy-MM-dd")));
        assertEquals(activity.getString(R.string.normal), text(root(activity), R.id.tv_sign_up_state));
        // a first sign-in offers the sign-in reminders
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer);
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.positiveButton).performClick();
        assertEquals(SignNotificationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScreenLeftOpenAfterSigningInElsewhereShowsTheServersRefusal() {
        login("13800000001");
        standAt(PLAN_LAT, PLAN_LNG);
        SignActivity stale = open();
        assertTrue(StandIn.await(() -> readyToSign(stale, R.string.normal)));
        SignActivity other = open();
        assertTrue(StandIn.await(() -> readyToSign(other, R.string.normal)));
        root(other).findViewById(R.id.rly_sign).performClick();
        assertTrue(StandIn.await(() -> shown(root(other), R.id.lly_sign_down)));

        root(stale).findViewById(R.id.rly_sign).performClick();

        assertTrue(StandIn.await(() -> SignTesting.toasted("今天已签到")));
        assertTrue(root(stale).findViewById(R.id.rly_sign).isClickable());
    }

    @Test
    public void awayFromThePlansPlaceTheSignIsAFieldSignWithItsReport() {
        login("13800000033");
        // 2.5 km east of plan 602's place (range 300 m)
        standAt(SignTesting.SINGLE_LAT, SignTesting.SINGLE_LNG + 0.03);
        SignActivity activity = open();

        assertTrue(StandIn.await(() -> readyToSign(activity, R.string.field)));
        assertFalse(shown(root(activity), R.id.tv_sign_report));

        root(activity).findViewById(R.id.rly_sign).performClick();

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

        assertTrue(StandIn.await(() -> shown(root(activity), R.id.rly_plan_empty)));
        assertEquals(activity.getString(R.string.no_reg), text(root(activity), R.id.tv_plan_empty_title));
        root(activity).findViewById(R.id.tv_plan_empty_go).performClick();
        Intent enrol = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), enrol.getComponent().getClassName());
    }

    @Test
    public void aStudentWhosePlanEndedSeesItListedAsOver() {
        login("13800000036");
        standAt(PLAN_LAT, PLAN_LNG);
        SignActivity activity = open();

        assertTrue(StandIn.await(() -> shown(root(activity), R.id.rv_plan_empty)));
        assertEquals(activity.getString(R.string.internship_is_over), text(root(activity), R.id.tv_plan_empty_des));
        androidx.recyclerview.widget.RecyclerView list = root(activity).findViewById(R.id.rv_plan_empty);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("已结束", text(list.getChildAt(0), R.id.tv_type));
    }

    @Test
    public void theHelpOpensThePunchInHelpPage() {
        login("13800000031");
        standAt(PLAN_LAT, PLAN_LNG);
        SignActivity activity = open();
        assertTrue(StandIn.await(() -> readyToSign(activity, R.string.normal)));

        root(activity).findViewById(R.id.tv_right).performClick();

        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(ServerUrls.punchInHelpUrl, ((WebInfo) help.getSerializableExtra("DATA")).getUrl());
    }
}
