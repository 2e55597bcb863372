/*
 * Helpers shared by the home and jobs tests that turn lists into plain values, so a test can
 * compare what the server returns with what the screen shows. servedFeed asks StandIn for the
 * first page of the feed and keeps each row's blogUsername in order. shownFeed reads R.id.tv_nick
 * from every adapter row in order, so two equal lists mean the screen shows the same authors in
 * the same order.
 */
package com.velrania.user.module.home;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.ServerUrls;

import java.util.ArrayList;
import java.util.List;

import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.text;
import static org.junit.Assert.assertTrue;

/**
 * What the tests of the home and jobs area do beyond StandIn's: wait for a list's rows, read a
 * row's text, and the feed the stand-in serves (other areas' tests post to it too).
 */
public final class HomeJobsTesting {

    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private HomeJobsTesting() {
    }

    /** Waits until the list shows this many rows. */
    public static void awaitRows(RecyclerView list, int count) {
        // The null check is needed because a list has no adapter until its screen has loaded; on a
        // timeout the message carries the expected count, as in "rows: 4".
        assertTrue("rows: " + count, StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count));
    }

    /** The text of a view of a row. */
    public static String text(RecyclerView list, int position, int id) {
        return StandIn.text(row(list, position), id);
    }

    /** The authors of the feed's first page as the stand-in serves it, newest first (type: -1 all, 3 the dynamics). */
    public static List<String> servedFeed(String type) {
        List<String> authors = new ArrayList<>();
        // The type string is sent as the request's "type" parameter, and only the reply's "list"
        // array is read.
        for (JsonElement row : StandIn.ask(ServerUrls.newListUrl, "type", type).getAsJsonObject().getAsJsonArray("list")) {
            authors.add(row.getAsJsonObject().get("blogUsername").getAsString());
        }
        return authors;
    }

    /** The authors the feed list shows, top to bottom. */
    public static List<String> shownFeed(RecyclerView list) {
        List<String> authors = new ArrayList<>();
        // Checking the adapter on every pass makes an unloaded list read as empty rather than
        // throw, so a wait that compares lists simply keeps waiting.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            authors.add(text(list, i, R.id.tv_nick));
        }
        return authors;
    }
}
