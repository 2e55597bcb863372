/*
 * Drives the app's start in Robolectric through two entries: the launcher intent, which resolves
 * to WebActivity and runs its splash, guide pages and consent dialog, and StartActivity built
 * directly into a cleared task. Each test starts from the state that StandIn.freshApp() sets up,
 * with every permission the manifest requests granted in setup. The tests then seed IS_FIRST_IN
 * and IS_ALLOW_XYB in the app config prefs to choose which branch a launch takes.
 * CountingApplication stands in as the Application so the tests can count initUm calls against the
 * point where consent is stored. The private helpers share the launching, the walk from guide to
 * consent, the home-page check and the capture of the next started screen.
 */
package com.velrania.user.module.start.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.viewpager.widget.ViewPager;

import com.dorvabex.utils.SharedPrefsUtil;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.base.BaseApplication;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.common.view.CustomDialogWeb;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.personal_center.ui.PersonEditActivity;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static com.velrania.user.StandIn.find;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app started the way a phone starts it: from the launcher intent (WebActivity's launch flow),
 * with the permissions it asks for granted, against the stand-in server; and StartActivity, where
 * BaseActivity restarts the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartActivityTest.CountingApplication.class)
public class StartActivityTest {

    /** The app's Application, counting the times it starts the analytics, push and share services. */
    public static class CountingApplication extends BaseApplication {
        /**
         * Read by the tests to tell whether initUm ran and how often: 0 while the consent dialog
         * is still open, 1 after agreeing or after a process start with consent already stored.
         */
        int servicesStarted;

        @Override
        public void initUm() {
            // Counted before super.initUm() runs, so the call is recorded even if the base method
            // throws.
            servicesStarted++;
            super.initUm();
        }
    }

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    private CountingApplication app;

    @Before
    public void grantPermissions() throws PackageManager.NameNotFoundException {
        // The cast holds only because @Config names CountingApplication as the application class.
        app = (CountingApplication) RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS fills requestedPermissions from the manifest, so the grant covers
        // exactly what the app asks for and no permission request stalls the flow.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    @Test
    public void freshInstallShowsTheSplashTheGuidePagesAndThenTheConsent() {
        WebActivity web = launch();
        ViewSwitcher switcher = web.findViewById(R.id.viewSwitcher);
        // Right after launch the switcher shows child 1, the splash with its start image;
        // assertHome later expects child 0, the page.
        assertEquals(1, switcher.getDisplayedChild());
        assertNotNull(((ImageView) web.findViewById(R.id.iv_start)).getDrawable());

        Dialog consent = consentAfterTheGuide(web);
        assertEquals(4, ((ViewPager) web.findViewById(R.id.guide_viewPager)).getAdapter().getCount());
        // The default passed is true, so reading false shows that the guide actually wrote the
        // flag rather than it simply being absent.
        assertFalse(SharedPrefsUtil.getBoolean2(app, Constants.APP_CONFIG_FILE, PrefKeys.IS_FIRST_IN, true));
        assertTrue(consent.isShowing());
        assertEquals("用户服务概要", ((TextView) consent.findViewById(R.id.title)).getText().toString());
        // No initUm call yet, because the consent dialog is still unanswered.
        assertEquals(0, app.servicesStarted);
    }

    @Test
    public void notNowKeepsTheConsentWithItsToast() {
        Dialog consent = consentAfterTheGuide(launch());
        tap(consent.findViewById(R.id.negativeButton));

        assertTrue(toasted("需要获得您的同意后才可以继续使用示例平台提供的服务"));
        assertTrue(consent.isShowing());
        // The default is false, so this holds whether refusing stored false or stored nothing at
        // all.
        assertFalse(SharedPrefsUtil.getBoolean2(app, Constants.APP_CONFIG_FILE, PrefKeys.IS_ALLOW_XYB, false));
        assertEquals(0, app.servicesStarted);
    }

    @Test
    public void agreeingStartsTheServicesAndShowsTheHomePage() {
        WebActivity web = launch();
        Dialog consent = consentAfterTheGuide(web);
        tap(consent.findViewById(R.id.positiveButton));

        assertFalse(consent.isShowing());
        // Agreeing stores IS_ALLOW_XYB as true before initUm runs, which happens only once the
        // permission step has been answered.
        assertTrue(SharedPrefsUtil.getBoolean2(app, Constants.APP_CONFIG_FILE, PrefKeys.IS_ALLOW_XYB, false));
        // once the permissions it asks for are answered (granted here)
        assertTrue(StandIn.await(() -> app.servicesStarted == 1));
        assertHome(web);
    }

    @Test
    public void laterLaunchStartsTheServicesAndShowsTheHomePageWithoutAsking() {
        // Seeds what a completed first launch leaves behind: the guide seen and consent given.
        SharedPrefsUtil.putBoolean2(app, Constants.APP_CONFIG_FILE, PrefKeys.IS_FIRST_IN, false);
        SharedPrefsUtil.putBoolean2(app, Constants.APP_CONFIG_FILE, PrefKeys.IS_ALLOW_XYB, true);
        // the app's process starts again, with what the earlier launch kept
        app.onCreate();
        // Calling onCreate again with IS_ALLOW_XYB already true runs initUm once, at process
        // start, before any screen opens.
        assertEquals(1, app.servicesStarted);

        WebActivity web = launch();
        // The switch from splash to page happens after launch returns, so the test polls until
        // child 0 is shown.
        assertTrue(StandIn.await(() -> ((ViewSwitcher) web.findViewById(R.id.viewSwitcher)).getDisplayedChild() == 0));
        assertHome(web);
        // Checks every dialog shown during the test, not only the latest one, so a consent dialog
        // that appeared and then closed would still fail this.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof CustomDialogWeb));
    }

    @Test
    public void launchWithASignedInUserWithoutNicknameOpensTheNicknameScreen() {
        // 13800000091 has no nickname yet; signed in once, the app is started again
        StandIn.signIn("13800000091");
        // IS_FIRST_IN false skips the guide, and clearing the UserSession cache makes the launch
        // read the signed-in user again instead of reusing the one held from signIn.
        SharedPrefsUtil.putBoolean2(app, Constants.APP_CONFIG_FILE, PrefKeys.IS_FIRST_IN, false);
        UserSession.clearCache();

        WebActivity web = launch();
        Intent next = nextStarted(web);
        assertEquals(PersonEditActivity.class.getName(), next.getComponent().getClassName());
        // The launch screen finishes itself once it has started the next screen.
        assertTrue(web.isFinishing());
    }

    @Test
    public void firstRestartOpensTheGuide() {
        Activity start = restart();

        Intent next = nextStarted(start);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so false here shows that StartActivity itself cleared IS_FIRST_IN
        // on its way to the guide.
        assertFalse(SharedPrefsUtil.getBoolean2(app, Constants.APP_CONFIG_FILE, PrefKeys.IS_FIRST_IN, true));
        assertTrue(start.isFinishing());
    }

    @Test
    public void laterRestartWithNoUserOpensTheHomePage() {
        SharedPrefsUtil.putBoolean2(app, Constants.APP_CONFIG_FILE, PrefKeys.IS_FIRST_IN, false);
        Activity start = restart();

        Intent home = nextStarted(start);
        assertEquals(WebActivity.class.getName(), home.getComponent().getClassName());
        // The home page travels as a WebInfo in the DATA extra, with the URL built as studentUrl
        // followed by "Home".
        assertEquals(UrlConfig.studentUrl + "Home", ((WebInfo) home.getSerializableExtra("DATA")).getUrl());
        assertTrue(start.isFinishing());
    }

    @Test
    public void restartWithASignedInUserWithoutNicknameOpensTheNicknameScreen() {
        StandIn.signIn("13800000091");
        SharedPrefsUtil.putBoolean2(app, Constants.APP_CONFIG_FILE, PrefKeys.IS_FIRST_IN, false);
        UserSession.clearCache();

        Intent next = nextStarted(restart());
        assertEquals(PersonEditActivity.class.getName(), next.getComponent().getClassName());
    }

    /** What the phone's launcher starts. */
    private WebActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Asserting the manifest's launcher entry keeps these tests tied to the screen a phone
        // actually opens.
        assertEquals(WebActivity.class.getName(), launcher.getComponent().getClassName());
        return StandIn.open(WebActivity.class, launcher);
    }

