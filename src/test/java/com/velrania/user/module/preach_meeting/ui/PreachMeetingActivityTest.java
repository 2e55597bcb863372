/*
 * Robolectric tests of PreachMeetingActivity opened by its ID extra. They cover signing up,
 * applying for jobs singly and through the quick-apply popup, asking for a resume, sharing, a live
 * room, a recording, the job package unlock and the meeting's chat. open() builds meeting 801 and
 * returns at once. open(id) waits until the notes tab has a view, and page, applyButton and the
 * tab lookups then read that view. talk reads the server's conversation for meeting 801, and
 * status changes a meeting's status on the server. Each test signs in its own account, so
 * application and sign-up records from one test do not show up in another.
 */
package com.velrania.user.module.preach_meeting.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.weight.LoadingDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.popup;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.signIn;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.StandIn.toasted;
import static com.velrania.user.module.home.HomeJobsTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 宣讲会, as the web pages open it (PreachMeetingActivity.startActivity(context, id)): the meeting's
 * notes, signing up for it, applying for its jobs, sharing it, and its talk over the chat's
 * websocket; a live meeting (802), one that is over (803), a booked one with a job package (804),
 * and 801 going live when its company starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class PreachMeetingActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();
    /**
     * Only the tests that check the conversation call chat.connect(); the rule is present for
     * every test.
     */
    @Rule
    public final ChatTesting chat = new ChatTesting();

    /**
     * Returns before the meeting's data arrives, so callers wait on a condition before reading
     * views.
     */
    private static PreachMeetingActivity open() {
        return Robolectric.buildActivity(PreachMeetingActivity.class,
                new Intent(app(), PreachMeetingActivity.class).putExtra("ID", "801")).setup().get();
    }

    @Test
    public void signingUpCountsTheStudent() {
        signIn("13800000001");
        PreachMeetingActivity meeting = open();
        // The wait checks that lly_reg exists before reading its count, because the view may not
        // be there until the notes have loaded.
        assertTrue("notes", StandIn.await(() -> meeting.findViewById(R.id.lly_reg) != null
                && "41名同学已报名".equals(text(meeting, R.id.tv_look_num))));
        View reg = meeting.findViewById(R.id.lly_reg);
        assertEquals(View.VISIBLE, reg.getVisibility());

        // The count goes up by one on the same screen without a reload.
        tap(reg);
        assertTrue("signed up", StandIn.await(() -> toasted("报名成功")));
        assertEquals("42名同学已报名", text(meeting, R.id.tv_look_num));

        // the stand-in kept it: opened again, the meeting counts the student and offers no sign-up
        PreachMeetingActivity again = open();
        assertTrue(StandIn.await(() -> again.findViewById(R.id.lly_reg) != null
                && "42名同学已报名".equals(text(again, R.id.tv_look_num))));
        // Once the student has signed up, the reopened meeting hides the sign-up view.
        assertEquals(View.GONE, again.findViewById(R.id.lly_reg).getVisibility());
    }

    /** The talk of meeting 801 that the stand-in keeps for the student, or null. */
    private static JsonObject talk(String uid) {
        for (JsonElement e : ChatTesting.conversationsOf(uid)) {
            // Gson's toString on a string primitive includes the quotes, so this matches a
            // meetingId stored as the string 801 but not as the number 801.
            if ("\"801\"".equals(e.getAsJsonObject().get("meetingId").toString())) {
                return e.getAsJsonObject();
            }
        }
        // Null means no conversation has been made yet; the callers check for null before they
        // read any field.
        return null;
    }

    @Test
    public void theTalkGetsItsConversationAndTheStudentsTextGoesIntoIt() {
        signIn("13800000037");
        chat.connect();
        PreachMeetingActivity meeting = open();
        // The null check comes first, so get is never called on a missing conversation.
        assertTrue(StandIn.await(() -> talk("10037") != null
                && EaseConstants.conversationId == talk("10037").get("conversationId").getAsInt()));
        assertEquals(ChatTesting.HR, EaseConstants.hrId);

        StandIn.type(meeting, R.id.et_send_content, "请问实习生有转正机会吗？");
        tap(meeting, R.id.tv_send);
        // Exactly one message must be on the server after a single send.
        assertTrue(StandIn.await(() -> talk("10037").getAsJsonArray("messages").size() == 1));
        JsonObject sent = talk("10037").getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("请问实习生有转正机会吗？", sent.get("content").getAsString());
        assertEquals("10037", sent.get("fromId").getAsString());
    }

    /** The meeting as the route PreachMeetingDetail opens it; closed when the test ends. */
    private static PreachMeetingActivity open(String id) {
        PreachMeetingActivity meeting = StandIn.open(PreachMeetingActivity.class,
                new Intent(app(), PreachMeetingActivity.class).putExtra("ID", id));
        // Waiting for the notes fragment's view means that any later page(meeting,
        // BriefingNotesFragment.class) returns a view and not null.
        assertTrue("meeting " + id, StandIn.await(() -> page(meeting, BriefingNotesFragment.class) != null));
        return meeting;
    }

    /** The view of the meeting's tab of that kind, once it is made, or null. */
    private static View page(PreachMeetingActivity meeting, Class<? extends Fragment> kind) {
        // getFragments lists only the fragments that have been added, and a fragment's view is
        // null before it is created, so an untapped tab yields null.
        for (Fragment f : meeting.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** The apply button of the meeting's job in that row of its notes. */
    private static TextView applyButton(PreachMeetingActivity meeting, int row) {
        ViewGroup jobs = page(meeting, BriefingNotesFragment.class).findViewById(R.id.lisfl_jobs);
        // Children of lisfl_jobs are taken by index; in these tests row 0 is the job with postId
        // 9001.
        return jobs.getChildAt(row).findViewById(R.id.tv_delivery);
    }

    /**
     * Resolves a string resource, so that tab titles and toasts are compared with the app's own
     * text.
     */
    private static String tabTitle(int title) {
        return app().getString(title);
    }

    private static String status(String talk, int status) {
        // ensureStarted supplies the server address used as the prefix. The status route takes the
        // meeting id and a numeric status.
        return StandIn.call("GET", StandIn.ensureStarted() + "standin/careertalk/status", "careerTalkId", talk,
                "status", String.valueOf(status));
    }

    @Test
    public void aJobsApplyMarksItAppliedAndTheApplicationsListIt() {
        signIn("13800002801");
        PreachMeetingActivity meeting = open("801");
        TextView apply = applyButton(meeting, 0);
        assertEquals("投递", apply.getText().toString());

        tap(apply);
        // The button is looked up again on every check instead of reusing apply.
        assertTrue("applied", StandIn.await(() -> "已投递".equals(applyButton(meeting, 0).getText().toString())));
        // The server's applied list for this uid is read from pageBean.list and must hold only job
        // 9001.
        JsonElement sent = StandIn.ask(StandIn.ensureStarted() + "applypost/ApplyPostList!applyed.action", "uid", "12801")
                .getAsJsonObject().getAsJsonObject("pageBean").getAsJsonArray("list");
        assertEquals(1, sent.getAsJsonArray().size());
        assertEquals("9001", sent.getAsJsonArray().get(0).getAsJsonObject().get("postId").getAsString());
        // The second job must stay unapplied.
        assertEquals("投递", applyButton(meeting, 1).getText().toString());
    }

    @Test
    public void quickApplyAppliesBothJobsAndClosesItsLoading() {
        signIn("13800002802");
        PreachMeetingActivity meeting = open("801");
        // The quick-apply view opens a popup. Both rows are selected before that popup's own
        // lly_delivery confirms.
        tap(page(meeting, BriefingNotesFragment.class).findViewById(R.id.lly_delivery));
        View choices = popup().getContentView();
        RecyclerView posts = choices.findViewById(R.id.rv);
        tap(row(posts, 0).findViewById(R.id.lly));
        tap(row(posts, 1).findViewById(R.id.lly));
        tap(choices.findViewById(R.id.lly_delivery));

        assertTrue("both applied", StandIn.await(() -> "已投递".equals(applyButton(meeting, 0).getText().toString())
                && "已投递".equals(applyButton(meeting, 1).getText().toString())));
        // Only LoadingDialogs must be dismissed; all other dialogs are ignored.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue("loading closed", !(d instanceof LoadingDialog) || !d.isShowing());
        }
        // opened again, the meeting says both are applied for
        PreachMeetingActivity again = open("801");
        assertEquals("已投递", applyButton(again, 0).getText().toString());
        assertEquals("已投递", applyButton(again, 1).getText().toString());
    }

    @Test
    public void withoutAResumeTheApplyAsksForOne() {
        signIn("13800002803");
        PreachMeetingActivity meeting = open("801");
        // This account gets the resume prompt, and the button must still read 投递 afterwards.
        tap(applyButton(meeting, 1));
        assertTrue("asks for a resume", StandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && StandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你的简历尚未完善，请先完善简历")));
        assertEquals("投递", applyButton(meeting, 1).getText().toString());
    }

    @Test
    public void shareHandsTheMeetingsCodeToTheShareService() {
        signIn("13800002803");
        PreachMeetingActivity meeting = open("801");
        tap(page(meeting, BriefingNotesFragment.class).findViewById(R.id.lly_share));
        // the code came: the share is handed to WeChat
        assertTrue("shared", StandIn.await(() -> toasted(tabTitle(R.string.share_success))));
    }

    @Test
    public void aLiveMeetingAsksForItsCredentialsEntersTheRoomAndLeavesItWhenClosed() {
        signIn("13800002803");
        // The count can be read right after open(id), because that call has already waited for the
        // notes view.
        PreachMeetingActivity meeting = open("802");
        assertEquals("128名同学正在观看", text(page(meeting, BriefingNotesFragment.class), R.id.tv_look_num));
        // the credentials came, and the room is entered
        assertTrue("entered", StandIn.await(() -> toasted("加入直播成功")));
        // Leaving is checked through the log. The last entry under that tag must name room 802,
        // and an empty log would throw at get instead of failing the assertion.
        StandIn.closeAll();
        List<ShadowLog.LogItem> room = ShadowLog.getLogsForTag("TRTCCloudManager");
        assertTrue("left", room.get(room.size() - 1).msg.endsWith(" left room 802"));
    }

    @Test
    public void aMeetingThatIsOverPlaysItsRecording() {
        signIn("13800002803");
        PreachMeetingActivity meeting = open("803");
        assertEquals("215名同学已观看", text(page(meeting, BriefingNotesFragment.class), R.id.tv_look_num));
        // getPlayState is compared with 1, the same value the booked meeting 804 is checked
        // against for its preview.
        assertEquals(1, meeting.mSuperPlayerView.getPlayState());
    }

    @Test
    public void theJobPackageShowsItsSecondPartOnceThreeFriendsOpenedTheSharedMeeting() {
        signIn("13800002804");
        PreachMeetingActivity meeting = open("804");
        assertEquals("a booked meeting plays its preview", 1, meeting.mSuperPlayerView.getPlayState());
        // packageTab is kept and tapped again once the friends have opened the shared meeting.
        TextView packageTab = StandIn.withText(meeting.tabs, tabTitle(R.string.job_experience_package));
        tap(packageTab);
        assertTrue(StandIn.await(() -> "邀请好友  解锁全部内容".equals(text(page(meeting, JobExperiencePackageFragment.class), R.id.tv_share))));
        View bag = page(meeting, JobExperiencePackageFragment.class);
        assertEquals("简历要写清做过的项目和自己的分工。", text(bag, R.id.tv_content).trim());

        // three friends open the meeting the student shared
        String code = StandIn.ask(StandIn.ensureStarted() + "careertalk/GetCareerTalkCode.action",
                "careerTalkId", "804", "uid", "12804", "type", "1").getAsString();
        for (String friend : new String[]{"12805", "12806", "12807"}) {
            StandIn.call("GET", StandIn.ensureStarted() + "standin/careertalk/open", "code", code, "uid", friend);
        }
        // Switching to the notes tab and back makes the package tab show the 3/3 progress.
        tap(StandIn.withText(meeting.tabs, tabTitle(R.string.briefing_notes)));
        tap(packageTab);
        assertTrue(StandIn.await(() -> "当前解锁进度（3/3）".equals(text(bag, R.id.tv_share))));
        // Share opens a dialog that lists the friends, and its tv_go unlocks the second part.
        tap(bag.findViewById(R.id.lly_share));
        Dialog friends = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.shows(friends.getWindow().getDecorView(), "蒋涛"));
        tap(friends.findViewById(R.id.tv_go));
        assertTrue("unlocked", StandIn.await(() -> text(bag, R.id.tv_content).contains("面试前把项目里的难点和解决办法各准备一个例子。")));

        // opened again, the package is complete
        PreachMeetingActivity again = open("804");
        tap(StandIn.withText(again.tabs, tabTitle(R.string.job_experience_package)));
        assertTrue(StandIn.await(() -> "继续分享".equals(text(page(again, JobExperiencePackageFragment.class), R.id.tv_share))));
    }

    @Test
    public void theMeetingGoesLiveWhenItsCompanyStartsItAndTheHrSaysSo() {
        signIn("13800002803");
        chat.connect();
        PreachMeetingActivity meeting = open("801");
        assertTrue("joined its talk", StandIn.await(() -> talk("12803") != null
                && EaseConstants.conversationId == talk("12803").get("conversationId").getAsInt()));
        // finally sets status 1 back whether or not the assertions pass. status 0 is set before
        // the HR's notice is sent.
        try {
            status("801", 0);
            StandIn.call("POST", StandIn.ensureStarted() + "standin/im/send", "fromId", ChatTesting.HR, "toId", "12803",
                    "type", "notice", "content", "宣讲会已正式开播");
            // Going live must both show the joining toast and switch the count text to its
            // watching form.
            assertTrue("live", StandIn.await(() -> toasted("加入直播成功")
                    && text(page(meeting, BriefingNotesFragment.class), R.id.tv_look_num).endsWith("名同学正在观看")));
        } finally {
            status("801", 1);
        }
    }

    /** 邓川 leaves a meeting at once, before its notes have measured their text: the app runs on. */
    @Test
    public void aMeetingLeftAtOnceLeavesTheAppRunning() {
        signIn("13800004102");
        PreachMeetingActivity meeting = open("801");
        // Back is tapped right after the notes appear. Idling the main looper for a second runs
        // any delayed work, and the test then requires the activity to be destroyed without
        // anything having thrown.
        tap(meeting, R.id.iv_back_go);
        StandIn.closeAll();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(meeting.isDestroyed());
    }
}
