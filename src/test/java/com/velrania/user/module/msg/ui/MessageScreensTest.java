/*
 * Opens every message list and detail screen with the intent the app uses, then follows rows to
 * their targets. Lists and details load asynchronously, so each test waits on a row count or a
 * text before asserting. target reduces any opened intent to a comparable key: a web page's path
 * under the student pages, or a screen's simple class name. The table-driven tests use it to check
 * each reminder or message kind in list order. openReminder finds a row by title instead, for
 * tests whose rows have no fixed order. The signed-in phone number decides which account's
 * messages the server returns.
 */
package com.velrania.user.module.msg.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.blog_write.ui.BlogCalendarActivity;
import com.velrania.user.module.blog_write.ui.BlogWriteV2Activity;
import com.velrania.user.module.insurance.ui.InsDetail2Activity;
import com.velrania.user.module.practice_evaluation.ui.CompanyEvalueActivity;
import com.velrania.user.module.preach_meeting.ui.PreachMeetingActivity;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static android.os.Looper.getMainLooper;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message lists and their details, each opened as the app opens it: campus, activity and
 * practice messages and announcements from the home page's bridge, the practice messages' tabs
 * and the recruiting assistant from the message page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * Intents are built against the application context, as the app's own starters do.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void campusMessagesOpenTheirDetail() {
        StandIn.signIn("13800000001");
        // TYPE 0 opens the campus messages; TYPE 1, used below, opens the activity messages.
        SystemMsgListActivity list = Robolectric.buildActivity(SystemMsgListActivity.class,
                intent(SystemMsgListActivity.class).putExtra("TYPE", 0)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == 2));
        assertEquals("实习安全教育讲座", text(row(rows, 0), R.id.tv_title));

        tap(row(rows, 0).findViewById(R.id.lly));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(SystemMsgDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail receives the message id as a String extra.
        assertEquals("501", open.getStringExtra("ID"));
        SystemMsgDetailActivity detail = Robolectric.buildActivity(SystemMsgDetailActivity.class, open).setup().get();
        // The detail loads asynchronously; waiting on the title first ensures the time shown comes
        // from the same response.
        assertTrue(StandIn.await(() -> "实习安全教育讲座".equals(text(detail.getWindow().getDecorView(), R.id.tv_content_title))));
        assertEquals("2024-09-03 10:00:00", text(detail.getWindow().getDecorView(), R.id.tv_time));
    }

    @Test
    public void anUnknownCampusMessageShowsTheServersMessage() {
        StandIn.signIn("13800000001");
        // An unknown id must surface the server's message, accepted either as a plain toast or as
        // a custom toast view.
        Robolectric.buildActivity(SystemMsgDetailActivity.class, intent(SystemMsgDetailActivity.class).putExtra("ID", "999")).setup();
        assertTrue(StandIn.await(() -> ShadowToast.showedCustomToast("消息不存在", R.id.tv_message)
                || "消息不存在".equals(StandIn.toast())));
    }

    @Test
    public void activityMessagesOpenTheirPage() {
        StandIn.signIn("13800000001");
        SystemMsgListActivity list = Robolectric.buildActivity(SystemMsgListActivity.class,
                intent(SystemMsgListActivity.class).putExtra("TYPE", 1)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == 1));
        assertEquals("秋季双选会报名开始", text(row(rows, 0), R.id.tv_title));

        tap(row(rows, 0).findViewById(R.id.lly));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        // Activity messages open WebActivity with a WebInfo in DATA, whose URL is studentUrl plus
        // the event's path.
        assertEquals(UrlConfig.studentUrl + "doubleSelectList?id=2003", ((WebInfo) open.getSerializableExtra("DATA")).getUrl());
    }

    @Test
    public void practiceRemindersAreListedAndAWeeklyOneOpensTheWeeklyLogToWrite() {
        StandIn.signIn("13800000001");
        PracticeMsgActivity list = Robolectric.buildActivity(PracticeMsgActivity.class, intent(PracticeMsgActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == 2));
        assertEquals("周志提醒", text(row(rows, 0), R.id.tv_title));
        assertEquals("今天还未签到。", text(row(rows, 1), R.id.tv_content));

        // The weekly reminder opens the log writer already filled in with the plan, project and
        // date range it names.
        tap(row(rows, 0).findViewById(R.id.rly));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(BlogWriteV2Activity.class.getName(), open.getComponent().getClassName());
        View screen = StandIn.open(BlogWriteV2Activity.class, open).getWindow().getDecorView();
        assertEquals("专业顶岗实习", text(screen, R.id.tv_plan_name));
        assertEquals("软件工程专业实习", text(screen, R.id.tv_project_name));
        assertEquals("2024-09-01 ~ 2030-06-30", text(screen, R.id.tv_project_date));
    }

    @Test
    public void aTeachersMessageOpensWithItsFiles() {
        StandIn.signIn("13800000001");
        MsgPracticeActivity practice = Robolectric.buildActivity(MsgPracticeActivity.class, intent(MsgPracticeActivity.class)).setup().get();
        ViewPager pager = practice.findViewById(R.id.viewpager);
        // The practice message screen has three tabs; the first page's list holds the guidance
        // messages.
        assertEquals(3, pager.getAdapter().getCount());
        RecyclerView guidance = pager.getChildAt(0).findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> guidance.getAdapter().getItemCount() == 1));

        tap(row(guidance, 0));
        Intent open = shadowOf(practice).getNextStartedActivity();
        assertEquals(MsgPracticeZdDetailActivity.class.getName(), open.getComponent().getClassName());
        MsgPracticeZdDetailActivity detail = Robolectric.buildActivity(MsgPracticeZdDetailActivity.class, open).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("王老师发来的站内信", text(screen, R.id.tv_from));
        // The attachment count arrives with a later load, so it is awaited even after the detail
        // is set up.
        assertTrue(StandIn.await(() -> "还有1个文档附件".equals(text(screen, R.id.tv_doc_num))));
    }

    @Test
    public void anAnnouncementIsReadAndItsReceiptConfirmed() {
        StandIn.signIn("13800000001");
        AnnouncementListActivity list = Robolectric.buildActivity(AnnouncementListActivity.class, intent(AnnouncementListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == 2));
        // Finds the notice by title, because the test does not fix the order of the two
        // announcements.
        int notice = "关于实习日志提交的通知".equals(text(row(rows, 0), R.id.tv_title)) ? 0 : 1;
        tap(row(rows, notice).findViewById(R.id.rly));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("301", open.getStringExtra("ID"));

        AnnouncementDetailActivity detail = Robolectric.buildActivity(AnnouncementDetailActivity.class, open).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> "关于实习日志提交的通知".equals(text(screen, R.id.tv_content_title))));
        String confirm = detail.getString(R.string.confirm_receipt);
        assertEquals(confirm, text(screen, R.id.tv_ok));
        // Confirming receipt changes the button text once the server accepts it.
        tap(screen.findViewById(R.id.tv_ok));
        String confirmed = detail.getString(R.string.acknowledge_receipt);
        assertTrue(StandIn.await(() -> confirmed.equals(text(screen, R.id.tv_ok))));

        // Opened again, the server remembers the receipt.
        AnnouncementDetailActivity again = Robolectric.buildActivity(AnnouncementDetailActivity.class, open).setup().get();
        // Reopening from the same intent shows the confirmed text, so the state comes from the
        // server and not from the first screen.
        View second = again.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> "关于实习日志提交的通知".equals(text(second, R.id.tv_content_title))));
        assertEquals(confirmed, text(second, R.id.tv_ok));
    }

    @Test
    public void theRecruitingAssistantListsWhatBecameOfTheResumesSent() {
        StandIn.signIn("13800000001");
        RecruitListActivity list = Robolectric.buildActivity(RecruitListActivity.class, intent(RecruitListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() > 0));
        // Idling runs the pending layout, so row 0 is bound before it is tapped.
        shadowOf(getMainLooper()).idle();
        tap(row(rows, 0));
        Intent job = shadowOf(list).getNextStartedActivity();
        // Only checks that the tapped row opens something with an ID extra, whatever job it names.
        assertTrue(job.getStringExtra("ID") != null);
    }

    @Test
    public void thePostInvitationsAPushOpensLeadToThePost() {
        StandIn.signIn("13800000001");
        // FLAG_ACTIVITY_NEW_TASK makes this the kind of intent a push notification starts, with no
        // screen of the app behind it.
        Intent push = intent(InvitationListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        InvitationListActivity invitations = Robolectric.buildActivity(InvitationListActivity.class, push).setup().get();
        RecyclerView rows = invitations.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() > 0));
        tap(row(rows, 0).findViewById(R.id.lly_post));
        Intent post = shadowOf(invitations).getNextStartedActivity();
        assertEquals("com.velrania.user.module.web.ui.WebActivity", post.getComponent().getClassName());
    }

    /** What an opened message leads to: the web page's address past the student pages', else the screen. */
    private static String target(Intent open) {
        // For web pages the studentUrl prefix is removed, so internal pages compare by path while
        // external URLs stay whole. Otherwise everything up to the last dot of the short class
        // name is stripped, for example ".module.blog_write.ui.BlogWriteV2Activity" gives
        // "BlogWriteV2Activity".
        Object page = open.getSerializableExtra("DATA");
        return page instanceof WebInfo ? ((WebInfo) page).getUrl().replace(UrlConfig.studentUrl, "")
                : open.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void eachKindOfPracticeReminderOpensItsScreen() {
        // One expected key per reminder, in list order. Matching uses startsWith, so extra
        // trailing parameters on a URL are allowed.
        String[] opens = {"enrollitem?id=1001&independent=1&attention=0&double=0", "enrollitem?id=1001&independent=0&attention=1&double=0",
                "enrollitem?id=1001&independent=0&attention=0&double=1", BlogWriteV2Activity.class.getSimpleName(),
                BlogWriteV2Activity.class.getSimpleName(), "PersonInfo?headImage=", "enrolllist", "BlogDetail?id=73403",
                "BlogDetail?id=73404", "BlogDetail?id=73405", CompanyEvalueActivity.class.getSimpleName(),
                InsDetail2Activity.class.getSimpleName(), "https://www.example.com/insurance/policy?no=P3401",
                "doubleSelectList?id=2003&name=", "DoubleMeeting", "practiceReportIndex?projectRuleId=3001"};
        StandIn.signIn("13800003404");
        PracticeMsgActivity list = Robolectric.buildActivity(PracticeMsgActivity.class, intent(PracticeMsgActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The first page holds 10 rows; pullUp loads the next page until all 16 expected rows are
        // listed.
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == 10));
        StandIn.pullUp(list.findViewById(R.id.refreshLayout), rows);
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == opens.length));

        for (int i = 0; i < opens.length; i++) {
            tap(row(rows, i).findViewById(R.id.rly));
            String title = text(row(rows, i), R.id.tv_title);
            // The row's title is the failure message, so a mismatch names the reminder kind that
            // failed.
            assertTrue(title, target(shadowOf(list).getNextStartedActivity()).startsWith(opens[i]));
        }
        // A reminder for an event that has not started shows a toast rather than failing silently;
        // the loop still consumed one started intent per row.
        assertTrue(StandIn.toasted("春季双选会还未开始，请先了解其他双选会信息"));
    }

    @Test
    public void eachKindOfActivityMessageOpensItsTarget() {
        // Targets include internal pages, an external URL and a native screen, for the five
        // activity message kinds in list order.
        String[] opens = {"doubleSelectList?id=2003", "https://www.example.com/activity/summer-practice", "positionDetails?postid=9001",
                "companyDetails?comid=501", PreachMeetingActivity.class.getSimpleName()};
        StandIn.signIn("13800003404");
        SystemMsgListActivity list = Robolectric.buildActivity(SystemMsgListActivity.class,
                intent(SystemMsgListActivity.class).putExtra("TYPE", 1)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == opens.length));

        // Declared outside the loop so the last intent, the native screen's, can be checked for
        // its ID extra afterwards.
        Intent open = null;
        for (int i = 0; i < opens.length; i++) {
            tap(row(rows, i).findViewById(R.id.lly));
            open = shadowOf(list).getNextStartedActivity();
            assertEquals(text(row(rows, i), R.id.tv_title), opens[i], target(open));
        }
        assertEquals("801", open.getStringExtra("ID"));
    }

    @Test
    public void anAnnouncementsAttachmentIsDownloadedAndOpened() throws Exception {
        StandIn.signIn("13800003404");
        AnnouncementListActivity list = Robolectric.buildActivity(AnnouncementListActivity.class, intent(AnnouncementListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == 2));
        // Finds the announcement that has the attachment by title, since the two rows' order is
        // not fixed.
        int notice = "实习安全须知".equals(text(row(rows, 0), R.id.tv_title)) ? 0 : 1;
        tap(row(rows, notice).findViewById(R.id.rly));
        AnnouncementDetailActivity detail = Robolectric.buildActivity(AnnouncementDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View screen = detail.getWindow().getDecorView();
        // The attachment row is built after the detail loads, so the test waits for its file name
        // to show.
        assertTrue(StandIn.await(() -> StandIn.withText(screen, "实习安全须知.txt") != null));

        tap(((android.view.ViewGroup) screen.findViewById(R.id.lv_docs)).getChildAt(0).findViewById(R.id.lly));
        // A download confirmation appears only in some network states; when it shows, it is
        // accepted so the download proceeds.
        if (ShadowDialog.getLatestDialog() != null && StandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                detail.getString(R.string.download))) {
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton)); // not on WiFi: the download is confirmed
        }
        // After downloading, the screen opens the file with an ACTION_VIEW intent, started
        // asynchronously.
        assertTrue(StandIn.await(() -> StandIn.peekStarted() != null));
        Intent view = StandIn.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is saved under its own name in the attachment cache directory. Its UTF-8 text
        // must equal the file the server serves.
        File saved = new File(com.dorvabex.utils.FileUtils2.getAttCacheDir(detail), "实习安全须知.txt");
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/com/velrania/standin/server/files/internship-safety.txt")),
                StandardCharsets.UTF_8), new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    /** Taps the practice reminder of that title; what it opened. */
    private static Intent openReminder(PracticeMsgActivity list, RecyclerView rows, String title) {
        // Scans rows from index 0 with no upper bound, so callers must pass a title that is
        // present in the list. Only the first matching row is tapped.
        for (int i = 0; ; i++) {
            if (title.equals(text(row(rows, i), R.id.tv_title))) {
                tap(row(rows, i).findViewById(R.id.rly));
                return shadowOf(list).getNextStartedActivity();
            }
        }
    }

    /** 罗晴's insurance reminder shows the policy of its id; her company-evaluation reminder the evaluation of its id. */
    @Test
    public void theInsuranceAndEvaluationRemindersOpenWhatTheirIdNames() {
        StandIn.signIn("13800004101");
        PracticeMsgActivity list = Robolectric.buildActivity(PracticeMsgActivity.class, intent(PracticeMsgActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // This account has five practice reminders, including the insurance, evaluation and three
        // log reminders used here.
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == 5));

        InsDetail2Activity policy = StandIn.open(InsDetail2Activity.class, openReminder(list, rows, "实习保险已生效"));
        // The policy loads asynchronously; its start time is compared through the same formatting
        // resource the screen uses.
        assertTrue(StandIn.await(() -> policy.getString(R.string.insurance_start_time_, "2026-12-05").equals(text(policy, R.id.tv_start_time))));
        assertEquals(policy.getString(R.string.insurance_name_, "学生实习综合保险"), text(policy, R.id.tv_ins_name));

        CompanyEvalueActivity evaluation = StandIn.open(CompanyEvalueActivity.class, openReminder(list, rows, "企业评价"));
        // The evaluation's suggested-days value is awaited because it arrives with the server
        // response.
        assertTrue(StandIn.await(() -> "45".equals(text(evaluation, R.id.tv_suggest_day))));
        assertEquals("3", text(evaluation, R.id.tv_adapt_day));
    }

    /** Each of 罗晴's log reminders opens the writer of its kind, and the log written there is handed in as that kind. */
    @Test
    public void eachLogReminderWritesALogOfItsKind() {
        // Each entry gives the reminder title, the blogType the server stores for that kind (0
        // day, 1 week, 2 month) and the date text chosen in the calendar.
        String[][] reminders = {{"日志提醒", "0", "2026-12-14"}, {"周志提醒", "1", "2026-12-07~2026-12-13"}, {"月志提醒", "2", "2026-11-01~2026-11-30"}};
        // Writer title resources in the same order as reminders, so index i checks that reminder i
        // opened the writer of its kind.
        int[] titles = {R.string.write_blog_day, R.string.write_blog_week, R.string.write_blog_month};
        StandIn.signIn("13800004101");
        PracticeMsgActivity list = Robolectric.buildActivity(PracticeMsgActivity.class, intent(PracticeMsgActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == 5));

        for (int i = 0; i < reminders.length; i++) {
            BlogWriteV2Activity write = StandIn.open(BlogWriteV2Activity.class, openReminder(list, rows, reminders[i][0]));
            assertEquals(write.getString(titles[i]), text(write, R.id.tv_title));
            ((EditText) write.findViewById(R.id.et_title)).setText("回复" + reminders[i][0]);
            ((EditText) write.findViewById(R.id.et_blog_content)).setText(new String(new char[5]).replace("\0", "这段时间跟着导师完成了接口测试，整理了测试用例。"));
            // A visibility choice and a date are filled in before submitting, alongside the title
            // and content.
            StandIn.choose(write, R.id.lly_power, "仅老师可见");
            tap(write, R.id.lly_date);
            // Picks the reminder's date in BlogCalendarActivity, which hands it back to the
            // writer.
            StandIn.next(write, BlogCalendarActivity.class).sureDate(reminders[i][2]);
            tap(write, R.id.tv_submit);
            assertTrue(StandIn.await(write::isFinishing));
            // Asks the server for this student's logs of that blogType under the plan. The first
            // entry's title must be the one just written, proving it was handed in as that kind.
            JsonObject handedIn = StandIn.ask(ServerUrls.blogHistoryListUrl, "uid", "14101", "blogType", reminders[i][1], "planId", "84101")
                    .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
            assertEquals("回复" + reminders[i][0], handedIn.get("blogTitle").getAsString());
        }
    }
}