    /** StartActivity, as BaseActivity restarts the app at it. */
    private Activity restart() {
        // NEW_TASK with CLEAR_TASK gives StartActivity a fresh task; setup() drives it through
        // create, start, resume and visible, so its routing has already run when this returns.
        Intent intent = new Intent(app, StartActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    /** Waits for the launch flow's guide pages, goes to the last one, taps its button and gives the dialog it shows. */
    private static Dialog consentAfterTheGuide(WebActivity web) {
        View guide = web.findViewById(R.id.rly_guide);
        // The guide appears some time after the splash, so the test polls for it; the message
        // makes a timeout readable.
        assertTrue("no guide pages", StandIn.await(() -> guide.getVisibility() == View.VISIBLE));
        ViewPager pager = web.findViewById(R.id.guide_viewPager);
        // Jumps to the last page without a smooth scroll; with four pages that is index 3, and the
        // button tapped next belongs to that page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // Idling the main looper lets the page change and any work it posted finish before the
        // tap.
        shadowOf(getMainLooper()).idle();
        tap(web, R.id.iv_btn);
        // Takes the most recent dialog as the consent; the callers then check its title, buttons
        // and whether it is showing.
        return ShadowDialog.getLatestDialog();
    }

    /** The switcher shows the page, and the page is the home page. */
    private static void assertHome(WebActivity web) {
        assertEquals(0, ((ViewSwitcher) web.findViewById(R.id.viewSwitcher)).getDisplayedChild());
        // find returns the first WebView inside the content frame, or null when none is there,
        // which the next assert reports.
        WebView page = find(web.findViewById(R.id.fly_content), WebView.class);
        assertNotNull("no page", page);
        // The shadow records the last URL passed to the WebView's load call, so this checks what
        // was requested, not what rendered.
        assertEquals(UrlConfig.studentUrl + "Home", shadowOf(page).getLastLoadedUrl());
    }

    private static Intent nextStarted(Activity from) {
        // A one-element array lets the lambda keep the intent it polled, because a lambda can
        // capture only effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(from.getClass().getSimpleName() + " opened no screen",
                StandIn.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null));
        return next[0];
    }
}
