package com.velrania.user.module.blog_write.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.weight.DorvabexEditText;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.login.ui.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the social tests share: a student signs in through the login screen, screens are opened as
 * the screen before them opens them (the intent it started), and rows are read and tapped.
 */
public final class SocialTesting {

    /** 张婷: a student on plan 601 (trainee 8051) who follows 李强 (10052). */
    public static final String STUDENT = "13800000051";
    public static final String STUDENT_UID = "10051";
    /** 李强, another student. */
    public static final String OTHER = "13800000052";
    public static final String OTHER_UID = "10052";

    private final List<ActivityController<?>> opened = new ArrayList<>();

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs the student (mobile, uid) in with the sample password, through the login screen. */
    public static void login(String mobile, String uid) {
        Intent intent = new Intent(app(), LoginActivity.class).putExtra("TYPE", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((DorvabexEditText) login.findViewById(R.id.et_user)).getEditText().setText(mobile);
        ((DorvabexEditText) login.findViewById(R.id.et_pwd)).getEditText().setText("intern2024");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(StandIn.await(() -> UserSession.isLoggedIn(app()) && uid.equals(UserSession.getUid(app()))));
    }

    /** Opens the screen with the intent, as its caller starts it; closed by closeAll. */
    public <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the screen the activity started last, with the intent it started it with. */
    public <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), started);
        assertTrue(cls.getName() + " expected, got " + started.getComponent(),
                started.getComponent() != null && cls.getName().equals(started.getComponent().getClassName()));
        return open(cls, started);
    }

    public void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
        opened.clear();
    }

    /**
     * What the stand-in server answers the app's endpoint (url) for these parameters (name, value,
     * ...): the data of its envelope. Used to read back what the app posted.
     */
    public static JsonElement ask(String url, String... params) {
        StringBuilder q = new StringBuilder(url.trim());
        for (int i = 0; i + 1 < params.length; i += 2) {
            q.append(i == 0 ? "?" : "&");
            try {
                q.append(params[i]).append("=").append(URLEncoder.encode(params[i + 1], "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(q.toString()).openConnection();
            try (InputStream in = c.getInputStream()) {
                String body = new String(readAll(in), StandardCharsets.UTF_8);
                return JsonParser.parseString(body).getAsJsonObject().get("data");
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not answer " + q, e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Taps the view. The main looper runs first: ButterKnife's click listeners take one tap until
     * a posted runnable lets the next one through.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("tap not taken", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Pulls the list down and lets go, as a finger asking for a refresh does. */
    public static void pullDown(View refreshLayout) {
        // An earlier load's finish closes the header after a while; until then it takes no pull.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        long t = android.os.SystemClock.uptimeMillis();
        refreshLayout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1200; y += 60) {
            refreshLayout.onTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refreshLayout.onTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether some text view under root reads text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view under root whose text reads text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out so its rows exist, and gives the row at position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
