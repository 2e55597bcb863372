/*
 * Drives registration from Reg1Activity. fillIn types phone, code and password and ticks the
 * agreement box; when no code is given it taps get-code and uses the code actually sent. A full
 * registration signs the user in, passes through PersonEditActivity to the web home page, and the
 * account then signs in with the same password. The other tests cover the agreement page, a short
 * phone, a phone already registered, a weak password and a wrong code.
 */
package com.velrania.user.module.login.ui;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.personal_center.ui.PersonEditActivity;
import com.velrania.user.module.web.ui.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.nextStarted;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.toasted;
import static com.velrania.user.StandIn.type;
import static com.velrania.user.module.login.ui.LoginTesting.tapGetCode;
import static com.velrania.user.module.login.ui.LoginTesting.webUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Reg1ActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /** As the login screen's 注册 opens it. */
    private static Reg1Activity open() {
        return Robolectric.buildActivity(Reg1Activity.class, new Intent(app(), Reg1Activity.class)).setup().get();
    }

    private static Reg1Activity fillIn(String mobile, String code, String password) {
        Reg1Activity reg = open();
        type(reg, R.id.et_phone, mobile);
        // A null code means the code the app asked for: get-code is tapped and the code sent to
        // the phone is awaited and used. A given code is typed as it is, for the tests that need a
        // wrong one.
        if (code == null) {
            tapGetCode(reg, R.id.et_net_code);
            assertTrue(StandIn.await(() -> StandIn.lastCodeSentTo(mobile) != null));
            code = StandIn.lastCodeSentTo(mobile);
        }
        type(reg, R.id.et_net_code, code);
        type(reg, R.id.et_pwd_1, password);
        ((CheckBox) reg.findViewById(R.id.cb)).setChecked(true);
        return reg;
    }

    /**
     * A new student registers with the code sent to their phone, names themselves on the first
     * profile screen and reaches the home page; the account then signs in like any other.
     */
    @Test
    public void registeringMakesAnAccountThatSignsIn() {
        Reg1Activity reg = fillIn("13800000101", null, "newpass2024");
        tap(reg, R.id.btn_next);
        assertTrue(StandIn.await(reg::isFinishing));
        assertTrue(UserSession.isLoggedIn(app()));
        Intent next = nextStarted();
        // Registering finishes the screen, signs the user in at once and starts the profile screen
        // for choosing a nickname.
        assertEquals(PersonEditActivity.class.getName(), next.getComponent().getClassName());

        PersonEditActivity edit = Robolectric.buildActivity(PersonEditActivity.class, next).setup().get();
        type(edit, R.id.et_info, "新同学");
        tap(edit, R.id.btn_next);
        assertTrue(StandIn.await(edit::isFinishing));
        Intent home = nextStarted();
        assertEquals(WebActivity.class.getName(), home.getComponent().getClassName());
        // Naming the user finishes the profile screen and starts the same home page a sign-in
        // leads to.
        assertEquals(UrlConfig.studentUrl + "Home", webUrl(home));

        // Signing in again brings the account as the server keeps it.
        LoginActivity login = LoginTesting.typeLogin("13800000101", "newpass2024");
        tap(login, R.id.btn_login);
        assertTrue(StandIn.await(login::isFinishing));
        // The nickname typed on the profile screen comes back with the new session, so the edit
        // reached the account itself.
        assertEquals("新同学", UserSession.getCurrentUser(app()).getNickname());
    }

    @Test
    public void theAgreementLinkShowsTheUserAgreement() {
        Reg1Activity reg = open();
        tap(reg, R.id.tv_reg_protocol);
        WebView page = StandIn.find(StandIn.next(reg, WebActivity.class).getWindow().getDecorView(), WebView.class);
        assertEquals(ServerUrls.registerProtocolUrl, shadowOf(page).getLastLoadedUrl());
        String shown = StandIn.call("GET", shadowOf(page).getLastLoadedUrl());
        // The agreement opens in a WebActivity whose WebView last loaded registerProtocolUrl.
        // StandIn.call fetches that URL with GET, and its title is checked, so the page served is
        // the user agreement.
        assertTrue(shown, shown.contains("<title>用户协议</title>"));
    }

    @Test
    public void aMalformedPhoneGetsNoCode() {
        Reg1Activity reg = open();
        type(reg, R.id.et_phone, "1380000");
        tapGetCode(reg, R.id.et_net_code);
        assertTrue(toasted(reg.getString(R.string.bang_phone_error_toast)));
        StandIn.settle();
        // The short number fails the app's phone check on the tap. settle lets any pending work
        // run first, so the null read shows that no code went to that number.
        assertNull(StandIn.lastCodeSentTo("1380000"));
    }

    @Test
    public void theServerRefusesAPhoneAlreadyRegistered() {
        Reg1Activity reg = open();
        type(reg, R.id.et_phone, "13800000001");
        tapGetCode(reg, R.id.et_net_code);
        // An already registered phone is refused by the server at the get-code step, with the
        // server's message toasted.
        assertTrue(StandIn.await(() -> toasted("该手机号已注册")));
    }

    @Test
    public void aWrongCodeOrAWeakPasswordRegistersNothing() {
        Reg1Activity weak = fillIn("13800000102", "123456", "abcdefgh");
        tap(weak, R.id.btn_next);
        // A password of letters only is refused on the tap with the format toast, without waiting,
        // so the code typed with it is never checked.
        assertTrue(toasted(weak.getString(R.string.password_format_error)));

        Reg1Activity reg = fillIn("13800000102", "000000", "newpass2024");
        tap(reg, R.id.btn_next);
        assertTrue(StandIn.await(() -> toasted("验证码错误或已过期")));
        assertFalse(reg.isFinishing());
        // With an acceptable password the wrong code reaches the server, which refuses it; the
        // screen stays open and no session is stored.
        assertFalse(UserSession.isLoggedIn(app()));
    }
}
