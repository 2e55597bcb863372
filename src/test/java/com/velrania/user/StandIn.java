package com.velrania.user;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.DorvabexEditText;
import com.dorvabex.weight.wheel.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velrania.standin.server.StandInServer;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.h5hot.AppUpdateHelper;
import com.velrania.user.module.login.ui.LoginActivity;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' one way to the stand-in server (com.velrania.standin.server) and to the app:
 * <ul>
 * <li>every test class holds {@code @Rule public final TestRule fresh = StandIn.freshApp();}: the
 * server is started (once per JVM, on the port that the setting velrania.server.url names; set for
 * every test run by the build; when it is not set, it is set here to http://127.0.0.1:18531/
 * before the app's ServerUrls is built), each test meets the app as a phone
 * starts it, and its requests end before the next test begins;</li>
 * <li>what the tests do through the app: sign in through the login screen, tap, type, read a
 * screen's rows and toasts, open the screen another one started, pick from the app's pop-ups;</li>
 * <li>what they read back from the server (the data it answers an endpoint, the codes it sent).</li>
 * </ul>
 * The server keeps what the app posts until the JVM ends: each area's tests use their own accounts
 * of standin-data.json.
 */
public final class StandIn {

    /**
     * Used, and written into the system property, only when the property StandInServer.SETTING is
     * missing or empty.
     */
    public static final String DEFAULT_URL = "http://127.0.0.1:18531/";
    /** The password of every account of standin-data.json. */
    public static final String PASSWORD = "intern2024";
    /**
     * A system property recording the URL that the server was started for. System properties are
     * JVM-wide, so every Robolectric sandbox sees the same mark and the server starts once.
     */
    private static final String STARTED = "velrania.standin.started";
    /** The screens opened through open() or next(), closed when the test ends. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private StandIn() {
    }

    /** Starts the server if no test has yet; returns its base URL. */
    public static String ensureStarted() {
        // A string literal is the same object in every class loader, so Robolectric's sandboxes
        // (each with its own copy of this class) share this lock and the STARTED mark.
        synchronized ("velrania.standin.lock") {
            // Reading the setting and defaulting it happens before ServerUrls.baseUrl is touched
            // below. As the class comment states, ServerUrls is meant to be built from that
            // setting.
            String url = System.getProperty(StandInServer.SETTING);
            if (url == null || url.isEmpty()) {
                url = DEFAULT_URL;
                System.setProperty(StandInServer.SETTING, url);
            }
            // Starts the server only when the mark differs from the current URL; a second call
            // with the same URL skips start entirely.
            if (!url.equals(System.getProperty(STARTED))) {
                try {
                    // The mark is written only after start returns, so a failed start leaves it
                    // unset and the next call tries again.
                    StandInServer.start(StandInServer.portOfSetting(0));
                } catch (IOException e) {
                    throw new IllegalStateException("stand-in server could not start at " + url, e);
                }
                System.setProperty(STARTED, url);
            }
            // If ServerUrls was initialised before the setting existed, the app would send its
            // requests to another address than the one the server listens on. It fails loudly with
            // the -D option to use.
            if (!url.equals(ServerUrls.baseUrl)) {
                throw new IllegalStateException("ServerUrls was built for " + ServerUrls.baseUrl + " before the setting "
                        + StandInServer.SETTING + " named " + url + ": set it for the whole test run (-D" + StandInServer.SETTING + "=" + url + ")");
            }
            return url;
        }
    }

    /**
     * The rule of every test class. Robolectric gives each test a new Application, preferences,
     * files and main-looper queue, but the app's process-wide statics live on in the JVM; a phone
     * starting the app has them empty. Before each test: the server started, no user loaded
     * (UserSession's cache), no app version known (AppUpdateHelper's, so the launch asks for it
     * again), no file provider's roots (FileProvider's, those of an earlier test's files folder),
     * no screen of an earlier test on the RxBus, ButterKnife's click guard
     * open (a click shuts it until a runnable it posts has run, and a test's queue ends with it).
     * After: the screens opened through open() closed, and the test's requests ended on its own
     * looper (their answers must not reach the next test's screens).
     */
    public static TestRule freshApp() {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // Runs first so that the server is up, and the URL check has passed, before any
                // test code builds a screen that sends requests.
                ensureStarted();
                UserSession.clearCache();
                // A null RxBus instance makes the next user build a new bus, so subscribers from
                // an earlier test's screens receive nothing.
                setStatic(RxBus.class, "instance", null);
                setStatic(AppUpdateHelper.class, "versionInfo", null);
                // An empty map rather than null, so FileProvider finds no cached roots and builds
                // them again for this test's files folder.
                setStatic(FileProvider.class, "sCache", new HashMap<>());
                // Reopens ButterKnife's click guard in case an earlier test ended right after a
                // click, before the runnable that reopens it had run.
                setStatic(DebouncingOnClickListener.class, "enabled", true);
                try {
                    base.evaluate();
                } finally {
                    // Screens are closed before settle, so answers drained afterwards find them
                    // destroyed rather than delivering into live screens. The finally makes this
                    // happen even when the test fails.
                    closeAll();
                    settle();
                }
            }
        };
    }

    /**
     * Writes a static field by name, ignoring its visibility; the null receiver means it only
     * works on static fields. A missing or renamed field turns into IllegalStateException.
     */
    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the requests on their way to the stand-in or back end, running their answers on this
     * test's main looper; what is still running after 5 s is cancelled.
     */
    public static void settle() {
        // Uses the app's single OkHttp client, so only requests sent through HttpClient are waited
        // for here.
        Dispatcher dispatcher = HttpClient.getOkHttpClient().dispatcher();
        // At most 250 rounds of one idle and a 20 ms sleep, which is about the 5 s of real time
        // before the leftovers are cancelled. Each idle lets finished calls deliver what they
        // posted to the main looper.
        for (int i = 0; i < 250 && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0; i++) {
            shadowOf(getMainLooper()).idle();
            sleep();
        }
        dispatcher.cancelAll();
        // One more idle runs whatever the calls had posted to the main looper by the time of the
        // cancel.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Runs the app's main looper, on its own clock, until done holds: the stand-in's answers come
     * back on other threads and the app's delays (a splash screen's) are posted for later. Gives up
     * after 50 seconds of the app's time (at least 10 s of real time); returns whether done holds.
     */
    public static boolean await(BooleanSupplier done) {
        // done is asked once a round: a condition may take what it checks (a started intent)
        for (int i = 0; i < 500; i++) {
            // Checked before idling, so a condition that already holds returns at once without
            // advancing the app's clock.
            if (done.getAsBoolean()) {
                return true;
            }
            // Advances the app's clock by 100 ms per round, so 500 rounds give the 50 s of app
            // time; the 20 ms sleep gives other threads time to answer.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // If the thread was interrupted, it stops waiting and reports the condition once more
            // rather than looping on.
            if (!sleep()) {
                return done.getAsBoolean();
            }
        }
        return done.getAsBoolean();
    }

    /**
     * Sleeps 20 ms; false means the thread was interrupted, and the interrupt flag is set again
     * for the caller.
     */
    private static boolean sleep() {
        try {
            Thread.sleep(20);
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // ---- through the app

    /** Signs in with the accounts' password: see signIn(String, String). */
    public static void signIn(String account) {
        signIn(account, PASSWORD);
    }

    /**
     * Signs in through the login screen, as a screen that asks a guest to sign in opens it
     * (TYPE 1), and waits for the session; the screens it opened are passed over.
     */
    public static void signIn(String account, String password) {
        // TYPE 1 is passed as the extra that screens asking a guest to sign in use; setup() takes
        // the activity through create, start and resume.
        Intent intent = new Intent(app(), LoginActivity.class).putExtra("TYPE", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.et_user, account);
        type(login, R.id.et_pwd, password);
        tap(login, R.id.btn_login);
        // Waits for both the login screen to finish and the session to be stored; the failure
        // message carries the last toast, usually the server's reason.
        assertTrue("signed in as " + account + " (" + toast() + ")",
                await(() -> login.isFinishing() && UserSession.isLoggedIn(app())));
        // Drops the screens the sign-in started, so a later nextStarted or next() sees only what
        // the test itself caused.
        clearStarted();
    }

    /**
     * Taps a view the way a finger can: only while it is enabled and clickable. The main looper
     * runs before and after, as it does between two taps on a device (ButterKnife's click
     * listeners take one tap until a runnable they post has run).
     */
    public static void tap(View view) {
        assertNotNull("no view to tap", view);
        // The first idle applies pending posts, such as a view being enabled or the click guard
        // reopening, before clickability is checked.
        shadowOf(getMainLooper()).idle();
        // A disabled or non-clickable view fails the test instead of getting a click that a finger
        // could not give.
        assertTrue("tappable: " + view, view.isEnabled() && view.isClickable());
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Types into a field of the app's kinds (DorvabexEditText, EditTextWithDel, EditTextPwd, EditText). */
    public static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
    }

    public static void type(View field, String text) {
        // DorvabexEditText is handled through its inner EditText; every other view is searched for
        // its first EditText, the view itself included.
        if (field instanceof DorvabexEditText) {
            ((DorvabexEditText) field).getEditText().setText(text);
        } else {
            EditText edit = find(field, EditText.class);
            assertNotNull("no text field in " + field, edit);
            edit.setText(text);
        }
    }

    /** The view (or the first under it) of that type, or null. */
    public static <V extends View> V find(View view, Class<V> type) {
        // Depth-first and in child order: the view itself wins, then the first match in its first
        // child's subtree, and so on.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text view under root that reads text, or null. */
    public static TextView withText(View root, String text) {
        // Matches the whole text exactly: a view reading "Save all" is not found for "Save". The
        // search order is the same as find's.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether some text view under root reads text. */
    public static boolean shows(View root, String text) {
        return withText(root, text) != null;
    }

    public static String text(Activity activity, int id) {
        // The view with that id has to be a TextView or one of its subclasses.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the view (a list, a dialog's content) out on a phone-wide screen, so its rows are bound. */
    public static <V extends View> V laidOut(V view) {
        // 1080 px wide exactly, at most 4000 px tall. Rows that would lie below 4000 px stay
        // unbound, so row() cannot reach them.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /** A finger pulls the list up from its last row, as the next page is asked for. */
    public static void pullUp(View refreshLayout, RecyclerView list) {
        laidOut(list);
        // The gesture runs from y 1300 up to y 100 at x 100, with event times derived from y.
        // Moves come every 60 px from 1240 to 100, which is 20 moves at 60 to 1200 ms, and the
        // release is at 1300 ms.
        long t = SystemClock.uptimeMillis();
        refreshLayout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1300, 0));
        for (int y = 1240; y >= 100; y -= 60) {
            refreshLayout.onTouchEvent(MotionEvent.obtain(t, t + 1300 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refreshLayout.onTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** A row of the list (laid out first). */
    public static View row(RecyclerView list, int position) {
        // Lays the list out before looking the row up, because a holder exists only for rows the
        // layout has bound.
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Opens the screen with the intent, as its caller starts it; it is closed when the test ends. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen to resumed; registering its controller lets closeAll end it
        // after the test.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Opens the screen that the activity started last, with the intent it started it with. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the intent off the activity's queue, so a second call sees the one started before
        // it, or null.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + screen.getSimpleName() + " from " + from.getClass().getSimpleName() + ", got " + started,
                started != null && started.getComponent() != null && screen.getName().equals(started.getComponent().getClassName()));
        return open(screen, started);
    }

    /** Closes (pauses, stops, destroys) the screens opened through open() and next(), the last first. */
    public static void closeAll() {
        // Idles first, so work the screens have posted runs while they are still alive.
        shadowOf(getMainLooper()).idle();
        // Closes from the newest screen back to the oldest, the reverse of the order they were
        // opened in.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                // A screen the test already destroyed throws here; that is ignored so the
                // remaining screens are still closed.
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
        OPENED.clear();
    }

    /** The screen started last from anywhere in the app, taken from the queue, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The screen that nextStarted() would give, left in the queue. */
    public static Intent peekStarted() {
        return shadowOf(app()).peekNextStartedActivity();
    }

    /** Empties the queue of started screens. */
    public static void clearStarted() {
        // The loop has no body: each nextStarted call removes one intent, so it ends once the
        // queue is empty.
        while (nextStarted() != null) {
            // passed over
        }
    }

    /** Whether the text was toasted (a plain toast, or the app's icon toast). */
    public static boolean toasted(String text) {
        // showedToast matches toasts made from text. Toasts with their own view are checked after,
        // by searching that view's text views.
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast toast : shadowOf(app()).getShownToasts()) {
            if (toast.getView() != null && shows(toast.getView(), text)) {
                return true;
            }
        }
        return false;
    }

    /** The text of the last toast: the plain one, or the message line of the app's icon toast. */
    public static String toast() {
        // A toast with its own view reads its tv_message text view. Otherwise, or when that view
        // is missing or not a TextView, the plain toast text is returned.
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            View message = toast.getView().findViewById(R.id.tv_message);
            if (message instanceof TextView) {
                return ((TextView) message).getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The pop-up window shown last, once the looper has run. */
    public static PopupWindow popup() {
        // Idles first, so a pop-up that a tap posted for later is already shown when it is read.
        shadowOf(getMainLooper()).idle();
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** Taps a row (opening the app's choice pop-up, once it has its choices) and the named choice in it. */
    public static void choose(Activity activity, int rowId, String choice) {
        // Remembers the pop-up shown before the tap, so a stale one still showing is not taken for
        // the new choice list.
        PopupWindow before = shadowOf(app()).getLatestPopupWindow();
        tap(activity, rowId);
        // Each popup() call idles the looper, so waiting here also lets the choices that the app
        // loads arrive.
        assertTrue("no choices for " + choice, await(() -> popup() != before && popup() != null && popup().isShowing()));
        RecyclerView list = popup().getContentView().findViewById(R.id.recycler_view);
        // Binds the rows one by one and taps the lly view of the first row whose tv_name matches.
        // A name missing from every row fails with an AssertionError.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            if (choice.equals(text(item, R.id.tv_name))) {
                tap(item.findViewById(R.id.lly));
                return;
            }
        }
        throw new AssertionError("no choice " + choice);
    }

    /** Taps a date (or year-month) row and takes the date its wheel picker offers, moved back the given years. */
    public static void pickDate(Activity activity, int rowId, int yearsBack) {
        tap(activity, rowId);
        // Reads the latest pop-up right after the tap, without waiting, so the picker has to be
        // shown by the time the tap's idle has run.
        View picker = popup().getContentView();
        WheelView years = picker.findViewById(R.id.wv_year);
        // Moves the year wheel's index back by yearsBack. For example, index 30 with yearsBack 2
        // becomes 28; tv_ok then confirms the date shown.
        years.setCurrentItem(years.getCurrentItem() - yearsBack);
        tap(picker.findViewById(R.id.tv_ok));
    }

    /**
     * The phone's geocoder names where it stands this place (province, city, address line), as a
     * device's geocoding service answers; the location stand-in asks it for each fix's address.
     */
    public static void placeIs(String province, String city, String line) {
        // Builds a single Address with Locale.CHINA, with its country name, admin area, locality
        // and first address line set.
        Address place = new Address(Locale.CHINA);
        place.setCountryName("中国");
        place.setAdminArea(province);
        place.setLocality(city);
        place.setAddressLine(0, line);
        placesAre(place);
    }

    /**
     * The phone's geocoder knows these places: it answers them for a point (its address) and for a
     * name (the map's place search asks it too).
     */
    public static void placesAre(Address... places) {
        // Sets the list on the shadow of the geocoder that AMapLocationClient.geocoder gives for
        // this Application. Each later setFromLocation replaces it.
        shadowOf(AMapLocationClient.geocoder(app())).setFromLocation(Arrays.asList(places));
    }

    /** A caller of the app's requests that is alive and shows nothing (what a screen's presenter hands a request). */
    public static class QuietView implements BaseView {
        /**
         * Always true, so requests made for this view are never treated as coming from a closed
         * screen.
         */
        public boolean isAlive() {
            return true;
        }

        public String getHttpTag() {
            return getClass().getName();
        }

        public void showLoading() {
        }

        public void dissLoading() {
        }

        public void toast(String msg) {
        }

        public void toast(int strRes) {
        }

        public void toastNew(int title, int msg, int mode) {
        }

        public void toastNew(String title, String msg, int mode) {
        }

        public void showNetError() {
        }
    }

    // ---- from the server

    /** The last verification code the stand-in has sent to the mobile (from its outbox), or null. */
    public static String lastCodeSentTo(String mobile) {
        JsonElement sent = ask(ensureStarted() + "standin/sms", "mobile", mobile);
        // A missing data field, anything other than an array, or an empty array all mean that no
        // code was sent.
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
            return null;
        }
        JsonArray codes = sent.getAsJsonArray();
        // Takes the last entry of the outbox list and reads its code field as a string.
        JsonElement last = codes.get(codes.size() - 1);
        return last.getAsJsonObject().get("code").getAsString();
    }

    /**
     * What the stand-in server answers the endpoint (url) for these parameters (name, value, ...):
     * the data of its envelope. Used to read back what the app posted.
     */
    public static JsonElement ask(String url, String... params) {
        // GET only. It returns null when the envelope has no data field, because JsonObject.get
        // gives null for a missing member.
        return JsonParser.parseString(call("GET", url, params)).getAsJsonObject().get("data");
    }

    /** The server's answer (its whole body) to a request of the method to url with these parameters (name, value, ...) in its query. */
    public static String call(String method, String url, String... params) {
        StringBuilder q = new StringBuilder(url.trim());
        for (int i = 0; i + 1 < params.length; i += 2) {
            // The first pair starts with "?" only when the URL has none yet; every other pair is
            // joined with "&".
            q.append(i == 0 && q.indexOf("?") < 0 ? "?" : "&").append(params[i]).append("=").append(encode(params[i + 1]));
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(q.toString()).openConnection();
            c.setRequestMethod(method);
            // A reply with an error status makes getInputStream throw, which ends as
            // IllegalStateException naming the full request.
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not answer " + q, e);
        }
    }

    /**
     * Encodes one value as form data in UTF-8, with spaces as "+".
     */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
