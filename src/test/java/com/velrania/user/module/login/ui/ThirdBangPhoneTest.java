/*
 * Walks the phone-binding flow that follows a WeChat sign-in the server does not recognize, across
 * three screens: ThirdBangPhoneActivity, ThirdBangPhone2Activity and ThirdBangPhone3Activity. Each
 * screen is built by Robolectric from the intent the previous one started, so the extras really
 * pass from screen to screen. fromLogin supplies what the login screen sends. bindStep carries
 * that through the first screen into the code screen, with a phone number and the code StandIn
 * recorded for it. The tests then check each branch the bind can take: an existing account is
 * signed in, a new phone goes on to choose a password, and a wrong code is refused.
 */
package com.velrania.user.module.login.ui;

import android.content.Intent;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrania.user.R;
import com.velrania.user.StandIn;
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
import static com.velrania.user.StandIn.peekStarted;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.StandIn.toasted;
import static com.velrania.user.StandIn.type;
import static com.velrania.user.module.login.ui.LoginTesting.tapGetCode;
import static com.velrania.user.module.login.ui.LoginTesting.webUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Binding a phone after a WeChat sign-in that the server does not know (its code 403): the login
 * screen opens ThirdBangPhoneActivity with the WeChat account's ids, name and picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdBangPhoneTest {

    /**
     * Gives every test a fresh app, so UserSession starts signed out and no started activities or
     * toasts carry over from earlier tests.
     */
    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * Builds the extras the login screen passes. TYPE is "1" and UNION_ID is derived as "union-"
     * plus the open id, so "wx-0" gives "union-wx-0", which a later test expects to be forwarded
     * unchanged. ICON_URL is empty.
     */
    private static Intent fromLogin(String openId) {
        return new Intent(app(), ThirdBangPhoneActivity.class).putExtra("TYPE", "1").putExtra("OPEN_ID", openId)
                .putExtra("UNION_ID", "union-" + openId).putExtra("NAME", "微信同学").putExtra("ICON_URL", "");
    }

    /** The bind step, as the first screen's 绑定 opens it, with a phone and the code sent to it. */
    private static ThirdBangPhone2Activity bindStep(String openId, String mobile) {
        // The first screen must be fully set up before its button is tapped, because the bind
        // intent is built from the extras it read.
        ThirdBangPhoneActivity first = Robolectric.buildActivity(ThirdBangPhoneActivity.class, fromLogin(openId)).setup().get();
        tap(first, R.id.btn_go_bang);
        // Takes the intent the tap queued, so it can be handed to a real second activity instead
        // of only being inspected.
        Intent next = nextStarted();
        assertEquals(ThirdBangPhone2Activity.class.getName(), next.getComponent().getClassName());
        ThirdBangPhone2Activity bind = Robolectric.buildActivity(ThirdBangPhone2Activity.class, next).setup().get();
        type(bind, R.id.etwd_phone, mobile);
        // Requesting the code is asynchronous, so the wait polls until a code for this mobile has
        // been recorded. That same code is typed back, so the bind reaches the server with a
        // matching phone and code pair.
        tapGetCode(bind, R.id.msg_code);
        assertTrue(StandIn.await(() -> StandIn.lastCodeSentTo(mobile) != null));
        type(bind, R.id.msg_code, StandIn.lastCodeSentTo(mobile));
        return bind;
    }

    /** WeChat on the phone is signed in with an account no student has bound: its icon on the login screen opens this screen. */
    @Test
    public void anUnboundWeChatAccountOnThePhoneOpensTheBindingWithItsName() {
        // Marks WeChat on the phone as signed in with this account, so the login screen's WeChat
        // icon receives these ids and this name without an authorization step.
        UMShareAPI.signedInOnPhone(app(), SHARE_MEDIA.WEIXIN, "wx-openid-4399", "wx-union-4399", "微信新同学", "");
        LoginActivity login = LoginTesting.typeLogin("", "");
        tap(login, R.id.iv_weixin);
        // The account lookup behind the icon runs asynchronously, so the test waits for any queued
        // start before it takes the binding screen.
        assertTrue(StandIn.await(() -> peekStarted() != null));
        ThirdBangPhoneActivity first = StandIn.next(login, ThirdBangPhoneActivity.class);
        assertEquals("微信新同学", text(first, R.id.tv_name));
        assertEquals("wx-union-4399", first.getIntent().getStringExtra("UNION_ID"));
        // Opening the binding screen creates no session; the student is signed in only after
        // binding succeeds.
        assertFalse(UserSession.isLoggedIn(app()));
    }

    @Test
    public void theFirstScreenShowsTheWeChatAccount() {
        ThirdBangPhoneActivity first = Robolectric.buildActivity(ThirdBangPhoneActivity.class, fromLogin("wx-0")).setup().get();
        assertEquals("微信同学", text(first, R.id.tv_name));
        assertTrue(text(first, R.id.tv_propmt).contains("微信"));
        // The register button forwards all three identifying extras unchanged, including the
        // derived union id.
        tap(first, R.id.btn_go_reg);
        Intent next = nextStarted();
        assertEquals("wx-0", next.getStringExtra("OPEN_ID"));
        assertEquals("union-wx-0", next.getStringExtra("UNION_ID"));
        assertEquals("1", next.getStringExtra("TYPE"));
    }

    /** A phone that has an account: WeChat is bound to it and the student is signed in. */
    @Test
    public void bindingToAnAccountSignsItIn() {
        ThirdBangPhone2Activity bind = bindStep("wx-1", "13800000005");
        tap(bind, R.id.btn_bang);
        // The bind request is asynchronous, and the screen finishing is the signal that the reply
        // came back successful.
        assertTrue(StandIn.await(bind::isFinishing));
        // The session now holds the uid of the account that already owned this phone.
        assertEquals("10005", UserSession.getUid(app()));
        Intent home = nextStarted();
        assertEquals(WebActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(UrlConfig.studentUrl + "Home", webUrl(home));
    }

    /** A phone without an account: the student sets a password and a new account is made. */
    @Test
    public void aNewPhoneMakesAnAccountWithThePasswordSet() {
        ThirdBangPhone2Activity bind = bindStep("wx-2", "13800000106");
        tap(bind, R.id.btn_bang);
        // For a phone with no account, the bind does not sign in; it starts the password screen
        // and passes the phone number as REG_PHONE_NUM.
        assertTrue(StandIn.await(() -> peekStarted() != null));
        Intent next = nextStarted();
        assertEquals(ThirdBangPhone3Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000106", next.getStringExtra("REG_PHONE_NUM"));
        assertFalse(UserSession.isLoggedIn(app()));

        ThirdBangPhone3Activity password = Robolectric.buildActivity(ThirdBangPhone3Activity.class, next).setup().get();
        type(password, R.id.etp, "wechat2024");
        type(password, R.id.etp2, "wechat2025");
        tap(password, R.id.btn_finish);
        // Mismatched passwords are caught on the screen itself, with a toast, before the account
        // is created.
        assertTrue(toasted(password.getString(R.string.the_two_password_is_inconsistent_please_reenter)));

        // Once the second field matches, the account is made, the student is signed in, and
        // PersonEditActivity opens with IS_FRIST_LOGIN set.
        type(password, R.id.etp2, "wechat2024");
        tap(password, R.id.btn_finish);
        assertTrue(StandIn.await(password::isFinishing));
        assertTrue(UserSession.isLoggedIn(app()));
        Intent profile = nextStarted();
        assertEquals(PersonEditActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("IS_FRIST_LOGIN", false));
    }

    @Test
    public void aWrongCodeIsRefusedByTheServer() {
        ThirdBangPhone2Activity bind = bindStep("wx-3", "13800000005");
        // Overwrites the valid code with a different one. The toast checked next is the text of
        // the server's refusal, and no session results.
        type(bind, R.id.msg_code, "000000");
        tap(bind, R.id.btn_bang);
        assertTrue(StandIn.await(() -> toasted("验证码错误或已过期")));
        assertFalse(UserSession.isLoggedIn(app()));
    }
}
