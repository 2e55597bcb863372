/*
 * Tests the feedback form and its history against the server. It covers sending text and a phone,
 * attaching pictures from the album, dropping a picture that can't be decoded, showing a service
 * reply with an unread badge, and refusing short text or a bad phone. The form is reached as the
 * help centre's feedback row starts it. What was stored is checked by asking the server directly
 * with the signed-in uid, and the newest feedback is expected last in both the history and that
 * answer.
 */
package com.velrania.user.module.help_center.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.velrania.user.Pictures;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.db.accessor.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, opened from the help centre's feedback row (no extras), and its history. */
@RunWith(RobolectricTestRunner.class)
public class SpitActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * Opens the form through the help centre so it gets the intent used in practice, fills both
     * fields and submits. It returns without waiting, so callers check for finishing or a toast
     * themselves.
     */
    private static SpitActivity feedback(String content, String phone) {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        tap(help.findViewById(R.id.lly_feedback));
        SpitActivity spit = Robolectric.buildActivity(SpitActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
        ((EditText) spit.findViewById(R.id.et_content)).setText(content);
        ((EditText) spit.findViewById(R.id.et_phone)).setText(phone);
        tap(spit.findViewById(R.id.tv_submit));
        return spit;
    }

    @Test
    public void feedbackIsSentThenListedInTheHistoryAndMarkedResolved() {
        StandIn.signIn("13800000001");
        SpitActivity spit = feedback("签到页面打开很慢，希望优化。", "13800000001");
        assertTrue(StandIn.await(spit::isFinishing));

        // Built with no intent, since the history button needs no extras.
        SpitActivity again = Robolectric.buildActivity(SpitActivity.class).setup().get();
        tap(again.findViewById(R.id.tv_right));
        SpitHistoryActivity history = Robolectric.buildActivity(SpitHistoryActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() > 0));
        // The newest entry is the last row.
        int last = list.getAdapter().getItemCount() - 1;
        assertEquals("签到页面打开很慢，希望优化。", ((TextView) row(list, last).findViewById(R.id.tv_content)).getText().toString());

        tap(row(list, last).findViewById(R.id.tv_resolved));
        assertTrue(StandIn.await(() -> history.getString(R.string.thank_you_for_your_feedback).equals(StandIn.toast())));
        SpitHistoryActivity reopened = Robolectric.buildActivity(SpitHistoryActivity.class).setup().get();
        RecyclerView reopenedList = reopened.findViewById(R.id.recycler_view);
        // The reopened list must hold at least last + 1 rows before row last is read.
        assertTrue(StandIn.await(() -> reopenedList.getAdapter().getItemCount() > last));
        // A resolved entry no longer takes a tap.
        assertFalse(row(reopenedList, last).findViewById(R.id.tv_resolved).hasOnClickListeners());
    }

    @Test
    public void feedbackWithTwoPicturesSendsTheAddressesWhereTheyAreStored() {
        StandIn.signIn("13800000006");
        // Grants the storage access the picker needs before pictures are written and picked.
        Pictures.allowStorage();
        File red = Pictures.png("red", Color.RED);
        File blue = Pictures.png("blue", Color.BLUE);
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        tap(help.findViewById(R.id.lly_feedback));
        SpitActivity spit = Robolectric.buildActivity(SpitActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
        ((EditText) spit.findViewById(R.id.et_content)).setText("签到照片上传后看不到，请帮忙看看。");
        RecyclerView pictures = spit.findViewById(R.id.rv_pic);
        // The first picture slot opens a popup, and its album entry starts the picker that
        // Pictures.pick answers.
        tap(row(pictures, 0).findViewById(R.id.rly_certificate));
        tap(StandIn.popup().getContentView().findViewById(R.id.tv_album));
        Pictures.pick(spit, red, blue);
        // The list holds one item more than the pictures chosen: 3 for two here, and 2 for one in
        // the next test.
        assertTrue(StandIn.await(() -> pictures.getAdapter().getItemCount() == 3));
        tap(spit.findViewById(R.id.tv_submit));
        assertTrue(StandIn.await(spit::isFinishing));

        // The last entry is the feedback just sent, and its problemImages holds the uploaded
        // addresses in the order the pictures were picked.
        JsonArray sent = StandIn.ask(ServerUrls.loadOnlineProblemUrl, "uid", UserSession.getUid(spit)).getAsJsonArray();
        JsonArray images = sent.get(sent.size() - 1).getAsJsonObject().getAsJsonArray("problemImages");
        assertEquals(2, images.size());
        Pictures.assertStored(red, images.get(0).getAsString());
        Pictures.assertStored(blue, images.get(1).getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aHeicPictureThatCannotBeReadIsLeftOutAndTheOthersAreSent() throws Exception {
        StandIn.signIn("13800000006");
        Pictures.allowStorage();
        File red = Pictures.png("red", Color.RED);
        File heic = new File(red.getParentFile(), "broken.heic");
        Files.write(heic.toPath(), "not a picture".getBytes());
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        tap(help.findViewById(R.id.lly_feedback));
        SpitActivity spit = Robolectric.buildActivity(SpitActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
        ((EditText) spit.findViewById(R.id.et_content)).setText("打卡照片是手机拍的，传不上去。");
        RecyclerView pictures = spit.findViewById(R.id.rv_pic);
        tap(row(pictures, 0).findViewById(R.id.rly_certificate));
        tap(StandIn.popup().getContentView().findViewById(R.id.tv_album));
        Pictures.pick(spit, red, heic);
        // The unreadable file is dropped with a toast, which leaves one picture plus the extra
        // item.
        assertTrue(StandIn.await(() -> "图片上传有丢失".equals(StandIn.toast())));
        assertEquals(2, pictures.getAdapter().getItemCount());
        tap(spit.findViewById(R.id.tv_submit));
        assertTrue(StandIn.await(spit::isFinishing));

        JsonArray sent = StandIn.ask(ServerUrls.loadOnlineProblemUrl, "uid", UserSession.getUid(spit)).getAsJsonArray();
        JsonArray images = sent.get(sent.size() - 1).getAsJsonObject().getAsJsonArray("problemImages");
        assertEquals(1, images.size());
        Pictures.assertStored(red, images.get(0).getAsString());
    }

    /** The unread badge: hidden until UnreadMsgUtils shows it. */
    private static boolean badge(View tip) {
        return tip.isShown();
    }

    @Test
    public void theServicesReplyShowsInTheHistoryAndIsUnreadUntilOpened() {
        StandIn.signIn("13800003402");
        // Posts a reply to problem 3401 through the server's test endpoint before any screen
        // opens, so the account starts with an unread reply.
        StandIn.call("GET", StandIn.ensureStarted() + "standin/help/reply", "problemId", "3401", "content", "已修复，请更新到最新版本后再试。");

        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        assertTrue(StandIn.await(() -> badge(help.findViewById(R.id.rtv_msg_tip_help_center))));
        tap(help.findViewById(R.id.lly_feedback));
        SpitActivity spit = Robolectric.buildActivity(SpitActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
        assertTrue(StandIn.await(() -> badge(spit.findViewById(R.id.rtv_msg_tip))));

        tap(spit.findViewById(R.id.tv_right));
        SpitHistoryActivity history = Robolectric.buildActivity(SpitHistoryActivity.class, shadowOf(spit).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // This account has exactly one feedback entry, the one that carries the reply.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("已修复，请更新到最新版本后再试。", ((TextView) row(list, 0).findViewById(R.id.tv_reply_content)).getText().toString());

        // opened, the reply is read: the badge goes, and the help centre no longer shows it
        assertTrue(StandIn.await(() -> !spit.findViewById(R.id.rtv_msg_tip).isShown()));
        HelpCenterActivity again = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        // Lets the new help centre finish its unread check, so a hidden badge means it was read
        // and not merely that it has not loaded yet.
        StandIn.settle();
        assertFalse(badge(again.findViewById(R.id.rtv_msg_tip_help_center)));
    }

    @Test
    public void shortContentOrABadPhoneIsNotSent() {
        StandIn.signIn("13800000001");

        // 太慢了 has three characters, fewer than the five required.
        SpitActivity tooShort = feedback("太慢了", "");
        assertEquals(tooShort.getString(R.string.please_enter_no_less_than_5_characters), StandIn.toast());
        assertFalse(tooShort.isFinishing());
        // The content is long enough, but seven digits are too few for a phone number.
        SpitActivity badPhone = feedback("签到页面打开很慢", "1380000");
        assertEquals(badPhone.getString(R.string.please_enter_the_correct_phone_number), StandIn.toast());
        assertFalse(badPhone.isFinishing());
    }
}
