/*
 * Exercises push handling end to end. pushed builds a UMessage with a JSON custom payload, calls
 * initUm, hands the message to PushAgent, and fetches the posted notification from the shadow
 * NotificationManager by the returned id. tap fires the notification's content intent and drains
 * the main looper. openedOnVendorChannel starts MipushNewActivity with the payload nested under
 * body. StandIn.nextStarted then yields the screen the app launched, which each test checks by
 * class and extras. unreadCount clears the cached unread info before re-reading, so each read
 * reflects a fresh fetch.
 */
package com.velrania.user.common.umeng.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.base.BaseApplication;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.msg.ui.SystemMsgDetailActivity;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;
import com.velrania.user.notification.PushNotificationHelper;
import com.velrania.user.wxapi.MipushNewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes as the student meets them: on Umeng's own channel (the push service's part played by
 * the test, handing PushAgent a message once the app has started its push SDK), and tapped on a
 * vendor channel (MipushNewActivity with the message in "body").
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /** A push of Umeng's own channel, once the app has started its push SDK (as it does once the user agreed). */
    private static Notification pushed(String custom) throws Exception {
        BaseApplication.getInstance().initUm();
        UMessage message = new UMessage();
        message.custom = custom;
        // receive returns the notification id, which is the key used to look up the posted
        // notification on the next line.
        int id = PushAgent.getInstance(app()).receive(message);
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private static void tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        // send only posts the launch. Idling the main looper lets the started activity be recorded
        // before the caller reads it.
        shadowOf(getMainLooper()).idle();
    }

    /** The vendor channel's screen, started with the push as the channel hands it on. */
    private static void openedOnVendorChannel(String custom) throws Exception {
        // The payload nests as {"body":{"custom":...}}, and the whole object is serialised into
        // the body extra, so the screen finds the custom string two levels down.
        JSONObject body = new JSONObject().put("body", new JSONObject().put("custom", custom));
        Robolectric.buildActivity(MipushNewActivity.class, new Intent(app(), MipushNewActivity.class)
                .putExtra("body", body.toString())).setup();
    }

    @Test
    public void aSystemMessagePushShowsItsTitleAndHighlightedBodyAndItsTapOpensTheMessage() throws Exception {
        StandIn.signIn("13800003101");
        // um_push_light_pos is a format string. Filled with 0, it yields the marker for args[0],
        // which the notification replaces with that argument and highlights.
        String key = String.format(app().getString(R.string.um_push_light_pos), 0);
        Notification shown = pushed(new JSONObject().put("messageType", 6).put("messageTitle", "平台维护")
                .put("messageBody", key + "平台维护，期间无法签到").put("args", new JSONArray().put("本周六凌晨"))
                .put("messageSpare", new JSONObject().put("urlType", "0").put("dataId", "502")).toString());
        // contentView is a RemoteViews. Applying it into a throwaway FrameLayout inflates real
        // views, so their texts and spans can be read.
        View view = shown.contentView.apply(app(), new FrameLayout(app()));
        assertEquals("平台维护", text(view, R.id.tv_title));
        CharSequence body = ((TextView) view.findViewById(R.id.tv_content)).getText();
        assertEquals("本周六凌晨平台维护，期间无法签到", body.toString());
        ForegroundColorSpan[] light = ((Spanned) body).getSpans(0, body.length(), ForegroundColorSpan.class);
        // Exactly one span: only the substituted argument is coloured. It covers the five
        // characters of args[0], from index 0 to 5.
        assertEquals(1, light.length);
        assertEquals("本周六凌晨", body.subSequence(((Spanned) body).getSpanStart(light[0]), ((Spanned) body).getSpanEnd(light[0])).toString());

        tap(shown);
        Intent open = StandIn.nextStarted();
        // urlType "0" with dataId "502" routes the tap to the system message detail screen.
        assertEquals(SystemMsgDetailActivity.class.getName(), open.getComponent().getClassName());
        View screen = StandIn.open(SystemMsgDetailActivity.class, open).getWindow().getDecorView();
        // The expected title differs from the pushed messageTitle, which shows it comes from the
        // message loaded by id. The load is asynchronous, so the check is polled.
        assertTrue(StandIn.await(() -> "平台维护通知".equals(text(screen, R.id.tv_content_title))));
    }

    @Test
    public void aMalformedPushIsShownAndItsTapOpensTheHomePage() throws Exception {
        // A custom string that is not JSON still produces a notification. Its tap falls back to
        // WebActivity with no DATA extra.
        tap(pushed("not a message"));
        Intent open = StandIn.nextStarted();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        assertNull(open.getSerializableExtra("DATA"));
    }

    @Test
    public void aDoubleMeetingListPushLeavesTheDoubleMeetingPageOnTop() throws Exception {
        // messageType 11 with urlType talklist maps to the student site's DoubleMeeting page,
        // which must be the screen left on top.
        openedOnVendorChannel("{\"messageType\":11,\"messageSpare\":{\"urlType\":\"talklist\"}}");
        Intent top = StandIn.nextStarted();
        assertEquals(WebActivity.class.getName(), top.getComponent().getClassName());
        assertEquals(UrlConfig.studentUrl + "DoubleMeeting", ((WebInfo) top.getSerializableExtra("DATA")).getUrl());
    }

    /** The unread count as the app reads it. */
    private static int unreadCount() {
        // Clearing first makes the await below wait for a fresh fetch instead of passing at once
        // on the cached value.
        PushNotificationHelper.clearUnreadMsgInfo();
        PushNotificationHelper.refreshUnreadMsgCount(app(), new StandIn.QuietView());
        assertTrue(StandIn.await(() -> PushNotificationHelper.getUnreadMsgInfo() != null));
        return PushNotificationHelper.getUnreadCount();
    }

    @Test
    public void openingAReminderFromAPushLowersTheUnreadCount() throws Exception {
        StandIn.signIn("13800003101");
        int before = unreadCount();
        // The reminderNewsId is the reminder that opening the detail is expected to mark read,
        // lowering the count by exactly one.
        openedOnVendorChannel("{\"messageType\":6,\"messageSpare\":{\"urlType\":\"0\",\"dataId\":\"502\",\"reminderNewsId\":\"302\"}}");
        View screen = StandIn.open(SystemMsgDetailActivity.class, StandIn.nextStarted()).getWindow().getDecorView();
        assertTrue(StandIn.await(() -> "平台维护通知".equals(text(screen, R.id.tv_content_title))));
        StandIn.settle();
        assertEquals(before - 1, unreadCount());
    }
}
