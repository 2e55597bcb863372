/*
 * Robolectric test that follows one insurance order from purchase through the lists and details.
 * InsuranceFlows.fillAndPay buys a policy, the order id is cut from the payment URL the form
 * starts, and the payment dialog is answered with its negative button. The same order is then
 * checked in the TYPE 1 list, in its detail before and after InsuranceFlows.settle, on the
 * InsDetail2Activity policy screen, and in the TYPE 0 history, which must hold at least as many
 * rows as the first list.
 */
package com.velrania.user.module.insurance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.module.web.entity.WebInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The student's policies as the personal centre opens them (PersonAdapter, TYPE 1), and the
 * detail a row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class InsOrderListActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void anOrderIsListedAndOpensItsDetailUnpaidUntilBillingSettlesIt() {
        StandIn.signIn("13800000001");
        NewInsActivity form = InsuranceFlows.fillAndPay("林晓", "6个月");
        // The form starts the payment page asynchronously. peekNextStartedActivity waits without
        // removing the intent, and the next line then takes it.
        assertTrue(StandIn.await(() -> shadowOf(form).peekNextStartedActivity() != null));
        String url = ((WebInfo) shadowOf(form).getNextStartedActivity().getSerializableExtra("DATA")).getUrl();
        // Everything after the last "id=" is the order id, so a URL ending in "id=123" gives
        // "123".
        String orderId = url.substring(url.lastIndexOf("id=") + 3);
        // The dialog's negative button is the answer given here.
        InsuranceFlows.answerPaymentDialog(form, R.id.negativeButton);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsOrderListActivity.class).putExtra("TYPE", 1);
        InsOrderListActivity list = Robolectric.buildActivity(InsOrderListActivity.class, intent).setup().get();
        // TYPE 1 is expected to show the title 我的保单.
        assertEquals("我的保单", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView orders = list.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> orders.getAdapter().getItemCount() > 0));
        // Row 0 is taken to be the order just placed, which requires the list to put the newest
        // order first.
        View newest = StandIn.row(orders, 0);
        assertEquals("林晓", ((TextView) newest.findViewById(R.id.tv_name)).getText().toString());
        StandIn.tap(newest.findViewById(R.id.lly));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(InsOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen receives the same id that was cut from the payment URL.
        assertEquals(orderId, open.getStringExtra("ID"));

        // The detail is built twice from the same intent, once before settle and once after, so
        // each instance loads the order as it stands at that moment.
        InsOrderDetailActivity unpaid = Robolectric.buildActivity(InsOrderDetailActivity.class, open).setup().get();
        // contentEquals compares the CharSequence directly, so the text does not need toString.
        assertTrue(StandIn.await(() -> "100.00元".contentEquals(((TextView) unpaid.findViewById(R.id.tv_money)).getText())));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.lly_btn).getVisibility());

        // Only once billing has settled it does the order carry its policy number and no pay button
        InsuranceFlows.settle(orderId);
        // A fresh instance is needed because the first one loaded the order before it was settled.
        InsOrderDetailActivity paid = Robolectric.buildActivity(InsOrderDetailActivity.class, open).setup().get();
        assertTrue(StandIn.await(() -> ((TextView) paid.findViewById(R.id.tv_order_num)).getText().toString().startsWith("保单号：PT")));
        assertEquals(View.GONE, paid.findViewById(R.id.lly_btn).getVisibility());

        // Its policy message opens as the web pages open it (JsBridgeHandler: the id and a time)
        Intent message = new Intent(RuntimeEnvironment.getApplication(), InsDetail2Activity.class)
                .putExtra("ID", orderId).putExtra("DATA", "2024-09-01 10:00");
        // Here DATA is a time string, unlike the serializable DATA the other screens pass.
        InsDetail2Activity policy = Robolectric.buildActivity(InsDetail2Activity.class, message).setup().get();
        assertTrue(StandIn.await(() -> policy.findViewById(R.id.rly).getVisibility() == View.VISIBLE));
        assertEquals(policy.getString(R.string.insurance_name_, "学生实习综合保险"),
                ((TextView) policy.findViewById(R.id.tv_ins_name)).getText().toString());
        // The policy screen lists three description items.
        assertEquals(3, ((ViewGroup) policy.findViewById(R.id.lisfl_ins_des)).getChildCount());

        // The history holds it too (the title bar's right button)
        StandIn.tap(list.findViewById(R.id.tv_right));
        Intent history = shadowOf(list).getNextStartedActivity();
        // History is started with TYPE 0. The default of -1 is returned when the extra is missing,
        // so a missing extra fails.
        assertEquals(0, history.getIntExtra("TYPE", -1));
        InsOrderListActivity all = Robolectric.buildActivity(InsOrderListActivity.class, history).setup().get();
        assertEquals("历史保单", ((TextView) all.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView everything = all.findViewById(R.id.recycler_view);
        // The history must hold at least as many rows as the TYPE 1 list, because it holds that
        // list's orders too.
        assertTrue(StandIn.await(() -> everything.getAdapter().getItemCount() >= orders.getAdapter().getItemCount()));
    }
}
