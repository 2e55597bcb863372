package com.velrania.user.module.preach_meeting.ui;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.easeui.EaseConstants;
import com.velrania.user.ChatTesting;
import com.velrania.user.R;
import com.velrania.user.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.signIn;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.StandIn.toasted;
import static com.velrania.user.module.home.HomeJobsTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 宣讲会, as the web pages open it (PreachMeetingActivity.startActivity(context, id)): the meeting's
 * notes, signing up for it, and its talk over the chat's websocket.
 */
@RunWith(RobolectricTestRunner.class)
public class PreachMeetingActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();
    @Rule
    public final ChatTesting chat = new ChatTesting();

    private static PreachMeetingActivity open() {
        return Robolectric.buildActivity(PreachMeetingActivity.class,
                new Intent(app(), PreachMeetingActivity.class).putExtra("ID", "801")).setup().get();
    }

    @Test
    public void signingUpCountsTheStudent() {
        signIn("13800000001");
        PreachMeetingActivity meeting = open();
        assertTrue("notes", StandIn.await(() -> meeting.findViewById(R.id.lly_reg) != null
                && "41名同学已报名".equals(text(meeting, R.id.tv_look_num))));
        View reg = meeting.findViewById(R.id.lly_reg);
        assertEquals(View.VISIBLE, reg.getVisibility());

        tap(reg);
        assertTrue("signed up", StandIn.await(() -> toasted("报名成功")));
        assertEquals("42名同学已报名", text(meeting, R.id.tv_look_num));

        // the stand-in kept it: opened again, the meeting counts the student and offers no sign-up
        PreachMeetingActivity again = open();
        assertTrue(StandIn.await(() -> again.findViewById(R.id.lly_reg) != null
                && "42名同学已报名".equals(text(again, R.id.tv_look_num))));
        assertEquals(View.GONE, again.findViewById(R.id.lly_reg).getVisibility());
    }

    /** The talk of meeting 801 that the stand-in keeps for the student, or null. */
    private static JsonObject talk(String uid) {
        for (JsonElement e : ChatTesting.conversationsOf(uid)) {
            if ("\"801\"".equals(e.getAsJsonObject().get("meetingId").toString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theTalkGetsItsConversationAndTheStudentsTextGoesIntoIt() {
        signIn("13800000037");
        chat.connect();
        PreachMeetingActivity meeting = open();
        assertTrue(StandIn.await(() -> talk("10037") != null
                && EaseConstants.conversationId == talk("10037").get("conversationId").getAsInt()));
        assertEquals(ChatTesting.HR, EaseConstants.hrId);

        StandIn.type(meeting, R.id.et_send_content, "请问实习生有转正机会吗？");
        tap(meeting, R.id.tv_send);
        assertTrue(StandIn.await(() -> talk("10037").getAsJsonArray("messages").size() == 1));
        JsonObject sent = talk("10037").getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("请问实习生有转正机会吗？", sent.get("content").getAsString());
        assertEquals("10037", sent.get("fromId").getAsString());
    }
}
