package com.velrania.user.module.insurance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.weight.DorvabexEditText;
import com.dorvabex.weight.wheel.WheelView;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.login.ui.LoginActivity;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the insurance tests do through the app: sign in, pick from the app's pop-ups, and fill in
 * and pay the order form as the home page's insurance tile opens it.
 */
final class InsuranceFlows {

    private InsuranceFlows() {
    }

    /** Signs in through the login screen, as the home page opens it. */
    static void signIn(String mobile, String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TYPE", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((DorvabexEditText) login.findViewById(R.id.et_user)).getEditText().setText(mobile);
        ((DorvabexEditText) login.findViewById(R.id.et_pwd)).getEditText().setText("intern2024");
        tap(login.findViewById(R.id.btn_login));
        assertTrue(StandIn.await(() -> login.isFinishing() && uid.equals(UserSession.getUid(login))));
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes one click per turn of the looper). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static PopupWindow popup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a row (opening the app's choice pop-up, after it has its choices) and the named choice in it. */
    static void choose(Activity activity, int rowId, String choice) {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(activity.findViewById(rowId));
        assertTrue(StandIn.await(() -> popup() != before && popup() != null && popup().isShowing()));
        RecyclerView list = popup().getContentView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            if (choice.equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString())) {
                tap(item.findViewById(R.id.lly));
                return;
            }
        }
        throw new AssertionError("no choice " + choice);
    }

    /** Taps a date row and takes the date the picker offers, moved back the given years. */
    static void pickDate(Activity activity, int rowId, int yearsBack) {
        tap(activity.findViewById(rowId));
        View picker = popup().getContentView();
        WheelView years = picker.findViewById(R.id.wv_year);
        years.setCurrentItem(years.getCurrentItem() - yearsBack);
        tap(picker.findViewById(R.id.tv_ok));
    }

    /**
     * Fills in and pays the order form for a person of 21 with a passport, on the period named;
     * returns the payment screen's intent (the billing page).
     */
    static NewInsActivity fillAndPay(String name, String period) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewInsActivity.class);
        NewInsActivity form = Robolectric.buildActivity(NewInsActivity.class, intent).setup().get();
        assertTrue(StandIn.await(() -> "1个月".contentEquals(((TextView) form.findViewById(R.id.tv_date)).getText())));

        // The period comes from its own list screen
        tap(form.findViewById(R.id.lly_date));
        Intent dates = shadowOf(form).getNextStartedActivity();
        assertEquals(InsOrderDateActivity.class.getName(), dates.getComponent().getClassName());
        InsOrderDateActivity dateList = Robolectric.buildActivity(InsOrderDateActivity.class, dates).setup().get();
        RecyclerView periods = dateList.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> periods.getAdapter().getItemCount() >= 4));
        for (int i = 0; i < periods.getAdapter().getItemCount(); i++) {
            View period0 = row(periods, i);
            if (period.contentEquals(((TextView) period0.findViewById(R.id.tv_content)).getText())) {
                tap(period0.findViewById(R.id.rly));
                break;
            }
        }
        assertTrue(dateList.isFinishing());
        assertEquals(period, ((TextView) form.findViewById(R.id.tv_date)).getText().toString());

        if (form.findViewById(R.id.lly_sex).getVisibility() == View.VISIBLE) {
            ((EditText) form.findViewById(R.id.et_name)).setText(name);
            choose(form, R.id.lly_sex, "女");
            pickDate(form, R.id.lly_birthday, 21);
            choose(form, R.id.lly_cert_type, "护照");
            ((EditText) form.findViewById(R.id.et_cert_num)).setText("E12345678");
            ((EditText) form.findViewById(R.id.et_mobile)).setText("13800000001");
        }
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
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StandIn.ensureStarted() + "standin/billing/settle?id=" + orderId)
                    .openConnection();
            c.setRequestMethod("POST");
            assertEquals(200, c.getResponseCode());
            assertTrue(new String(readAll(c.getInputStream()), StandardCharsets.UTF_8).contains("\"code\":200"));
            c.disconnect();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** The payment page was opened and its dialog answered: the order detail screen that follows. */
    static Intent answerPaymentDialog(Activity form, int buttonId) {
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(buttonId) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(buttonId));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(InsOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
