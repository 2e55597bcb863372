/*
 * Drives the password change screen. fill builds a new screen, enters the old password and the new
 * one twice, and submits. change then waits for the server's success dialog, whose OK signs the
 * user out and starts the login screen. One test changes the second sample account's password and
 * back; the other shows the local and server refusals.
 */
package com.velrania.user.module.set.ui;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.login.ui.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.velrania.user.StandIn.signIn;
import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the password, opened from the safety screen's row (no extras). The second sample account
 * is given a new password and then its own back.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    private static ModifyPwdActivity fill(String old, String new1, String new2) {
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) modify.findViewById(R.id.et_new_pwd_1)).setText(new1);
        ((EditText) modify.findViewById(R.id.et_new_pwd_2)).setText(new2);
        // Each call builds its own screen, so the toast checked after it belongs to that
        // submission.
        tap(modify.findViewById(R.id.btn_submit));
        return modify;
    }

    /** Changes it; the confirmation's OK signs the user out to the login screen. */
    private static void change(String old, String now) {
        ModifyPwdActivity modify = fill(old, now, now);
        String done = modify.getString(R.string.net_users_change_psw_state_0_3);
        // Waits for the latest dialog to be showing with the success title from resources; the
        // null checks cover the time before it appears.
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null
                && done.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString())));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.positiveButton));

        // OK has cleared the session and started LoginActivity with TYPE 2.
        assertFalse(UserSession.isLoggedIn(modify));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("TYPE", 0));
    }

    @Test
    public void theNewPasswordSignsInAfterTheChange() {
        StandIn.signIn("13800000002");
        change("intern2024", "newpass2024");

        // The new password signs in. Changing back restores intern2024, which the other test uses
        // as the old password.
        signIn("13800000002", "newpass2024");
        change("newpass2024", "intern2024");
    }

    @Test
    public void aBadNewPasswordOrAWrongOldOneIsRefused() {
        StandIn.signIn("13800000002");

        // abc12 has five characters, fails the format check and is toasted at once, without
        // waiting.
        ModifyPwdActivity tooShort = fill("intern2024", "abc12", "abc12");
        assertEquals(tooShort.getString(R.string.password_format_error), StandIn.toast());
        ModifyPwdActivity different = fill("intern2024", "newpass2024", "newpass2025");
        // Whether the two new passwords match is also checked on the device.
        assertEquals(different.getString(R.string.the_two_password_is_inconsistent_please_reenter), StandIn.toast());

        ModifyPwdActivity wrongOld = fill("wrong2024", "newpass2024", "newpass2024");
        // A wrong old password is refused by the server, so its message is awaited.
        assertTrue(StandIn.await(() -> "原密码错误".equals(StandIn.toast())));
        // After that refusal the user stays signed in and the screen stays open.
        assertTrue(UserSession.isLoggedIn(wrongOld));
        assertFalse(wrongOld.isFinishing());
    }
}
