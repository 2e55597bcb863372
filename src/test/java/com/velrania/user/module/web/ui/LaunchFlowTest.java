/*
 * Tests what WebActivity's launch flow does on a later launch, once the guide is seen and consent
 * is given, reached the way a tapped push that no page claims reaches it. launchFromPush seeds
 * those flags, opens MipushNewActivity with an empty custom field and follows it to WebActivity
 * without a DATA extra. The tests then steer the StandIn server with test-only calls (release,
 * ask) and watch what the launch brings up: the ad popup, the update offer, the device token
 * report, the login redirect and the download of the H5 release. Tests that change the served
 * release restore it in finally, and @After resets UrlConfig.studentUrl, because both outlast a
 * single test.
 */
package com.velrania.user.module.web.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dorvabex.utils.ConfigUtils;
import com.dorvabex.utils.FileUtils2;
import com.dorvabex.utils.PermissionUtils;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.weight.CustomUpdateDialog;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.common.view.CustomDialogWeb;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.home.weight.AdPopupDialog;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.preach_meeting.ui.PreachMeetingActivity;
import com.velrania.user.wxapi.MipushNewActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WebActivity's launch flow (start image, home page, then the home page's loads) as a tapped push
 * that no page takes opens it (MipushNewActivity, UmPushMessageRouter.openWebPage), on a later
 * launch: the guide seen and the agreement given (and, before it, a launch from the launcher that
 * asks the agreement).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    /**
     * Resets the app before each test; it does not reset the server's state or static fields such
     * as studentUrl.
     */
    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /** The home page's address lives on in the JVM; a phone starting the app has the app's own. */
    @After
    public void theAppsOwnHomePageAgain() {
        // studentUrl is a static field that lives as long as the JVM, so without this reset a
        // value set during one test would reach the launches of the next.
        UrlConfig.studentUrl = UrlConfig.localStudentUrl;
    }

    private static WebActivity launchFromPush() {
        SharedPrefsUtil.putBoolean2(app(), Constants.APP_CONFIG_FILE, PrefKeys.IS_FIRST_IN, false);
        // Seeds the state of a later launch, so the flow skips both the guide and the consent
        // dialog.
        SharedPrefsUtil.putBoolean2(app(), Constants.APP_CONFIG_FILE, PrefKeys.IS_ALLOW_XYB, true);
        // The custom field is empty, so no page takes the push and it falls through to opening the
        // app.
        Intent tapped = new Intent(app(), MipushNewActivity.class).putExtra("body", "{\"body\":{\"custom\":\"\"}}");
        WebActivity launch = StandIn.next(StandIn.open(MipushNewActivity.class, tapped), WebActivity.class);
        // No DATA extra means WebActivity runs its own launch flow rather than opening a given
        // page.
        assertNull(launch.getIntent().getSerializableExtra("DATA"));
        return launch;
    }

    /** The address the home page's web view loaded last, or null before it has one. */
    private static String homePage(WebActivity launch) {
        WebFragment home = (WebFragment) launch.getSupportFragmentManager().findFragmentByTag("webFragment");
        // Null when the fragment or its web view does not exist yet, so callers can keep polling;
        // the WebView is child 0 of the fragment's webView.
        return home == null || home.webView == null ? null
                : shadowOf((android.webkit.WebView) home.webView.getChildAt(0)).getLastLoadedUrl();
    }

    /** A test's own call: the stand-in releases this app version (alert, force: "1" or "0"). */
    private static void release(String version, String alert, String force) {
        // The key and value pairs after the URL set what the server answers on later version
        // checks, until the next release call.
        StandIn.ask(StandIn.ensureStarted() + "standin/release", "version", version, "alert", alert, "force", force);
    }

    /** The name of the app version that the stand-in answers now. */
    private static String answeredVersion() {
        // Reads the version name straight from the version URL the app itself checks, so the test
        // can restore it later.
        return StandIn.ask(ServerUrls.studentVersionUrl).getAsJsonObject().get("androidVersionName").getAsString();
    }

    private static CustomUpdateDialog updateOffer() {
        // Scans all shown dialogs rather than the latest, because another dialog such as the ad
        // popup may have opened after it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CustomUpdateDialog && dialog.isShowing()) {
                return (CustomUpdateDialog) dialog;
            }
        }
        return null;
    }

    private static AdPopupDialog adPopup() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AdPopupDialog && dialog.isShowing()) {
                return (AdPopupDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void theHomePageShowsThePopupAdWhoseTapOpensItsTarget() {
        StandIn.signIn("13800003301");
        WebActivity launch = launchFromPush();
        assertTrue("ad popup", StandIn.await(() -> adPopup() != null));
        AdPopupDialog popup = adPopup();
        // its picture, the stand-in's placeholder
        assertTrue(StandIn.await(() -> popup.findViewById(R.id.lly_loading).getVisibility() == View.GONE));
        // An intrinsic width of 300 identifies the picture the server serves for this ad.
        assertEquals(300, ((ImageView) popup.findViewById(R.id.iv_img)).getDrawable().getIntrinsicWidth());

        tap(popup.findViewById(R.id.iv_img));
        Intent target = shadowOf(launch).getNextStartedActivity();
        assertEquals(PreachMeetingActivity.class.getName(), target.getComponent().getClassName());
        // The popup's tap opens the meeting screen with the ad's target id in the ID extra.
        assertEquals("801", target.getStringExtra("ID"));
    }

    /** 同意 on the first launch registers the install for push; signed in, the next launch reports its token. */
    @Test
    public void theNextLaunchReportsTheInstallsDeviceTokenForTheStudent() {
        // Skips the guide but leaves consent unset, so this launch asks for consent.
        SharedPrefsUtil.putBoolean2(app(), Constants.APP_CONFIG_FILE, PrefKeys.IS_FIRST_IN, false);
        // Grants only the location and storage group, so the flow after agreeing is not stopped by
        // a permission prompt.
        shadowOf(app()).grantPermissions(PermissionUtils.LOCATION_AND_STORAGE_PERMISSIONS);
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        StandIn.open(WebActivity.class, launcher);
        assertTrue("consent", StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof CustomDialogWeb));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        String[] token = new String[1];
        // Registering for push after consent stores the device token in prefs; the array keeps its
        // value for the final comparison.
        assertTrue("registered for push", StandIn.await(() -> !(token[0] =
                SharedPrefsUtil.getString2(app(), Constants.APP_CONFIG_FILE, PrefKeys.DEVICE_TOKEN, "")).isEmpty()));
        StandIn.signIn("13800004201");
        // Closing every screen makes the push launch below begin a new flow with a signed-in user.
        StandIn.closeAll();

        launchFromPush();
        // Lets the launch's background requests, the token report among them, finish before the
        // server is asked again.
        StandIn.settle();
        // what the stand-in holds for her, as her next sign-in answers it
        StandIn.signIn("13800004201");
        // The token the server holds for the student must equal the one this install registered.
        assertEquals(token[0], UserSession.getCurrentUser(app()).getDevice_tokens());
    }

    /** A sign-in left in the settings whose user the app no longer holds: the launch asks to sign in again. */
    @Test
    public void aSignInWithoutItsUserOpensTheLoginScreen() {
        SharedPrefsUtil.putBoolean2(app(), Constants.APP_CONFIG_FILE, PrefKeys.IS_LOGIN, true);
        // A logged-in flag and a uid with no user in the session make up the broken state the
        // launch must detect.
        SharedPrefsUtil.putString2(app(), Constants.APP_CONFIG_FILE, PrefKeys.UID, "4601");
        launchFromPush();
        assertTrue("login screen", StandIn.await(() -> {
            Intent started = StandIn.nextStarted();
            return started != null && LoginActivity.class.getName().equals(started.getComponent().getClassName());
        }));
        // The launch clears the stale sign-in as well as opening the login screen.
        assertFalse(UserSession.isLoggedIn(app()));
        assertTrue(StandIn.await(() -> StandIn.toasted(app().getString(R.string.logon_failure))));
    }

    /** A release with the alert flag: the launch offers it, and its 更新 (on mobile data, confirmed) downloads the package. */
    @Test
    public void aReleaseWithTheAlertIsOfferedAtLaunchAndItsUpdateDownloadsThePackage() throws IOException {
        // Remembers the version served now, so the finally block can restore it for later tests.
        String present = answeredVersion();
        // Alert "1" with force "0" means the update is offered but can be put off.
        release("1.2", "1", "0");
        try {
            WebActivity launch = launchFromPush();
            assertTrue("offered", StandIn.await(() -> updateOffer() != null));
            CustomUpdateDialog offer = updateOffer();
            // The offer shows the version name with a V prefix.
            assertEquals("V1.2", StandIn.text(offer.getWindow().getDecorView(), R.id.tv_version_name));
            assertEquals(View.VISIBLE, offer.findViewById(R.id.btn_cancel).getVisibility());
            tap(offer.findViewById(R.id.btn_update));
            // The second dialog is the confirmation for downloading over mobile data; its positive
            // button starts the download.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));

            Intent[] install = new Intent[1];
            assertTrue("installer", StandIn.await(() -> (install[0] = shadowOf(launch).getNextStartedActivity()) != null
                    && Intent.ACTION_VIEW.equals(install[0].getAction())));
            // The standard MIME type for Android packages.
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            try (ZipFile apk = new ZipFile(new File(FileUtils2.getApkCacheDir(app()), "update.apk"))) {
                String text = new String(apk.getInputStream(apk.getEntry("placeholder.txt")).readAllBytes(), StandardCharsets.UTF_8);
                // The entry's text is also the assert's message, so a failure shows what was
                // downloaded.
                assertTrue(text, text.contains("package 1.2 "));
            }
        } finally {
            // the later tests' launches meet the present version again, not offered
            release(present, "0", "0");
        }
    }

    @Test
    public void aForcedReleaseIsOfferedWithNoWayToPutItOff() {
        String present = answeredVersion();
        // Force "1" makes the offer mandatory.
        release("1.3", "1", "1");
        try {
            launchFromPush();
            assertTrue("offered", StandIn.await(() -> updateOffer() != null));
            CustomUpdateDialog offer = updateOffer();
            assertEquals(View.GONE, offer.findViewById(R.id.btn_cancel).getVisibility());
            // With force set, Back does not dismiss the offer, and there is no cancel button
            // either.
            offer.onBackPressed();
            assertTrue(offer.isShowing());
        } finally {
            release(present, "0", "0");
        }
    }

    @Test
    public void theNextStartLoadsTheH5ReleaseThatTheFirstDownloaded() {
        WebActivity first = launchFromPush();
        // The H5 version key is prefixed per storage, so the value is read under the same prefix
        // that the app uses.
        String version = ConfigUtils.getStoragePrefix(app()) + PrefKeys.H5_VERSION;
        assertTrue("downloaded and unzipped", StandIn.await(() ->
                "1.0.1".equals(SharedPrefsUtil.getString2(app(), Constants.APP_CONFIG_FILE, version, ""))));
        // The first launch still loads the bundled home page while the download runs.
        assertEquals(UrlConfig.localStudentUrl + "Home", homePage(first));
        StandIn.closeAll();

        WebActivity next = launchFromPush();
        File copy = new File(app().getFilesDir(), ConfigUtils.getStoragePrefix(app()) + "1.0.1");
        // The next launch loads the Home route of the unpacked copy, in a folder named after the
        // prefix plus the version.
        String home = "file:///" + copy.getAbsolutePath() + "/dist/student.html#/Home";
        assertTrue("the downloaded home page", StandIn.await(() -> home.equals(homePage(next))));
        // Checks that the unpacked page really exists on disk, not only that its URL was loaded.
        assertTrue(new File(copy, "dist/student.html").isFile());
    }

    /** Unpacking the H5 release clears older releases only, not the app's other files. */
    @Test
    public void theH5ReleaseLeavesTheAppsOtherFilesAlone() throws IOException {
        File other = new File(app().getFilesDir(), "notes.txt");
        // A file unrelated to any H5 release, written before the launch unpacks one.
        java.nio.file.Files.write(other.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        launchFromPush();
        String version = ConfigUtils.getStoragePrefix(app()) + PrefKeys.H5_VERSION;
        assertTrue("downloaded and unzipped", StandIn.await(() ->
                "1.0.1".equals(SharedPrefsUtil.getString2(app(), Constants.APP_CONFIG_FILE, version, ""))));
        // Waits for unpacking and its cleanup of older releases to finish before checking the
        // file.
        StandIn.settle();
        assertTrue(other.isFile());
    }
}
