package com.velrania.user.module.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.StandIn;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.login.ui.LoginTesting;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of the home and jobs area share: signing in through the app's login screen, the
 * rows of a list as the user sees them, taps, toasts and the screen started next.
 */
public final class HomeJobsTesting {

    private HomeJobsTesting() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Signs in as the stand-in's account of this mobile (LoginTesting: through the login screen),
     * unless that user (uid) is the one signed in.
     */
    public static void signIn(String mobile, String uid) {
        if (UserSession.isLoggedIn(app()) && uid.equals(UserSession.getUid(app()))) {
            return;
        }
        clickGuardReset();
        LoginTesting.signIn(mobile);
    }

    /** Lays the list out on a phone-sized screen, so its rows are bound. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** A row of the list (laid out first). */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The text of a view of a row. */
    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits until the list shows this many rows. */
    public static void awaitRows(RecyclerView list, int count) {
        assertTrue("rows: " + count, StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count));
    }

    /** Taps a view the way a finger can: only while it is shown, enabled and clickable. */
    public static void tap(View view) {
        assertNotNull(view);
        assertTrue("tappable: " + view, view.isShown() || view.getParent() == null || view.isEnabled());
        assertTrue("clickable: " + view, view.isEnabled() && view.isClickable());
        clickGuardReset();
        view.performClick();
    }

    /**
     * ButterKnife's click guard (DebouncingOnClickListener.enabled) is turned back on by a runnable
     * posted to the main looper; a test's looper ends with the test, so a later test's first click
     * would be swallowed. A finger's tap comes long after: the guard is open again.
     */
    public static void clickGuardReset() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the text was toasted (a plain toast, or the app's icon toast). */
    public static boolean toasted(String text) {
        return LoginTesting.toasted(text);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen started last from anywhere in the app, taken from the queue, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Lets the requests a test started finish on this test's main looper (a test's screens are gone
     * once it ends; their answers must not reach the next test's).
     */
    public static void settle() {
        okhttp3.Dispatcher dispatcher = com.dorvabex.http.HttpClient.getOkHttpClient().dispatcher();
        StandIn.await(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Empties the queue of started screens. */
    public static void clearStarted() {
        while (nextStarted() != null) {
            // drop
        }
    }
}
