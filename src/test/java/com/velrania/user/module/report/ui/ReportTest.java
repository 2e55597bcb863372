/*
 * Robolectric tests of the report form for another user's dynamic, opened with TYPE 6, a report id
 * and the reported uid, as StandIn.open builds it. reportForm waits until the four reasons have
 * loaded. One test picks a reason, turns on the blacklist switch and listens on the RxBus
 * USER_EVENT channel before submitting, then checks the event posted, the success toast and the
 * jump to HomeActivity. The other submits with no reason and checks that only a toast appears.
 */
package com.velrania.user.module.report.ui;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.SwitchButton;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.module.home.ui.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.signIn;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.blog_write.ui.SocialTesting.OTHER_UID;
import static com.velrania.user.module.blog_write.ui.SocialTesting.STUDENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reporting a user's dynamic (the report form as the report menu opens it): the reasons, the one
 * picked handed in with the user blacklisted; no reason picked.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Before
    public void studentSignsIn() {
        // Every test needs the student signed in before the form opens, because opening it starts
        // the reason load.
        signIn(STUDENT);
    }

    private UserReportDetailActivity reportForm() {
        UserReportDetailActivity form = StandIn.open(UserReportDetailActivity.class, new Intent(app(), UserReportDetailActivity.class)
                .putExtra("TYPE", 6).putExtra("REPORT_ID", "7001").putExtra("REPORT_UID", OTHER_UID));
        RecyclerView reasons = form.findViewById(R.id.recycler_view);
        // Reasons come from the server; the form is returned only once all four rows are bound.
        assertTrue(StandIn.await(() -> reasons.getAdapter().getItemCount() == 4));
        return form;
    }

    @Test
    public void aReasonPickedIsHandedInAndTheUserBlacklisted() {
        UserReportDetailActivity form = reportForm();
        RecyclerView reasons = form.findViewById(R.id.recycler_view);
        assertEquals("人身攻击", text(row(reasons, 2), R.id.tv_key));
        // The rly_radio area selects a reason row, here the third (人身攻击).
        tap(row(reasons, 2).findViewById(R.id.rly_radio));
        ((SwitchButton) form.findViewById(R.id.sb)).setChecked(true);
        // The subscription is made before the tap, so an event posted as soon as the report
        // succeeds is not missed.
        List<RxUser> userEvents = new ArrayList<>();
        Observable<RxUser> events = RxBus.getInstance().register("USER_EVENT");
        events.subscribe(userEvents::add);
        tap(form, R.id.btn_report);
        assertTrue(StandIn.await(() -> !userEvents.isEmpty()));
        // Unregistering stops this test's listener from staying on the shared RxBus.
        RxBus.getInstance().unregister("USER_EVENT", events);
        // The first USER_EVENT must carry event type 3.
        assertEquals(3, userEvents.get(0).getEventType());
        assertEquals(app().getString(R.string.report_success), StandIn.toast());
        // After a successful report the form starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReportNeedsAReason() {
        UserReportDetailActivity form = reportForm();
        tap(form, R.id.btn_report);
        assertEquals("请选择举报理由", StandIn.toast());
        // With no reason picked, the form only toasts and starts no activity.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
