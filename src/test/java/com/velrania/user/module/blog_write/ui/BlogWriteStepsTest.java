/*
 * Walks the blog writing flow screen by screen, taking each activity from the previous one's
 * started intent. The outcome is checked both on the server, through ask, and in the local draft
 * store, BlogDraftDb. Two full flows are covered: the step screens from plan through type, text,
 * time and visibility, and the single weekly writer reached from the log list. The remaining tests
 * open one step directly with a hand-built draft, to check the draft kept on leaving, the
 * validation toasts, and a refused hand-in that leaves the draft unsubmitted.
 */
package com.velrania.user.module.blog_write.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.weight.FlowLayout;
import com.google.gson.JsonObject;
import com.velrania.user.Pictures;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.module.blog.ui.MyBlogListActivity;
import com.velrania.user.module.blog_write.db.BlogDraftDb;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoVO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.ask;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.signIn;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.blog_write.ui.SocialTesting.STUDENT;
import static com.velrania.user.module.blog_write.ui.SocialTesting.STUDENT_UID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing a blog in its steps: the plan, the kind of log, its text and labels, its date, who may
 * see it; handed in to the server, the local draft marked handed in.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogWriteStepsTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * The body is just over 50 characters, enough for the daily minimum that draft() sets, which
     * the validation test relies on.
     */
    private static final String BODY = "今天在实习单位参加了新人培训，了解了公司的开发流程和代码规范，"
            + "下午跟着导师完成了第一个接口的联调，收获很多。";

    @Before
    public void studentSignsIn() {
        signIn(STUDENT);
    }

    @Test
    public void aBlogWithTwoPicturesIsWrittenStepByStepAndHandedIn() {
        BlogWriteSplanActivity plan = StandIn.open(BlogWriteSplanActivity.class, new Intent(app(), BlogWriteSplanActivity.class));
        // A draft an earlier blog left unsubmitted is offered back first: start afresh.
        Dialog restore = ShadowDialog.getLatestDialog();
        // The dialog is there only when an earlier draft is waiting, so it is dismissed only if it
        // is shown.
        if (restore != null && restore.isShowing()) {
            tap(StandIn.withText(restore.getWindow().getDecorView(), "取消"));
        }
        RecyclerView plans = plan.findViewById(R.id.recycler_view);
        // The adapter is set only once the plans load, so it is checked for null before its count
        // is read.
        assertTrue(StandIn.await(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() > 0));
        assertEquals("专业顶岗实习", text(row(plans, 0), R.id.tv_key));
        // tv_right is the forward action on each step screen, and each tap is followed by
        // StandIn.next, which takes the screen that tap started.
        tap(plan, R.id.tv_right);

        BlogWriteStypeActivity type = StandIn.next(plan, BlogWriteStypeActivity.class);
        RecyclerView types = type.findViewById(R.id.recycler_view);
        assertEquals("日志", text(row(types, 0), R.id.tv_key));
        tap(type, R.id.tv_right);

        BlogWriteActivity write = StandIn.next(type, BlogWriteActivity.class);
        assertEquals("写日志", text(write.getWindow().getDecorView(), R.id.tv_title));
        ((EditText) write.findViewById(R.id.et_title)).setText("实习第一天");
        ((EditText) write.findViewById(R.id.et_content)).setText(BODY);
        // two pictures from the gallery: each is uploaded, then shown in the text from its address
        tap(write, R.id.lly_upload);
        Pictures.pick(write, Pictures.png("desk", Color.GRAY), Pictures.png("team", Color.YELLOW));
        // Each uploaded picture adds one img tag to the body text. Splitting on the tag prefix
        // therefore gives three pieces once both pictures are in.
        assertTrue(StandIn.await(() -> text(write, R.id.et_content).split("<img src=").length == 3));
        tap(write, R.id.lly_labs);

        SelectLabsActivity labs = StandIn.next(write, SelectLabsActivity.class);
        RecyclerView labList = labs.findViewById(R.id.rv);
        // Four labels are expected. Row 2 is tapped, and its name must come back as the only label
        // shown in flow_labs once the label screen finishes.
        assertTrue(StandIn.await(() -> labList.getAdapter() != null && labList.getAdapter().getItemCount() == 4));
        tap(row(labList, 2).findViewById(R.id.tv_name));
        tap(labs, R.id.tv_right);
        assertTrue(labs.isFinishing());
        FlowLayout shownLabs = write.findViewById(R.id.flow_labs);
        assertEquals(1, shownLabs.getChildCount());
        assertEquals("技术成长", text(shownLabs.getChildAt(0), R.id.tv_name));
        tap(write, R.id.tv_right);

        BlogWriteStimeActivity time = StandIn.next(write, BlogWriteStimeActivity.class);
        tap(time, R.id.tv_right);

        BlogWriteSpowerActivity power = StandIn.next(time, BlogWriteSpowerActivity.class);
        RecyclerView powers = power.findViewById(R.id.recycler_view);
        // Row 2 of the visibility list is tapped, and the local draft later records this as
        // blogVisicty "2".
        tap(row(powers, 2).findViewById(R.id.rly_radio));
        tap(power, R.id.tv_right);
        assertTrue(StandIn.await(power::isFinishing));
        assertEquals("发布成功", StandIn.toast());

        // The server's history list is read directly, so the checks cover what was stored rather
        // than what a screen shows. The first entry is taken as the log just handed in.
        JsonObject handedIn = ask(ServerUrls.blogHistoryListUrl, "uid", STUDENT_UID, "blogType", "0")
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("实习第一天", handedIn.get("blogTitle").getAsString());
        assertEquals("技术成长", handedIn.getAsJsonArray("labels").get(0).getAsJsonObject().get("name").getAsString());
        // The two img addresses are read out of the stored body in turn. Each must resolve to
        // stored picture bytes, which shows that both uploads reached storage.
        Matcher pictures = Pattern.compile("<img src=\"([^\"]+)\"").matcher(handedIn.get("blogBody").getAsString());
        for (int i = 0; i < 2; i++) {
            assertTrue(pictures.find());
            assertTrue(Pictures.stored(pictures.group(1)).length > 0);
        }
        // The local draft is marked submitted (isSubmited 1) only after the hand-in, so the check
        // waits for it.
        assertTrue(StandIn.await(() -> {
            DbBlogDraftInfoVO draft = new BlogDraftDb(app()).getDraft();
            return draft != null && draft.getIsSubmited() == 1;
        }));
        assertEquals("2", new BlogDraftDb(app()).getDraft().getBlogVisicty());
    }

    /**
     * 白露's new weekly log: the plan row lists her plan with its weeks, newest first; the week
     * tapped is the log's plan and period, the calendar's range, and the published log has them.
     */
    @Test
    public void aNewWeeklyLogTakesThePlanAndTheWeekTappedInThePlanRow() {
        // Signs in a second student, replacing the sign-in made before each test.
        signIn("13800003203");
        MyBlogListActivity logs = StandIn.open(MyBlogListActivity.class, new Intent(app(), MyBlogListActivity.class).putExtra("BLOG_TYPE", "1"));
        // The add menu's first child opens the choice of log kinds, and iv_blog_week chooses the
        // weekly writer.
        tap(((ViewGroup) logs.findViewById(R.id.addMenu)).getChildAt(0));
        tap(logs, R.id.iv_blog_week);
        BlogWriteV2Activity write = StandIn.next(logs, BlogWriteV2Activity.class);
        assertTrue(StandIn.await(() -> "专业顶岗实习".equals(text(write, R.id.tv_plan_name))));
        tap(write, R.id.lly_plan);

        BlogWriteSplanV2Activity plans = StandIn.next(write, BlogWriteSplanV2Activity.class);
        RecyclerView rows = plans.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == 1));
        ViewGroup weeks = row(rows, 0).findViewById(R.id.lisfl);
        // The project began on Sunday 2024-09-01: its first week is that of Monday 2024-08-26.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1);
        // Weeks are counted inclusively from the first week's Monday. For example, if last week's
        // Monday is 3 whole weeks after it, week is 4. The row then lists week + 1 entries, newest
        // first, so child 1 is last week's entry.
        long week = ChronoUnit.WEEKS.between(LocalDate.of(2024, 8, 26), monday) + 1;
        assertEquals(week + 1, weeks.getChildCount());
        View lastWeek = weeks.getChildAt(1);
        assertEquals("软件工程专业实习(第" + week + "周)", text(lastWeek, R.id.tv_project_name));
        tap(lastWeek.findViewById(R.id.lly));
        assertTrue(plans.isFinishing());
        // The period joins last week's Monday and Sunday with " ~ ". The calendar's range must
        // match it, while sureDate takes the same two days joined by "~" with no spaces.
        String period = monday + " ~ " + monday.plusDays(6);
        assertTrue(StandIn.await(() -> period.equals(text(write, R.id.tv_project_date))));

        ((EditText) write.findViewById(R.id.et_title)).setText("上周周志");
        ((EditText) write.findViewById(R.id.et_blog_content)).setText(new String(new char[10]).replace("\0", "上周完成了订单模块的接口开发，并和测试一起修复了缺陷。"));
        StandIn.choose(write, R.id.lly_power, "仅老师可见");
        tap(write, R.id.lly_date);
        BlogCalendarActivity calendar = StandIn.next(write, BlogCalendarActivity.class);
        // The calendar receives the tapped week as its range through the DATA extra, not the
        // plan's whole span.
        DbBlogDraftInfoV2VO range = (DbBlogDraftInfoV2VO) calendar.getIntent().getSerializableExtra("DATA");
        assertEquals(period, range.getProjectStartDate() + " ~ " + range.getProjectEndDate());
        calendar.sureDate(monday + "~" + monday.plusDays(6));
        tap(write, R.id.tv_submit);
        assertTrue(StandIn.await(write::isFinishing));

        // The query filters by blogType 1 and this plan's id, so the first entry is the weekly log
        // just handed in.
        JsonObject handedIn = ask(ServerUrls.blogHistoryListUrl, "uid", "13203", "blogType", "1", "planId", "83203")
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("上周周志", handedIn.get("blogTitle").getAsString());
        assertEquals(monday + "~" + monday.plusDays(6), handedIn.get("startDate").getAsString());
    }

    /** The draft as the type screen hands it to the writer. */
    private static DbBlogDraftInfoVO draft(String traineeId, String start, String end) {
        // Builds a daily draft (blogType "0") with a 50-character minimum and the given project
        // range. The range is what the time step checks the blog's date against.
        DbBlogDraftInfoVO draft = new DbBlogDraftInfoVO();
        draft.setTraineeId(traineeId);
        draft.setBlogType("0");
        draft.setDailyBlogLeastWordNum(50);
        draft.setProjectStartDate(start);
        draft.setProjectEndDate(end);
        return draft;
    }

    @Test
    public void aBlogLeftUnfinishedIsKeptLocallyAndOfferedBack() {
        BlogWriteActivity write = StandIn.open(BlogWriteActivity.class, new Intent(app(), BlogWriteActivity.class)
                .putExtra("DATA", draft("8051", "2024-09-01", "2030-06-30")));
        ((EditText) write.findViewById(R.id.et_title)).setText("没写完的日志");
        // closeAll ends every open screen. The writer's unfinished title must then appear in
        // BlogDraftDb with isSubmited 0, and this is awaited because the save may land after the
        // close.
        StandIn.closeAll();
        assertTrue(StandIn.await(() -> {
            DbBlogDraftInfoVO kept = new BlogDraftDb(app()).getDraft();
            return kept != null && "没写完的日志".equals(kept.getBlogTitle()) && kept.getIsSubmited() == 0;
        }));

        BlogWriteSplanActivity plan = StandIn.open(BlogWriteSplanActivity.class, new Intent(app(), BlogWriteSplanActivity.class));
        // Opening the plan step while an unsubmitted draft is stored raises the restore question
        // at once. Tapping 确定 carries the kept draft forward, as the type screen's DATA extra
        // shows.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.shows(ask.getWindow().getDecorView(), "是否恢复未提交的周日志数据?"));
        tap(StandIn.withText(ask.getWindow().getDecorView(), "确定"));
        RecyclerView plans = plan.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() > 0));
        tap(plan, R.id.tv_right);
        BlogWriteStypeActivity type = StandIn.next(plan, BlogWriteStypeActivity.class);
        assertEquals("没写完的日志", ((DbBlogDraftInfoVO) type.getIntent().getSerializableExtra("DATA")).getBlogTitle());
    }

    @Test
    public void aBlogNeedsATitleEnoughWordsAndADateInItsPlan() {
        BlogWriteActivity write = StandIn.open(BlogWriteActivity.class, new Intent(app(), BlogWriteActivity.class)
                .putExtra("DATA", draft("8051", "2023-03-01", "2023-06-30")));
        ((EditText) write.findViewById(R.id.et_content)).setText(BODY);
        // The title is checked before the length. With the title empty, the toast asks for the
        // title even though the body is long enough.
        tap(write, R.id.tv_right);
        assertEquals("请输入标题", StandIn.toast());
        ((EditText) write.findViewById(R.id.et_title)).setText("太短的日志");
        ((EditText) write.findViewById(R.id.et_content)).setText("今天很好。");
        // A five-character body is well under the draft's 50-character minimum, so the length
        // toast appears and the step does not advance.
        tap(write, R.id.tv_right);
        assertEquals("日志内容不得少于50字", StandIn.toast());
        ((EditText) write.findViewById(R.id.et_content)).setText(BODY);
        tap(write, R.id.tv_right);

        // The plan ended in 2023: today lies outside it.
        BlogWriteStimeActivity time = StandIn.next(write, BlogWriteStimeActivity.class);
        // The time step compares the chosen date with the project range and refuses with the range
        // in the toast. assertNull then confirms that no next screen was started.
        tap(time, R.id.tv_right);
        assertEquals("关联时间不在计划时间范围\n(2023-03-01~2023-06-30)", StandIn.toast());
        assertNull(shadowOf(time).getNextStartedActivity());
    }

    @Test
    public void aBlogTheServerRefusesStaysUnsubmitted() {
        // Trainee 8001 is another student's plan: the server refuses the blog.
        DbBlogDraftInfoVO draft = draft("8001", "2024-09-01", "2030-06-30");
        // The draft is complete, so the hand-in is sent and only the server's answer stops it.
        draft.setBlogTitle("别人的计划");
        draft.setBlogBody(BODY);
        draft.setBlogDate("2026-12-15");
        BlogWriteSpowerActivity power = StandIn.open(BlogWriteSpowerActivity.class, new Intent(app(), BlogWriteSpowerActivity.class)
                .putExtra("DATA", draft));
        // The refusal shows the server's message as a toast and the screen stays open. After
        // closeAll the draft must still be stored with isSubmited 0.
        tap(power, R.id.tv_right);
        assertTrue(StandIn.await(() -> "实习计划不存在".equals(StandIn.toast())));
        assertFalse(power.isFinishing());
        StandIn.closeAll();
        assertTrue(StandIn.await(() -> {
            DbBlogDraftInfoVO kept = new BlogDraftDb(app()).getDraft();
            return kept != null && "别人的计划".equals(kept.getBlogTitle()) && kept.getIsSubmited() == 0;
        }));
    }
}
