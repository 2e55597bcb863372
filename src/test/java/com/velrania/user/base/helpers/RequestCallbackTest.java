/*
 * Drives one RequestCallback through a whole request twice, recording in a shared list which of
 * the wrapped HttpCallback's events come through. The first round runs with the view reporting
 * alive, the second with it reporting dead. The anonymous view reads the test's alive field on
 * every call, so flipping that field between rounds changes what the same callback sees without
 * building a new one.
 */
package com.velrania.user.base.helpers;

import com.dorvabex.base.view.BaseView;
import com.velrania.user.StandIn;
import com.velrania.user.base.callback.HttpCallback;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/**
 * The events of a request reach the caller's HttpCallback while its screen is alive; once the
 * screen is gone only the end (onFinish) is handed on.
 */
public class RequestCallbackTest {

    /**
     * Filled by the HttpCallback in call order. It is cleared before the second round so the last
     * assertion sees only that round's events.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Read live by the view's isAlive. Setting it to false part-way through the test is what
     * closes the screen.
     */
    private boolean alive = true;

    @Test
    public void aClosedScreenHearsOnlyTheEnd() {
        RequestCallback<String> callback = requestFor(new HttpCallback<String>() {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onSuccess(String s) {
                heard.add("success " + s);
            }

            @Override
            public void onFinish() {
                heard.add("finish");
            }
        });
        callback.onResponse(new Request.Builder().url("http://127.0.0.1/").build());
        callback.onSuccess("ok");
        callback.onFinish();
        assertEquals(asList("start", "success ok", "finish"), heard);

        heard.clear();
        alive = false;
        // The same three calls as the first round. With the view dead, the start and the late
        // success value are dropped and only finish is recorded.
        callback.onResponse(new Request.Builder().url("http://127.0.0.1/").build());
        callback.onSuccess("late");
        callback.onFinish();
        assertEquals(asList("finish"), heard);
    }

    private RequestCallback<String> requestFor(HttpCallback<String> httpCallback) {
        BaseView view = new StandIn.QuietView() {
            @Override
            public boolean isAlive() {
                return alive;
            }
        };
        return new RequestCallback<String>(view, false, httpCallback) {
            @Override
            public String onResponse(Response response) {
                // Parsing a Response is never reached here, because the test hands the value
                // straight to onSuccess.
                return null;
            }
        };
    }
}
