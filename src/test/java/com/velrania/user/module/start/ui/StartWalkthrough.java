/*
 * Walks through the app's start as a phone would and records each screen as a PNG, rather than
 * asserting the flow's rules. It first starts the StandIn server, grants the manifest's
 * permissions and launches WebActivity from the launcher intent. It then steps through the splash,
 * each guide page, the consent dialog and its positive button, and the home page, and finally
 * reaches the login screen by posting a bridge message as the page's script would. save renders
 * each step's window, and optionally a dialog drawn over it, into target/screens. The instance
 * counter shots numbers the files in the order they were taken.
 */
package com.velrania.user.module.start.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.dorvabex.jsbridge.BridgeWebView;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.web.ui.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static com.velrania.user.StandIn.find;
import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-in server and the app from its launcher,
 * WebActivity's launch flow, with its permissions granted, goes where it leads (the splash, the
 * guide's pages, the consent dialog and its 同意, the home page, the login screen the home page
 * opens), and writes a PNG of each screen it shows to
 * target/screens. Not a test of the build: its name keeps it out of the plain test run; run it
 * with -Dtest=StartWalkthrough.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartWalkthrough {

    /**
     * A relative path, so the PNGs land under the working directory of the test run.
     */
    private static final File SCREENS = new File("target/screens");
    /**
     * Incremented before each file is named, so names sort in walk order: 01-splash, then 02 to 05
     * for four guide pages, 06-consent, 07-home and 08-login.
     */
    private int shots;

    @BeforeClass
    public static void startServer() {
        // Runs once before the test, so the server is up before the launch makes its first
        // request.
        StandIn.ensureStarted();
    }

    @Test
    public void startGuideConsentHomeLogin() throws Exception {
        // No freshApp rule applies in this class, so the app starts from Robolectric's own default
        // state for this run.
        Application app = RuntimeEnvironment.getApplication();
        grantRequestedPermissions(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WebActivity.class.getName(), launcher.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(WebActivity.class, launcher).setup().get();
        // Waits for the first layout so the splash is drawn measured; the result is not asserted,
        // because save lays the window out itself when needed.
        StandIn.await(() -> home.getWindow().getDecorView().isLaidOut());
        save(home, "splash");

        View guide = home.findViewById(R.id.rly_guide);
        assertTrue("no guide pages", StandIn.await(() -> guide.getVisibility() == View.VISIBLE));
        ViewPager pager = home.findViewById(R.id.guide_viewPager);
        int pages = pager.getAdapter().getCount();
        for (int page = 0; page < pages; page++) {
            // No smooth scroll, so each page is in place at once; the loop also leaves the pager
            // on the last page, whose button is tapped next.
            pager.setCurrentItem(page, false);
            // Advances the main looper 100 ms of fake time, letting the page settle before it is
            // drawn.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            save(home, "guide-" + (page + 1));
        }
        tap(home.findViewById(R.id.iv_btn));

        Dialog consent = ShadowDialog.getLatestDialog();
        // Guards against null first, so a missing dialog fails with this message instead of a
        // NullPointerException.
        assertTrue("no consent dialog", consent != null && consent.isShowing());
        save(home, "consent", consent);
        tap(consent.findViewById(R.id.positiveButton));
        // Half a second of looper time lets the dialog close and the home page load before it is
        // drawn.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        save(home, "home");

        // The home page's login entry: its script asks the app, through the page bridge, to open
        // the login page (handler gotoNewPageByUrl, url "login").
        sendFromPage(home, "{\"handlerName\":\"gotoNewPageByUrl\",\"data\":{\"url\":\"login\"}}");
        // The login screen is not started for real by Robolectric; follow builds it from the
        // intent the home screen sent.
        Activity login = follow(home, LoginActivity.class);
        save(login, "login");
    }

    /** Delivers a message as the page's script does: window.DorvabexJsBridge.send(json). */
    private static void sendFromPage(Activity activity, String json) throws Exception {
        // The search starts at the decor view, so the page is found wherever the screen's
        // fragments placed it.
        BridgeWebView bridgeView = find(activity.getWindow().getDecorView(), BridgeWebView.class);
        assertTrue(activity.getClass().getSimpleName() + " shows no page", bridgeView != null);
        WebView page = find(bridgeView, WebView.class);
        // Robolectric's WebView shadow keeps each object registered through addJavascriptInterface
        // under its name; this fetches the one the page script calls.
        Object bridge = shadowOf(page).getJavascriptInterface("DorvabexJsBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        // Reflection is used because the interface's type is not known here, and setAccessible
        // lets the call through even if its class is not public.
        send.setAccessible(true);
        send.invoke(bridge, json);
    }

    /** Waits for the screen that `from` starts, checks it is `to`, and starts it as the app would. */
    private static <T extends Activity> T follow(Activity from, Class<T> to) {
        Intent[] next = new Intent[1];
        assertTrue(from.getClass().getSimpleName() + " started no screen",
                StandIn.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null));
        assertEquals(to.getName(), next[0].getComponent().getClassName());
        // Building from the captured intent gives the new screen the same extras the app put on
        // it.
        T activity = Robolectric.buildActivity(to, next[0]).setup().get();
        StandIn.await(() -> activity.getWindow().getDecorView().isLaidOut());
        return activity;
    }

    private static void grantRequestedPermissions(Application app) throws PackageManager.NameNotFoundException {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // requestedPermissions is null when the manifest asks for no permissions, and granting
        // nothing is then skipped.
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
    }

    /** Draws the screen's window (its decor view, as laid out) into target/screens/NN-name.png. */
    private void save(Activity activity, String name) throws IOException {
        save(activity, name, null);
    }

    /** The same, with the dialog's window drawn over the screen, dimmed, at its middle. */
    private void save(Activity activity, String name, Dialog dialog) throws IOException {
        // The size comes from the @Config qualifiers: 360 by 640 dp at xhdpi, twice the baseline
        // density, gives 720 by 1280 pixels.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        View decor = activity.getWindow().getDecorView();
        // The window is laid out again only when it is stale or not screen-sized, so a window
        // already laid out is drawn as it is.
        if (decor.isLayoutRequested() || decor.getWidth() != width || decor.getHeight() != height) {
            layOut(decor, width, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            // The 0x99 alpha darkens the screen under the dialog by about 60 percent of black.
            canvas.drawColor(0x99000000);
            View window = dialog.getWindow().getDecorView();
            int dialogWidth = dialog.getWindow().getAttributes().width;
            // A positive width from the window attributes is used as given; MATCH_PARENT and
            // WRAP_CONTENT are negative, so they fall back to the full screen width. AT_MOST lets
            // the dialog take its own height, up to the screen's.
            layOut(window, dialogWidth > 0 ? dialogWidth : width, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            // Centers the dialog on the screen: for example, a 600 by 400 dialog on a 720 by 1280
            // screen is shifted 60 across and 440 down.
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        SCREENS.mkdirs();
        // Locale.ROOT keeps the two-digit counter in ASCII digits whatever the machine's locale.
        File file = new File(SCREENS, String.format(Locale.ROOT, "%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Prints each path so the run's output lists the screens it wrote.
        System.out.println("screen: " + file.getPath());
    }

    private static void layOut(View view, int width, int heightSpec) {
        // The width is always exact, while the caller chooses the height spec; the view is then
        // placed at the origin at whatever height it measured.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, width, view.getMeasuredHeight());
    }
}
