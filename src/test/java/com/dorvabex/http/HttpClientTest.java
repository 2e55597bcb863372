/*
 * Robolectric tests that send real requests through HttpClient to the base URL
 * StandIn.ensureStarted returns, and record what the callbacks receive. Recorder stores each
 * callback as a word in order, along with the built Request, the body or error, and whether
 * onSuccess ran on the main looper. The cases cover a POST then a GET for the same device, an
 * unknown endpoint, and a download to a file.
 */
package com.dorvabex.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dorvabex.http.callback.FileCallback;
import com.dorvabex.net.callback.BaseCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import com.velrania.user.StandIn;

/**
 * The app's HTTP client against the stand-in server: the request as built, the callbacks in their
 * order and on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    @Rule
    public final TestRule fresh = StandIn.freshApp();

    private static String base;

    @BeforeClass
    public static void startServer() {
        base = StandIn.ensureStarted();
    }

    /** Records what a callback is told, and on which thread. */
    private static class Recorder extends BaseCallback<String> {
        /**
         * Each callback appends one word, so the list gives the order of calls, for example
         * before, parse, success, finish.
         */
        final List<String> events = new ArrayList<>();
        String result;
        Request request;
        Exception error;
        boolean successOnMain;

        @Override
        public void onResponse(Request request) {
            this.request = request;
            events.add("before");
        }

        @Override
        public String onResponse(Response response) throws Exception {
            events.add("parse");
            // The body text returned here is what the tests later read from result.
            return response.body().string();
        }

        @Override
        public void onSuccess(String response) {
            result = response;
            // Compares loopers, so this is true only when onSuccess runs on the main thread.
            successOnMain = Looper.myLooper() == Looper.getMainLooper();
            events.add("success");
        }

        @Override
        public void onError(Call call, Exception e) {
            error = e;
            events.add("error");
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }

    @Test
    public void postFormThenGetQueryReachTheServerAndAnswerOnTheMainThread() {
        Recorder post = new Recorder();
        // A form POST tagged "HttpClientTest" with a uuid; this request uses execute and the GET
        // below uses enqueue, and both are awaited the same way.
        HttpClient.post().tag("HttpClientTest").url(base + "auth/appSecret!get.action")
                .addParams("uuid", "lib-test-device").build().execute(post);
        // Waits for "finish", the last callback, before reading any recorded field.
        assertTrue(StandIn.await(() -> post.events.contains("finish")));
        assertEquals("POST", post.request.method());
        assertEquals("HttpClientTest", post.request.tag());
        // A successful request records exactly these four words in this order, with nothing
        // between them.
        assertEquals(List.of("before", "parse", "success", "finish"), post.events);
        assertTrue(post.successOnMain);
        String secret = JsonParser.parseString(post.result).getAsJsonObject()
                .getAsJsonObject("data").get("appsecret").getAsString();

        // The same device asked again by GET, its uuid in the query, gets the secret kept for it.
        Recorder get = new Recorder();
        HttpClient.get().url(base + "auth/appSecret!get.action").addParam("uuid", "lib-test-device").build().enqueue(get);
        assertTrue(StandIn.await(() -> get.events.contains("finish")));
        assertEquals("GET", get.request.method());
        // With GET, the uuid must travel in the URL's query rather than in a body.
        assertEquals("lib-test-device", get.request.url().queryParameter("uuid"));
        JsonObject data = JsonParser.parseString(get.result).getAsJsonObject().getAsJsonObject("data");
        // Same uuid, same secret: the server answers both requests for lib-test-device with one
        // value.
        assertEquals(secret, data.get("appsecret").getAsString());
    }

    @Test
    public void anAnswerThatIsNotOkEndsInOnErrorAndOnFinish() {
        Recorder recorder = new Recorder();
        HttpClient.newRequest().url(base + "no/such/Endpoint.action").addParam("uid", "1").build().execute(recorder);
        assertTrue(StandIn.await(() -> recorder.events.contains("finish")));
        // There is no parse word, so onResponse(Response) is not reached for this answer, and
        // onError gets the exception.
        assertEquals(List.of("before", "error", "finish"), recorder.events);
        assertNull(recorder.result);
        assertNotNull(recorder.error);
    }

    @Test
    public void fileCallbackSavesTheBodyAndHandsOnTheFile() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "download");
        final File[] saved = new File[1];
        final List<String> events = new ArrayList<>();
        HttpClient.get().url(base + "auth/appSecret!get.action").addParam("uuid", "lib-test-download").build()
                .execute(new FileCallback(dir.getAbsolutePath(), "secret.json") {
                    @Override
                    public void onDownloadSuccess(File file) {
                        saved[0] = file;
                        events.add("success");
                    }

                    @Override
                    public void onDownloadFailure(Call call, Exception e) {
                        events.add("failure");
                    }

                    // onStart records "end", and the asserts expect it after "success", so in this
                    // flow onStart is reached after the download completes.
                    @Override
                    public void onStart() {
                        events.add("end");
                    }
                });
        assertTrue(StandIn.await(() -> events.contains("end")));
        assertEquals(List.of("success", "end"), events);
        assertEquals(new File(dir, "secret.json"), saved[0]);
        String content = new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8);
        // The saved body is the JSON the secret endpoint returns, so it must contain appsecret;
        // the content is the assert's message if this fails.
        assertTrue(content, content.contains("appsecret"));
    }
}
