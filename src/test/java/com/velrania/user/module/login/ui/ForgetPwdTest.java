/*
 * Walks the password recovery screens reached from the login screen's link. It covers the reset by
 * phone code, the refusals of mismatched passwords and an unregistered phone, the switch to
 * e-mail, and the student-account appeal. The appeal picks a school, matches name and student
 * number, and finally sets a new phone and password. openByPhone and follow chain the screens by
 * replaying each started intent into the next activity and checking its target class on the way.
 * Codes are read back with StandIn.lastCodeSentTo after a get-code tap, so the tests type the very
 * code the app asked for.
 */
package com.velrania.user.module.login.ui;

import android.app.Activity;
import android.content.Intent;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.weight.CustomDialogNew;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.base.rx.RxSelectSchool;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.common.ui.SchoolListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.nextStarted;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.StandIn.toasted;
import static com.velrania.user.StandIn.type;
import static com.velrania.user.module.login.ui.LoginTesting.tapGetCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Password recovery by phone, by e-mail and by student account, as the login screen leads to it. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /** 忘记密码 on the login screen. */
    private static ForgetPwdToPhoneActivity openByPhone() {
        // Empty account and password are enough, since only the link is used.
        tap(LoginTesting.typeLogin("", ""), R.id.tv_forget_password);
        return Robolectric.buildActivity(ForgetPwdToPhoneActivity.class, nextStarted()).setup().get();
    }

    /**
     * Takes the next started intent and fails if it targets another screen. It then builds that
     * screen from the intent itself, so extras such as REG_EMAIL or DATA arrive as the app set
     * them.
     */
    private static <T extends Activity> T follow(Class<T> screen) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void aCodeSentToThePhoneSetsANewPassword() {
        ForgetPwdToPhoneActivity forget = openByPhone();
        type(forget, R.id.et_phone, "13800000004");
        tapGetCode(forget, R.id.et_code);
        // The code exists only after the get-code request has been answered, so the test waits for
        // it before typing it in.
        assertTrue(StandIn.await(() -> StandIn.lastCodeSentTo("13800000004") != null));
        type(forget, R.id.et_code, StandIn.lastCodeSentTo("13800000004"));
        type(forget, R.id.et_new_pwd_1, "reset2024a");
        type(forget, R.id.et_new_pwd_2, "reset2024a");
        tap(forget, R.id.btn_ok);
        assertTrue(StandIn.await(forget::isFinishing));

        // The reset is proven end to end: after the recovery screen finishes, the login screen
        // signs in with the new password.
        LoginActivity login = LoginTesting.typeLogin("13800000004", "reset2024a");
        tap(login, R.id.btn_login);
        assertTrue(StandIn.await(() -> UserSession.isLoggedIn(app())));
    }

    @Test
    public void mismatchedPasswordsOrAnUnknownPhoneChangeNothing() {
        ForgetPwdToPhoneActivity forget = openByPhone();
        type(forget, R.id.et_phone, "13800000004");
        type(forget, R.id.et_code, "123456");
        type(forget, R.id.et_new_pwd_1, "reset2024a");
        type(forget, R.id.et_new_pwd_2, "reset2024b");
        tap(forget, R.id.btn_ok);
        // Mismatched passwords are refused on the tap without waiting, before any request, so the
        // made-up code is never checked.
        assertTrue(toasted(forget.getString(R.string.the_two_password_is_inconsistent_please_reenter)));

        type(forget, R.id.et_phone, "13899999999");
        tapGetCode(forget, R.id.et_code);
        // An unregistered phone is refused by the server at the get-code step, and the recovery
        // screen stays open.
        assertTrue(StandIn.await(() -> toasted("该手机号未注册")));
        assertFalse(forget.isFinishing());
    }

    @Test
    public void theBoundEmailGetsTheResetMail() {
        ForgetPwdToPhoneActivity phone = openByPhone();
        tap(phone, R.id.tv_go_email);
        ForgetPwdToEmailActivity email = follow(ForgetPwdToEmailActivity.class);
        // Moving to e-mail starts ForgetPwdToEmailActivity and finishes the phone screen behind
        // it.
        assertTrue(phone.isFinishing());

        type(email, R.id.et_email, "nobody@example.com");
        tap(email, R.id.btn_submit);
        // An address bound to no account gets the server's refusal as a toast.
        assertTrue(StandIn.await(() -> toasted("该邮箱未绑定任何账号")));

        type(email, R.id.et_email, "zhangmin@example.com");
        tap(email, R.id.btn_submit);
        assertTrue(StandIn.await(() -> StandIn.peekStarted() != null));
        ForgetPwdToEmail2Activity sent = follow(ForgetPwdToEmail2Activity.class);
        // A bound address starts the sent-mail screen, which receives the address in its REG_EMAIL
        // extra.
        assertEquals("zhangmin@example.com", sent.getIntent().getStringExtra("REG_EMAIL"));
    }

    /**
     * Without phone or e-mail: the school, name and student number find the student's account;
     * its photo and a new phone go to the school as an appeal.
     */
    @Test
    public void theStudentRecordLeadsToAnAppealWithANewPhone() {
        ForgetPwdToPhoneActivity phone = openByPhone();
        tap(phone, R.id.lly_account);
        ForgetPwdToAccountActivity account = follow(ForgetPwdToAccountActivity.class);

        type(account, R.id.et_user, "林晓");
        type(account, R.id.et_user_num, "2021019999");
        tap(account, R.id.btn_next);
        // With no school chosen, the tap is refused at once with a toast, before name and number
        // are sent.
        assertTrue(toasted(account.getString(R.string.please_choose_the_school)));

        tap(account, R.id.lly_select_school);
        // Only the start of SchoolListActivity is checked here; the pick itself arrives through
        // the bus post below.
        assertEquals(SchoolListActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The school list (its own tests drive its province / city / school tabs) hands the
        // school picked back on the bus
        com.dorvabex.utils.RxBus.getInstance().post("SELECT_SCHOOL_EVENT", new RxSelectSchool(1, new Id8NameVO("1", "示例理工大学")));
        assertEquals("示例理工大学", text(account, R.id.tv_school));

        tap(account, R.id.btn_next);
        // This student number matches no record, and the answer is a CustomDialogNew rather than a
        // toast. The test waits until that dialog is both the latest one and showing.
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof CustomDialogNew && ShadowDialog.getLatestDialog().isShowing()));

        type(account, R.id.et_user_num, "2021010101");
        tap(account, R.id.btn_next);
        assertTrue(StandIn.await(() -> StandIn.peekStarted() != null));
        Intent step2 = nextStarted();
        assertEquals(ForgetPwdToAccount2Activity.class.getName(), step2.getComponent().getClassName());
        assertEquals("林晓", step2.getStringExtra("DATA_2"));
        // With the matching number, step 2 starts with the name in DATA_2 and the number in
        // DATA_3.
        assertEquals("2021010101", step2.getStringExtra("DATA_3"));

        // Step 2 hands on the account's head image and the photo the student uploaded
        Intent step3Intent = new Intent(app(), ForgetPwdToAccount3Activity.class)
                .putExtra("DATA", step2.getSerializableExtra("DATA")).putExtra("DATA_2", "林晓")
                .putExtra("DATA_3", "2021010101").putExtra("DATA_4", step2.getStringExtra("DATA_4"))
                .putExtra("DATA_5", "https://oss.example/auth/photo.png");
        ForgetPwdToAccount3Activity step3 = Robolectric.buildActivity(ForgetPwdToAccount3Activity.class, step3Intent).setup().get();
        type(step3, R.id.et_phone, "13800000104");
        // The new phone gets a code just as in the reset by phone, and the appeal is sent with
        // that code and the new password.
        tapGetCode(step3, R.id.et_code);
        assertTrue(StandIn.await(() -> StandIn.lastCodeSentTo("13800000104") != null));
        type(step3, R.id.et_code, StandIn.lastCodeSentTo("13800000104"));
        type(step3, R.id.et_new_pwd_1, "appeal2024a");
        type(step3, R.id.et_new_pwd_2, "appeal2024a");
        tap(step3, R.id.btn_next);
        assertTrue(StandIn.await(step3::isFinishing));
        ForgetPwdForAccountSuccessActivity done = follow(ForgetPwdForAccountSuccessActivity.class);
        // Sending the appeal finishes step 3 and starts the success screen, which receives the new
        // phone in its DATA extra.
        assertEquals("13800000104", done.getIntent().getStringExtra("DATA"));
    }
}
