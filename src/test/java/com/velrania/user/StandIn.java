package com.velrania.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velrania.standin.server.StandInServer;
import com.velrania.user.api.ServerUrls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' one way to the stand-in server (com.velrania.standin.server), started like a database:
 * once per JVM, on the port that the setting velrania.server.url names (set for every test run by
 * the build; when it is not set, as under /work/tools/rt, it is set here to
 * http://127.0.0.1:18531/ before the app's ServerUrls is built). Call ensureStarted() from a
 * @BeforeClass or @Before; the server keeps what the app posts until the JVM ends.
 */
public final class StandIn {

    public static final String DEFAULT_URL = "http://127.0.0.1:18531/";
    private static final String STARTED = "velrania.standin.started";

    private StandIn() {
    }

    /** Starts the server if no test has yet; returns its base URL. */
    public static String ensureStarted() {
        // A string literal is the same object in every class loader, so Robolectric's sandboxes
        // (each with its own copy of this class) share this lock and the STARTED mark.
        synchronized ("velrania.standin.lock") {
            String url = System.getProperty(StandInServer.SETTING);
            if (url == null || url.isEmpty()) {
                url = DEFAULT_URL;
                System.setProperty(StandInServer.SETTING, url);
            }
            if (!url.equals(System.getProperty(STARTED))) {
                try {
                    StandInServer.start(StandInServer.portOfSetting(0));
                } catch (IOException e) {
                    throw new IllegalStateException("stand-in server could not start at " + url, e);
                }
                System.setProperty(STARTED, url);
            }
            if (!url.equals(ServerUrls.baseUrl)) {
                throw new IllegalStateException("ServerUrls was built for " + ServerUrls.baseUrl + " before the setting "
                        + StandInServer.SETTING + " named " + url + ": set it for the whole test run (-D" + StandInServer.SETTING + "=" + url + ")");
            }
            return url;
        }
    }

    /**
     * Runs the app's main looper, on its own clock, until done holds: the stand-in's answers come
     * back on other threads and the app's delays (a splash screen's) are posted for later. Gives up
     * after 50 seconds of the app's time (at least 10 s of real time); returns whether done holds.
     */
    public static boolean await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return done.getAsBoolean();
            }
        }
        return done.getAsBoolean();
    }

    /** The last verification code the stand-in has sent to the mobile (from its outbox), or null. */
    public static String lastCodeSentTo(String mobile) {
        String url = ensureStarted() + "standin/sms?mobile=" + encode(mobile);
        JsonArray sent = JsonParser.parseString(get(url)).getAsJsonObject().getAsJsonArray("data");
        if (sent == null || sent.size() == 0) {
            return null;
        }
        JsonElement last = sent.get(sent.size() - 1);
        return last.getAsJsonObject().get("code").getAsString();
    }

    private static String get(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not answer " + url, e);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
