/*
 * Drives the account-safety screen and the phone and e-mail binding screens under Robolectric,
 * signed in as 13800000002. Each step's activity is built from the Intent that the previous screen
 * started. Results going back up the chain are handed over by hand with receiveResult, deepest
 * screen first. safety() is called again after each change, so assertions read what a freshly
 * loaded safety screen shows rather than state left in an old one. The phone change runs there and
 * back, and the e-mail is unbound at the end, so the account ends as it began.
 */
package com.velrania.user.module.set.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account safety (opened from the settings' safety row, no extras) and the steps that bind a phone
 * and an e-mail from it. The second sample account (13800000002, no e-mail) is changed and put
 * back, so the other tests find it as the data file has it.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeActivityTest {

    /**
     * A fresh application for each test, so a sign-in or binding made in one test does not reach
     * the next through the app's own state.
     */
    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /** A safety screen once the stand-in's binding state is shown (its phone row reads "bound"). */
    private static SafeActivity safety() {
        // The binding state loads asynchronously. The wait below ends once the phone row reads
        // bound, which for this account means the load has answered, so callers can read the other
        // rows straight away.
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        TextView phoneState = safe.findViewById(R.id.tv_phone_bind_state);
        assertTrue(StandIn.await(() -> safe.getString(R.string.bound).equals(phoneState.getText().toString())));
        return safe;
    }

    @Test
    public void theBindingStateAndItsGradeAreShownAndTheRowsHandTheBoundValuesOn() {
        StandIn.signIn("13800000002");
        SafeActivity safe = safety();

        // This account has a phone but no e-mail, so the e-mail row is unbound and the grade is
        // the middle one; the e-mail test sees it rise to high once an address is bound.
        assertEquals(safe.getString(R.string.unbound), ((TextView) safe.findViewById(R.id.tv_email_bind_state)).getText().toString());
        assertEquals(safe.getString(R.string.middle), ((TextView) safe.findViewById(R.id.tv_safe_grade)).getText().toString());
        tap(safe.findViewById(R.id.rly_bind_phone));
        // The phone row hands the bound number on as the DATA extra, which the change flow's first
        // screen then shows.
        Intent phone = shadowOf(safe).getNextStartedActivity();
        assertEquals(BangDingPhoneActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("13800000002", phone.getStringExtra("DATA"));
        tap(safe.findViewById(R.id.rly_modify_pwd));
        assertEquals(ModifyPwdActivity.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBoundPhoneIsChangedInItsStepsAndTheServerHoldsTheNewOne() {
        StandIn.signIn("13800000002");

        // Two changes in a row, away and back. Each returns the number that a newly opened safety
        // screen hands on, so the second call also proves the server kept the first change.
        assertEquals("13800000009", changePhone("13800000002", "13800000009"));
        assertEquals("13800000002", changePhone("13800000009", "13800000002"));
    }

    /**
     * Safety -> phone (bound: change) -> login password -> new phone and the code sent to it; the
     * result goes back up to the phone screen. Returns the phone a new safety screen then hands on.
     */
    private static String changePhone(String from, String to) {
        SafeActivity safe = safety();
        tap(safe.findViewById(R.id.rly_bind_phone));
        // Built from the very Intent the safety row started, so the phone screen gets the same
        // DATA extra the real flow gives it.
        BangDingPhoneActivity phone = Robolectric.buildActivity(BangDingPhoneActivity.class, shadowOf(safe).getNextStartedActivity()).setup().get();
        assertEquals(from, ((TextView) phone.findViewById(R.id.tv_phone)).getText().toString());

        // With a number already bound, this button starts the change path, which asks for the
        // login password first.
        tap(phone.findViewById(R.id.btn_bang_phone));
        Intent toPassword = shadowOf(phone).getNextStartedActivity();
        BangDingPhone3Activity password = Robolectric.buildActivity(BangDingPhone3Activity.class, toPassword).setup().get();
        ((EditText) password.findViewById(R.id.et_old_pwd)).setText("intern2024");
        tap(password.findViewById(R.id.btn_submit));
        // The password is checked by a request, so the next screen starts only once its answer
        // arrives; peek leaves the Intent in place for the read below.
        assertTrue(StandIn.await(() -> shadowOf(password).peekNextStartedActivity() != null));

        Intent toNewPhone = shadowOf(password).getNextStartedActivity();
        // TYPE 1 marks the new-phone step as a change; the malformed-input test opens the same
        // screen with TYPE 0 for a first binding.
        assertEquals(1, toNewPhone.getIntExtra("TYPE", 0));
        BangDingPhone2Activity newPhone = Robolectric.buildActivity(BangDingPhone2Activity.class, toNewPhone).setup().get();
        ((EditText) newPhone.findViewById(R.id.et_phone)).setText(to);
        // The code already recorded for the number, if any, is kept so that it cannot satisfy the
        // wait below before the new one is sent.
        String before = StandIn.lastCodeSentTo(to);
        tap(newPhone.findViewById(R.id.btn_get_code));
        assertTrue(StandIn.await(() -> StandIn.lastCodeSentTo(to) != null && !StandIn.lastCodeSentTo(to).equals(before)));
        ((EditText) newPhone.findViewById(R.id.et_code)).setText(StandIn.lastCodeSentTo(to));
        tap(newPhone.findViewById(R.id.btn_finish));
        // The new-phone screen finishing is the sign that the code was accepted and the change
        // saved.
        assertTrue(StandIn.await(newPhone::isFinishing));

        // Robolectric does not pass results between activities by itself, so each result is handed
        // up by hand, deepest first. The password screen finishes once it has the new-phone
        // result, and only then does it hold a result of its own for the phone screen.
        shadowOf(password).receiveResult(toNewPhone, Activity.RESULT_OK, shadowOf(newPhone).getResultIntent());
        assertTrue(password.isFinishing());
        shadowOf(phone).receiveResult(toPassword, Activity.RESULT_OK, shadowOf(password).getResultIntent());
        // The phone screen takes the new number from the result it received.
        assertEquals(to, ((TextView) phone.findViewById(R.id.tv_phone)).getText().toString());

        // A new safety screen reloads the binding state, so the DATA it hands on comes from the
        // server rather than from the screens above.
        SafeActivity again = safety();
        tap(again.findViewById(R.id.rly_bind_phone));
        return shadowOf(again).getNextStartedActivity().getStringExtra("DATA");
    }

    @Test
    public void anEmailIsBoundInItsStepsAndUnboundAgain() {
        StandIn.signIn("13800000002");
        SafeActivity safe = safety();
        tap(safe.findViewById(R.id.rly_bind_email));
        BangDingEmailActivity email = Robolectric.buildActivity(BangDingEmailActivity.class, shadowOf(safe).getNextStartedActivity()).setup().get();
        // Before binding, the e-mail screen shows the not-bound prompt.
        assertEquals(email.getString(R.string.you_have_not_bind_the_mailbox), ((TextView) email.findViewById(R.id.tv_propmt)).getText().toString());

        tap(email.findViewById(R.id.btn_bang_email));
        BangDingEmail2Activity address = Robolectric.buildActivity(BangDingEmail2Activity.class, shadowOf(email).getNextStartedActivity()).setup().get();
        ((EditText) address.findViewById(R.id.et_email)).setText("zhouhang@example.com");
        // A well-formed address moves on to the sending step and finishes the address screen.
        tap(address.findViewById(R.id.btn_submit));
        Intent toSend = shadowOf(address).getNextStartedActivity();
        assertEquals(BandDingEmail3Activity.class.getName(), toSend.getComponent().getClassName());
        assertTrue(address.isFinishing());
        // Setting up the last step is enough to send the mail; no tap is needed, and the success
        // toast is what the test waits for.
        Robolectric.buildActivity(BandDingEmail3Activity.class, toSend).setup();
        assertTrue(StandIn.await(() -> "邮件发送成功".equals(StandIn.toast())));

        SafeActivity bound = safety();
        assertEquals(bound.getString(R.string.bound), ((TextView) bound.findViewById(R.id.tv_email_bind_state)).getText().toString());
        // With both a phone and an e-mail bound, the grade reads high, up from middle.
        assertEquals(bound.getString(R.string.high), ((TextView) bound.findViewById(R.id.tv_safe_grade)).getText().toString());
        tap(bound.findViewById(R.id.rly_bind_email));
        BangDingEmailActivity unbind = Robolectric.buildActivity(BangDingEmailActivity.class, shadowOf(bound).getNextStartedActivity()).setup().get();
        assertEquals("zhouhang@example.com", ((TextView) unbind.findViewById(R.id.tv_email)).getText().toString());
        // On a bound address the same button unbinds it, and the screen switches back to the
        // not-bound prompt once the request has answered.
        tap(unbind.findViewById(R.id.btn_bang_email));
        TextView prompt = unbind.findViewById(R.id.tv_propmt);
        assertTrue(StandIn.await(() -> unbind.getString(R.string.you_have_not_bind_the_mailbox).equals(prompt.getText().toString())));

        // Checked on a fresh safety screen, which also leaves the account with no e-mail for the
        // next test.
        SafeActivity after = safety();
        assertEquals(after.getString(R.string.unbound), ((TextView) after.findViewById(R.id.tv_email_bind_state)).getText().toString());
    }

    @Test
    public void aMalformedPhoneOrEmailOrAWrongPasswordGoesNoFurther() {
        StandIn.signIn("13800000002");
        // Opened directly with the extras of a first binding, so only the screen's own input
        // checks are exercised.
        Intent toNewPhone = new Intent(RuntimeEnvironment.getApplication(), BangDingPhone2Activity.class)
                .putExtra("TITLE", "绑定手机").putExtra("TYPE", 0);
        BangDingPhone2Activity newPhone = Robolectric.buildActivity(BangDingPhone2Activity.class, toNewPhone).setup().get();
        ((EditText) newPhone.findViewById(R.id.et_phone)).setText("1380000");
        // A seven-digit number is refused on the screen: the error toast shows and no code is
        // recorded for it.
        tap(newPhone.findViewById(R.id.btn_get_code));
        assertEquals(newPhone.getString(R.string.bang_phone_error_toast), StandIn.toast());
        assertNull(StandIn.lastCodeSentTo("1380000"));

        BangDingEmail2Activity address = Robolectric.buildActivity(BangDingEmail2Activity.class).setup().get();
        ((EditText) address.findViewById(R.id.et_email)).setText("zhouhang@example");
        // This address is refused with the format toast, and no next step is started.
        tap(address.findViewById(R.id.btn_submit));
        assertEquals(address.getString(R.string.mailbox_format_error_please_reenter), StandIn.toast());
        assertNull(shadowOf(address).getNextStartedActivity());

        // Opened as the change path opens it, with TYPE 1, and given a password that isn't the
        // account's.
        Intent toPassword = new Intent(RuntimeEnvironment.getApplication(), BangDingPhone3Activity.class)
                .putExtra("TYPE", 1).putExtra("TITLE", "更换手机");
        BangDingPhone3Activity password = Robolectric.buildActivity(BangDingPhone3Activity.class, toPassword).setup().get();
        ((EditText) password.findViewById(R.id.et_old_pwd)).setText("wrong2024");
        tap(password.findViewById(R.id.btn_submit));
        // The password check answers by request, so the wrong-password toast is awaited. The
        // screen then stays open with nothing started, ready for another try.
        assertTrue(StandIn.await(() -> toasted("密码错误")));
        assertNull(shadowOf(password).getNextStartedActivity());
        assertFalse(password.isFinishing());
    }
}
