/*
 * Robolectric tests of the insurance order form opened with no extras. The first test goes through
 * InsuranceFlows.fillAndPay. It reads the order id out of the billing page's URL, answers the
 * payment dialog, and opens the order detail to see the order still unpaid. The second follows the
 * 投保须知 link in the promise text to its web page. The third checks that an insured under 18 is
 * stopped on the device, with no screen started.
 */
package com.velrania.user.module.insurance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The insurance order form as the home page's insurance tile opens it (WorkAdapter, no extras):
 * the product and its periods from the server, the insured's details, then payment, which goes to
 * a billing service that can't be had here.
 */
@RunWith(RobolectricTestRunner.class)
public class NewInsActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void anOrderIsPlacedOnThePeriodChosenAndStaysUnpaidWhenBillingCannotBeReached() {
        StandIn.signIn("13800000001");
        NewInsActivity form = InsuranceFlows.fillAndPay("林晓", "3个月");
        // 60.00 is the total the form shows for the 3个月 period, read directly from the form's
        // tvMoney field.
        assertEquals("60.00", form.tvMoney.getText().toString());

        // The person is saved, the order placed, and the billing page opened for it
        assertTrue(StandIn.await(() -> shadowOf(form).peekNextStartedActivity() != null));
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), pay.getComponent().getClassName());
        String url = ((WebInfo) pay.getSerializableExtra("DATA")).getUrl();
        assertTrue(url, url.contains("Insurance!toPayment.action?") && url.contains("uid=10001&"));
        // The id is everything after the last "id=", so it must be the URL's final parameter. For
        // "...?uid=…&id=77" this gives 77, because lastIndexOf skips the "id=" inside "uid=".
        String orderId = url.substring(url.lastIndexOf("id=") + 3);

        // Told it was paid, the app shows the order as the server has it: unpaid, with its reminder
        Intent detail = InsuranceFlows.answerPaymentDialog(form, R.id.positiveButton);
        // The form closes as soon as the detail screen starts, before the payment state is known.
        assertTrue(form.isFinishing());
        assertEquals(orderId, detail.getStringExtra("ID"));
        assertEquals(1, detail.getIntExtra("TYPE", 0));
        // The detail screen is built from the recorded intent, so it loads the order by the same
        // id the billing URL carried.
        InsOrderDetailActivity order = Robolectric.buildActivity(InsOrderDetailActivity.class, detail).setup().get();
        assertTrue(StandIn.await(() -> "60.00元".contentEquals(((TextView) order.findViewById(R.id.tv_money)).getText())));
        assertEquals("林晓", ((TextView) order.findViewById(R.id.tv_to_person)).getText().toString());
        // The visible button bar and a policy number that is empty after 保单号： are how the detail
        // screen shows an unpaid order. The reminder dialog appears after loading, so it is
        // awaited.
        assertEquals(View.VISIBLE, order.findViewById(R.id.lly_btn).getVisibility());
        assertEquals("保单号：", ((TextView) order.findViewById(R.id.tv_order_num)).getText().toString());
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.title) != null
                && "未付款订单仅保留半小时，提醒您请尽快完成付款".contentEquals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText())));
    }

    @Test
    public void theNoticeLinkShowsTheInsuranceNotice() {
        StandIn.signIn("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewInsActivity.class);
        NewInsActivity form = Robolectric.buildActivity(NewInsActivity.class, intent).setup().get();
        // a tap on 《投保须知》 in the promise's text reaches its link
        Spanned promise = (Spanned) form.tvPromise.getText();
        // indexOf finds the link text, and getSpans over its first character returns the
        // ClickableSpan there. If the text were missing, at would be -1, no span would be found,
        // and the [0] access would throw.
        int at = promise.toString().indexOf("《投保须知》");
        // Calling onClick directly stands for a tap landing on that span.
        promise.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(form.tvPromise);
        WebView page = StandIn.find(StandIn.next(form, WebActivity.class).getWindow().getDecorView(), WebView.class);
        assertEquals(ServerUrls.insuranceNoticeUrl, shadowOf(page).getLastLoadedUrl());
        // Fetching the loaded URL checks that the address the app opens serves the notice page
        // itself.
        String shown = StandIn.call("GET", shadowOf(page).getLastLoadedUrl());
        assertTrue(shown, shown.contains("<title>投保须知</title>"));
    }

    @Test
    public void theFormChecksTheInsuredBeforeAnythingIsSent() {
        StandIn.signIn("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewInsActivity.class);
        NewInsActivity form = Robolectric.buildActivity(NewInsActivity.class, intent).setup().get();
        // Waiting for the product to load means the clickability checks below run against a loaded
        // form, not a blank one.
        assertTrue(StandIn.await(() -> "1个月".contentEquals(((TextView) form.findViewById(R.id.tv_date)).getText())));

        // Nothing filled in: the pay button does not take taps
        assertFalse(form.findViewById(R.id.btn_payfor).isClickable());

        // A student under 18 may not insure
        ((EditText) form.findViewById(R.id.et_name)).setText("周航");
        StandIn.choose(form, R.id.lly_sex, "男");
        // Picking 16 years back makes the insured younger than the 18 the toast below requires.
        StandIn.pickDate(form, R.id.lly_birthday, 16);
        StandIn.choose(form, R.id.lly_cert_type, "护照");
        ((EditText) form.findViewById(R.id.et_cert_num)).setText("E7654321");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800000002");
        StandIn.pickDate(form, R.id.lly_effective_date, 0);
        StandIn.tap(form.findViewById(R.id.iv_choose));
        // The button takes taps once every field and the agreement box are set. The age is checked
        // only on the tap, so clickable does not mean valid.
        assertTrue(form.findViewById(R.id.btn_payfor).isClickable());
        StandIn.tap(form.findViewById(R.id.btn_payfor));
        assertEquals("抱歉，投保人需年满18周岁", StandIn.toast());
        // A null next activity shows that the age refusal stopped everything: neither the billing
        // page nor any other screen was started.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }
}
