/*
 * Checks the login screen as a signed-out tap opens it. A right password stores the session (uid,
 * nickname, login key) and starts the web home page. A wrong or blank password, a blocked account
 * and a missing WeChat account all leave the user signed out on the same screen. WeChat sign-in is
 * driven by registering an account on UMShareAPI before the tap, and the last test only checks
 * which screens the registration and recovery links start.
 */
package com.velrania.user.module.login.ui;

import android.content.Intent;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.dialog.LoginErrorDialog;
import com.velrania.user.module.web.ui.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.nextStarted;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.toasted;
import static com.velrania.user.module.login.ui.LoginTesting.typeLogin;
import static com.velrania.user.module.login.ui.LoginTesting.webUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /** Signed out, a job tile opens the login screen with TYPE 2; signing in goes on to the home page. */
    @Test
    public void signingInKeepsTheUserAndOpensTheHomePage() {
        LoginActivity login = typeLogin("13800000001", "intern2024");
        tap(login, R.id.btn_login);

        assertTrue(StandIn.await(login::isFinishing));
        // The session values are read straight after the finish without another wait, so they are
        // stored by the time the screen finishes.
        assertTrue(UserSession.isLoggedIn(app()));
        assertEquals("10001", UserSession.getUid(app()));
        assertEquals("林晓", UserSession.getCurrentUser(app()).getNickname());
        assertEquals("13800000001", UserSession.getLoginKey(app()));
        Intent home = nextStarted();
        assertEquals(WebActivity.class.getName(), home.getComponent().getClassName());
        // The home page is a WebActivity whose WebInfo URL is the student URL followed by Home.
        assertEquals(UrlConfig.studentUrl + "Home", webUrl(home));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = typeLogin("13800000001", "wrong2024");
        tap(login, R.id.btn_login);

        // The toast carries the server's own message and is awaited because it comes back after
        // the request.
        assertTrue(StandIn.await(() -> toasted("账号或密码错误，请重新输入")));
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn(app()));
    }

    /** The button waits for both fields; spaces alone pass it but are refused before anything is sent. */
    @Test
    public void anEmptyPasswordIsRefusedBeforeAnythingIsSent() {
        LoginActivity login = typeLogin("13800000001", "");
        // With a blank password the button cannot be tapped at all.
        assertFalse(login.findViewById(R.id.btn_login).isClickable());

        StandIn.type(login, R.id.et_pwd, "   ");
        tap(login, R.id.btn_login);
        // Three spaces make the button tappable, yet the tap is refused on the spot: the shown
        // toast is compared exactly with the wrong-account-or-password string, and nothing signs
        // in.
        assertEquals(login.getString(R.string.account_or_password_is_incorrect_please_reenter), StandIn.toast());
        assertFalse(UserSession.isLoggedIn(app()));
        assertFalse(login.isFinishing());
    }

    /** The server blocks account 13800000003 (level 4): the ban dialog shows and no session is kept. */
    @Test
    public void aBlockedAccountSeesTheBanAndStaysSignedOut() {
        LoginActivity login = typeLogin("13800000003", "intern2024");
        tap(login, R.id.btn_login);

        // The ban is shown as a LoginErrorDialog, not a toast; it must be showing, and the screen
        // stays open.
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof LoginErrorDialog));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserSession.isLoggedIn(app()));
        assertFalse(login.isFinishing());
    }

    /** WeChat on the phone is signed in with the account bound to a student: its icon signs the student in. */
    @Test
    public void weChatSignInSignsInTheStudentBoundToThePhonesWeChatAccount() {
        // The account, with its open ID, union ID and name, is registered on UMShareAPI before the
        // login screen opens, so the tap on iv_weixin finds it.
        UMShareAPI.signedInOnPhone(app(), SHARE_MEDIA.WEIXIN, "wx-openid-4302", "wx-union-4302", "陆远", "");
        LoginActivity login = typeLogin("", "");
        tap(login, R.id.iv_weixin);

        assertTrue(StandIn.await(login::isFinishing));
        // The UID is the one the server binds to that WeChat account, and the session leads to the
        // same home page as a password sign-in.
        assertEquals("14302", UserSession.getUid(app()));
        assertEquals(UrlConfig.studentUrl + "Home", webUrl(nextStarted()));
    }

    /** No WeChat account on the phone: the share stand-in has none to give, and none is made up. */
    @Test
    public void weChatSignInFailsWithoutAWeChatAccountOnThePhone() {
        LoginActivity login = typeLogin("", "");
        tap(login, R.id.iv_weixin);

        assertTrue(StandIn.await(() -> toasted(login.getString(R.string.privilege_grant_failed))));
        assertFalse(UserSession.isLoggedIn(app()));
        // With no account on the phone the grant fails with a toast, and nextStarted returns null
        // because nothing was started.
        assertNull(nextStarted());
    }

    @Test
    public void theLinksOpenRegistrationAndPasswordRecovery() {
        LoginActivity login = typeLogin("", "");
        tap(login, R.id.tv_right);
        assertEquals(Reg1Activity.class.getName(), nextStarted().getComponent().getClassName());
        tap(login, R.id.tv_forget_password);
        // Each tap's intent is read right after it, so this read gets the recovery screen and not
        // the registration one.
        Intent forget = nextStarted();
        assertNotNull(forget);
        assertEquals(ForgetPwdToPhoneActivity.class.getName(), forget.getComponent().getClassName());
    }
}
