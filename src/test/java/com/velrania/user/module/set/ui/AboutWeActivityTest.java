/*
 * Tests the about screen under Robolectric. They check the version line and that the agreement row
 * opens a web screen whose page the server serves. Feedback must open its own screen when signed
 * in and sign-in for a guest. A version check must lead through two dialogs to an install intent
 * for the downloaded package. Each test runs under the rule from StandIn.freshApp and builds its
 * own activity with setup().
 */
package com.velrania.user.module.set.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.module.help_center.ui.SpitActivity;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About us, opened from the settings' about row (no extras). */
@RunWith(RobolectricTestRunner.class)
public class AboutWeActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /** The dialog on screen that shows the text, or null. */
    private static Dialog dialog(String text) {
        // Robolectric keeps every dialog shown during the test, dismissed ones too, so only those
        // still showing are searched; the first whose view tree shows the text is returned, null
        // when none does.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && StandIn.shows(d.getWindow().getDecorView(), text)).findFirst().orElse(null);
    }

    @Test
    public void itShowsTheVersionAndOpensTheAgreementAndFeedback() {
        StandIn.signIn("13800000001");
        AboutWeActivity about = Robolectric.buildActivity(AboutWeActivity.class).setup().get();
        // The version line is the string resource followed directly by the version name, with no
        // separator between them.
        assertEquals(about.getString(R.string.about_we_version) + "1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        tap(about.findViewById(R.id.rly_protocol));
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        // The web screen takes the page it loads as a serialized WebInfo under the DATA extra.
        assertEquals(ServerUrls.registerProtocolUrl, ((WebInfo) agreement.getSerializableExtra("DATA")).getUrl());
        WebView page = StandIn.find(StandIn.open(WebActivity.class, agreement).getWindow().getDecorView(), WebView.class);
        // The address the WebView last loaded is fetched again with a GET, and the body must carry
        // the agreement page's title.
        String shown = StandIn.call("GET", shadowOf(page).getLastLoadedUrl());
        assertTrue(shown, shown.contains("<title>用户协议</title>"));

        tap(about.findViewById(R.id.rly_spit));
        // Signed in at the start of this test, feedback opens SpitActivity directly instead of the
        // sign-in screen.
        assertEquals(SpitActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkingTheVersionOffersTheNewerOneAndHandsItsDownloadToTheInstaller() throws Exception {
        AboutWeActivity about = Robolectric.buildActivity(AboutWeActivity.class).setup().get();
        tap(about.findViewById(R.id.rly_check_version));
        // The offer appears only after the version check answers, so the test waits for a showing
        // dialog with the offer's title before reading it.
        assertTrue(StandIn.await(() -> dialog("版本更新") != null));
        Dialog offer = dialog("版本更新");
        assertTrue(StandIn.shows(offer.getWindow().getDecorView(), "修复了若干问题，提升了稳定性。"));
        tap(offer.findViewById(R.id.positiveButton));
        // on the phone's mobile data it asks once more
        Dialog confirm = dialog("不在wifi状态，是否确认更新？");
        tap(confirm.findViewById(R.id.positiveButton));

        // A one-slot array lets the lambda keep the intent it takes, since getNextStartedActivity
        // removes each intent it returns.
        Intent[] install = new Intent[1];
        assertTrue(StandIn.await(() -> (install[0] = shadowOf(about).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // This is the MIME type of an Android package file, the type the package installer
        // handles.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        Uri apk = install[0].getData();
        // handed through the app's FileProvider (a file:// address crashes on Android 7 and newer), readable by the installer
        assertEquals("content", apk.getScheme());
        // The grant flag is tested as a single bit, since other flags may be set alongside it.
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The download address comes from the version endpoint's updateUrl field; its body is
        // fetched again and must equal the file behind the content URI, both read as UTF-8 text.
        String served = StandIn.call("GET", StandIn.ask(ServerUrls.studentVersionUrl).getAsJsonObject().get("updateUrl").getAsString());
        try (InputStream in = about.getContentResolver().openInputStream(apk)) {
            assertEquals(served, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aGuestIsSentToSignInForFeedback() {
        AboutWeActivity about = Robolectric.buildActivity(AboutWeActivity.class).setup().get();

        tap(about.findViewById(R.id.rly_spit));
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A guest gets LoginActivity with TYPE 2 instead of the feedback screen the signed-in test
        // reaches.
        assertEquals(2, next.getIntExtra("TYPE", 0));
    }
}
