/*
 * Shared helpers for the insurance tests. fillAndPay drives the order form from opening to the pay
 * tap and returns the form, so callers can read its total and its recorded started activities.
 * answerPaymentDialog waits for a dialog holding the given button, taps it, and returns the
 * order-detail intent started from the form. settle posts straight to the server's billing route
 * and asserts a code of 200 in the reply. Callers must sign in before fillAndPay.
 */
package com.velrania.user.module.insurance.ui;

import static com.velrania.user.StandIn.choose;
import static com.velrania.user.StandIn.pickDate;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the insurance tests do through the app beyond StandIn's: fill in and pay the order form as
 * the home page's insurance tile opens it, and answer the payment page.
 */
final class InsuranceFlows {

    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private InsuranceFlows() {
    }

    /**
     * Fills in and pays the order form for a person of 21 with a passport, on the period named;
     * returns the payment screen's intent (the billing page).
     */
    static NewInsActivity fillAndPay(String name, String period) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewInsActivity.class);
        NewInsActivity form = Robolectric.buildActivity(NewInsActivity.class, intent).setup().get();
        // The period label shows 1个月 once the product has loaded, so waiting for it means the
        // server's answer has arrived before the period list is opened.
        assertTrue(StandIn.await(() -> "1个月".contentEquals(((TextView) form.findViewById(R.id.tv_date)).getText())));

        // The period comes from its own list screen
        tap(form.findViewById(R.id.lly_date));
        Intent dates = shadowOf(form).getNextStartedActivity();
        assertEquals(InsOrderDateActivity.class.getName(), dates.getComponent().getClassName());
        InsOrderDateActivity dateList = Robolectric.buildActivity(InsOrderDateActivity.class, dates).setup().get();
        RecyclerView periods = dateList.findViewById(R.id.recycler_view);
        // At least four periods are awaited before the loop scans them. If no row's tv_content
        // matches period, nothing is tapped and the isFinishing assert below fails.
        assertTrue(StandIn.await(() -> periods.getAdapter().getItemCount() >= 4));
        for (int i = 0; i < periods.getAdapter().getItemCount(); i++) {
            View period0 = row(periods, i);
            if (period.contentEquals(((TextView) period0.findViewById(R.id.tv_content)).getText())) {
                tap(period0.findViewById(R.id.rly));
                break;
            }
        }
        // The test delivers no result, so the label check proves that the chosen period reaches
        // the form by itself once the list closes.
        assertTrue(dateList.isFinishing());
        assertEquals(period, ((TextView) form.findViewById(R.id.tv_date)).getText().toString());

        // When lly_sex is hidden, the person fields are left as they are, and only the effective
        // date and the agreement box are set.
        if (form.findViewById(R.id.lly_sex).getVisibility() == View.VISIBLE) {
            ((EditText) form.findViewById(R.id.et_name)).setText(name);
            choose(form, R.id.lly_sex, "女");
            pickDate(form, R.id.lly_birthday, 21);
            choose(form, R.id.lly_cert_type, "护照");
            ((EditText) form.findViewById(R.id.et_cert_num)).setText("E12345678");
            ((EditText) form.findViewById(R.id.et_mobile)).setText("13800000001");
        }
        // The effective date is picked with 0, the same argument that gives today's age elsewhere.
        // Tapping iv_choose is the last step that makes the pay button take taps, and the assert
        // makes that a precondition for tapping it.
        pickDate(form, R.id.lly_effective_date, 0);
        tap(form.findViewById(R.id.iv_choose));
        assertTrue(form.findViewById(R.id.btn_payfor).isClickable());
        tap(form.findViewById(R.id.btn_payfor));
        return form;
    }

    /**
     * The test's own call to the billing stand-in: the order is paid (nothing the app does can
     * pay it here).
     */
    static void settle(String orderId) {
        assertTrue(StandIn.call("POST", StandIn.ensureStarted() + "standin/billing/settle", "id", orderId).contains("\"code\":200"));
    }

    /** The payment page was opened and its dialog answered: the order detail screen that follows. */
    static Intent answerPaymentDialog(Activity form, int buttonId) {
        // getLatestDialog may be null before any dialog exists, or may be a dialog without
        // buttonId, so all three conditions are waited for together.
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(buttonId) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(buttonId));
        // getNextStartedActivity takes the oldest recorded intent. Any activity the form started
        // earlier must already have been taken, or it would be returned here instead of the detail
        // screen.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(InsOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
