/*
 * Drives the full-screen video player the way the web home page does. A JavaScript bridge message
 * that carries a course section opens the player, and progress callbacks then move it from section
 * to section. Each section is fetched from the server again before it is checked, so every
 * assertion reflects saved progress rather than the page's copy. The player's private model and
 * callback are read by reflection, which ties these helpers to SuperPlayerView's field names.
 */
package com.velrania.user.module.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class FullVideoShowActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /** The course of the data file: two chapters of two sections each. */
    private static final String COURSE = "901";

    /** The section as the course's chapter list gives it to the student 13001 (and to the page). */
    private static JsonObject section(int chapter, int index) {
        // Asks the server on every call, so the section reflects the latest saved progress. The
        // chapter and index are zero-based positions in the chapter list and in that chapter's
        // childs array.
        return StandIn.ask(ServerUrls.courseChapterUrl, "id", COURSE, "uid", "13001").getAsJsonArray().get(chapter)
                .getAsJsonObject().getAsJsonArray("childs").get(index).getAsJsonObject();
    }

    /** The home page sends playVideoByXYBPlayer for the section, as its bridge script does; the player it opens. */
    private static FullVideoShowActivity playFromPage(JsonObject section) throws Exception {
        WebInfo home = new WebInfo();
        home.setUrl(UrlConfig.studentUrl);
        // The web screen is opened on the student home address so that its bridge is registered
        // before it is looked up.
        WebActivity web = StandIn.open(WebActivity.class, new Intent(StandIn.app(), WebActivity.class).putExtra("DATA", home));
        shadowOf(Looper.getMainLooper()).idle();
        Object bridge = shadowOf(StandIn.find(web.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("DorvabexJsBridge");
        // The bridge is typed only as Object here, so send is found and called by reflection.
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        JsonObject data = new JsonObject();
        data.addProperty("courseId", COURSE);
        data.add("section", section);
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", "playVideoByXYBPlayer");
        // The payload is nested inside the message as a JSON string, not as an object.
        message.addProperty("data", data.toString());
        message.addProperty("callbackId", "cb_1");
        send.invoke(bridge, message.toString());
        // The bridge may post its work to the main thread, so the looper is idled before the
        // started player is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        FullVideoShowActivity player = StandIn.next(web, FullVideoShowActivity.class);
        StandIn.settle(); // the course's chapter list
        return player;
    }

    /** What the player view holds (the player engine's stand-in keeps it to itself). */
    private static Object held(FullVideoShowActivity player, String name) throws Exception {
        // Reads the field from SuperPlayerView itself, so renaming that private field breaks these
        // helpers at run time rather than at compile time.
        Field field = SuperPlayerView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(player.mSuperPlayerView);
    }

    /** The player reports the second reached of the video's length, as a playing engine does. */
    private static void reaches(FullVideoShowActivity player, long second, int duration) throws Exception {
        ((SuperPlayerView.OnSuperPlayerViewCallback) held(player, "callback")).onPlayDate(second, duration);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The address the player was handed last. */
    private static String playing(FullVideoShowActivity player) throws Exception {
        // Shows which section is playing by reading the address of the last model the view was
        // given.
        return ((SuperPlayerModel) held(player, "model")).url;
    }

    @Test
    public void sectionsPlayInTurnAcrossChaptersAndTheListKeepsWhereEachWasLeft() throws Exception {
        StandIn.signIn("13800003001");
        // the second chapter's first section, left at 90 s of 300
        FullVideoShowActivity player = playFromPage(section(1, 0));
        reaches(player, 90, 300);
        StandIn.tap(player, R.id.iv_close);
        // learnTime is saved in milliseconds, so 90 s reported becomes 90000. Saving on close is
        // asynchronous, which is why the test polls for it.
        assertTrue(StandIn.await(() -> section(1, 0).get("learnTime").getAsLong() == 90000));
        assertEquals("学习中", section(1, 0).get("studyStatus").getAsString());

        // the first section, played to its end: the second starts, then the next chapter's first, where it was left
        player = playFromPage(section(0, 0));
        assertEquals(section(0, 0).get("videoUrl").getAsString(), playing(player));
        // Ending 0,0 at 300 of 300 switches the player to 0,1, and ending 0,1 at 240 of 240 moves
        // it on to the next chapter's first section.
        reaches(player, 300, 300);
        assertEquals(section(0, 1).get("videoUrl").getAsString(), playing(player));
        reaches(player, 240, 240);
        assertEquals(section(1, 0).get("videoUrl").getAsString(), playing(player));
        StandIn.tap(player, R.id.iv_close);
        StandIn.settle();
        assertEquals("已完成", section(0, 0).get("studyStatus").getAsString());
        assertEquals("已完成", section(0, 1).get("studyStatus").getAsString());
        // Passing through 1,0 again without new progress keeps the 90000 and the in-progress
        // status saved earlier.
        assertEquals(90000, section(1, 0).get("learnTime").getAsLong());
        assertEquals("学习中", section(1, 0).get("studyStatus").getAsString());
        // The section that was never reached stays unlearned.
        assertEquals("未学习", section(1, 1).get("studyStatus").getAsString());
    }
}
