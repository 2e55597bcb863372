/*
 * Robolectric tests of the insured-people list opened with TYPE 1, and of the add form that its
 * title-bar button starts. openList builds the list and checks its title. openNewPersonForm taps
 * the add button, builds the form from the recorded intent and checks the form's title. fill sets
 * every field on the form. Each test signs in first, so the list and form work on that account's
 * people. Server answers are awaited rather than assumed, because rows and toasts arrive after
 * setup returns.
 */
package com.velrania.user.module.insurance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The people a student insures, as the personal centre opens the list (PersonAdapter, TYPE 1),
 * and the form its add button opens.
 */
@RunWith(RobolectricTestRunner.class)
public class InsPersonsActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * The title check fails at once if TYPE 1 does not put the activity in this list's mode,
     * before any test reads rows.
     */
    private static InsPersonsActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsPersonsActivity.class).putExtra("TYPE", 1);
        InsPersonsActivity list = Robolectric.buildActivity(InsPersonsActivity.class, intent).setup().get();
        assertEquals("常用保险被保人", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        return list;
    }

    /** The add button opens the form for a new person. */
    private static InsPersonAEActivity openNewPersonForm(InsPersonsActivity list) {
        StandIn.tap(list.findViewById(R.id.tv_right));
        // Robolectric records started activities instead of launching them, so the form is built
        // here from the recorded intent.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(InsPersonAEActivity.class.getName(), next.getComponent().getClassName());
        InsPersonAEActivity form = Robolectric.buildActivity(InsPersonAEActivity.class, next).setup().get();
        assertEquals("新增被保人", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        return form;
    }

    /**
     * Sex, certificate type and relation are chosen by their shown text. The birthday is picked 50
     * years back, as fillAndPay's 21 gives a person of 21. The first test's row check relies on
     * the relation being 父母.
     */
    private static void fill(InsPersonAEActivity form, String name, String mobile) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        StandIn.choose(form, R.id.lly_sex, "女");
        StandIn.pickDate(form, R.id.lly_birthday, 50);
        StandIn.choose(form, R.id.lly_cert_type, "护照");
        ((EditText) form.findViewById(R.id.et_cert_num)).setText("E2233445");
        ((EditText) form.findViewById(R.id.et_mobile)).setText(mobile);
        StandIn.choose(form, R.id.lly_relation, "父母");
    }

    @Test
    public void aPersonAddedThroughTheFormJoinsTheList() {
        StandIn.signIn("13800000002");
        InsPersonsActivity list = openList();
        RecyclerView people = list.findViewById(R.id.recycler_view);
        // A user may have no people yet, so either rows or the visible empty view counts as
        // loaded. before is the count taken once loading is over.
        assertTrue(StandIn.await(() -> people.getAdapter().getItemCount() > 0
                || list.findViewById(R.id.lly_empty).getVisibility() == View.VISIBLE));
        int before = people.getAdapter().getItemCount();

        InsPersonAEActivity form = openNewPersonForm(list);
        fill(form, "周建华", "13900000002");
        // tv_right on the form submits it, and the form finishes only after the save succeeds;
        // awaiting isFinishing therefore waits for the server.
        StandIn.tap(form.findViewById(R.id.tv_right));

        assertTrue(StandIn.await(form::isFinishing));
        // The same RecyclerView that was open before the form grows by one without reopening. The
        // new row sits at index before, the end of the list.
        assertEquals(before + 1, people.getAdapter().getItemCount());
        assertEquals("与投保人关系：父母",
                ((TextView) StandIn.row(people, before).findViewById(R.id.tv_relation)).getText().toString());

        // and the server has it: a fresh list shows it too
        InsPersonsActivity again = openList();
        RecyclerView fresh = again.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> fresh.getAdapter().getItemCount() == before + 1));
        // A freshly built list also puts the new person at index before, so the server keeps the
        // added person last.
        assertEquals("周建华", ((TextView) StandIn.row(fresh, before).findViewById(R.id.tv_name)).getText().toString());
    }

    /** An officer's ID of 15 characters ends in 号: it is no ID card, so no gender is read from it. */
    @Test
    public void aPersonWithAnOfficersIdIsAdded() {
        StandIn.signIn("13800000002");
        InsPersonAEActivity form = openNewPersonForm(openList());
        fill(form, "周建国", "13900000003");
        // Choosing 军官证 after fill replaces the passport type and number that fill set, so only the
        // certificate differs from the first test.
        StandIn.choose(form, R.id.lly_cert_type, "军官证");
        ((EditText) form.findViewById(R.id.et_cert_num)).setText("南字第20240000001号");
        StandIn.tap(form.findViewById(R.id.tv_right));
        assertTrue(StandIn.await(form::isFinishing));
    }

    @Test
    public void theFormAsksForANameAndShowsWhatTheServerRefuses() {
        StandIn.signIn("13800000002");
        InsPersonAEActivity form = openNewPersonForm(openList());

        // Tapped with nothing filled, the name check fires first and shows its string as a toast;
        // no other check is reached.
        StandIn.tap(form.findViewById(R.id.tv_right));
        assertEquals(form.getString(R.string.please_enter_the_name), StandIn.toast());

        // The form does not check the mobile's format; the server does, and its message is shown
        fill(form, "周建华", "1390000");
        StandIn.tap(form.findViewById(R.id.tv_right));
        // The refusal comes back asynchronously, so the toast is awaited. The form stays open
        // because the save failed.
        assertTrue(StandIn.await(() -> "请输入正确的手机号码".equals(StandIn.toast())));
        assertFalse(form.isFinishing());
    }
}
