/*
 * Robolectric tests that walk through the practice-progress screens from sign-in to the steps of
 * one project. The first test signs in through the login screen's own fields and button. It then
 * takes the intent the project list starts, checks the project it carries, and builds the detail
 * screen from that same intent. The second test signs in through StandIn.signIn and uses writeLog
 * three times to submit a daily, a weekly and a monthly journal, then checks that the detail
 * screen lists them. Rows are read by position, so the order of projects and steps is part of what
 * is checked.
 */
package com.velrania.user.module.practice_progress.ui;

import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.weight.DorvabexEditText;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog.ui.MyBlogListActivity;
import com.velrania.user.module.blog_write.ui.BlogCalendarActivity;
import com.velrania.user.module.blog_write.ui.BlogWriteV2Activity;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.practice_evaluation.PracticeEvaluationActivity;
import com.velrania.user.module.practice_progress.entity.PraciceVO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The practice progress as the personal centre opens it (PersonAdapter, no extras): the student's
 * projects, and the steps of one.
 */
@RunWith(RobolectricTestRunner.class)
public class PraciceListActivityTest {

    /**
     * Both tests sign in and store data, so they rely on this rule to start each test without
     * state left over from the other.
     */
    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void aProjectOpensItsStepsAndTheEvaluationStepLeadsToTheEvaluations() {
        // The TYPE extra of 1 is how this login screen is opened; setup() runs the activity up to
        // resumed, so its views exist before the fields are filled.
        Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TYPE", 1);
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((DorvabexEditText) signIn.findViewById(R.id.et_user)).getEditText().setText("13800000001");
        ((DorvabexEditText) signIn.findViewById(R.id.et_pwd)).getEditText().setText("intern2024");
        tap(signIn.findViewById(R.id.btn_login));
        // Sign-in counts only when the screen has finished and the stored session uid matches, so
        // the list below is not opened before the session exists.
        assertTrue(StandIn.await(() -> signIn.isFinishing() && "10001".equals(UserSession.getUid(signIn))));

        // The intent has no extras, as when the personal centre opens the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PraciceListActivity.class);
        PraciceListActivity list = Robolectric.buildActivity(PraciceListActivity.class, intent).setup().get();
        RecyclerView projects = list.findViewById(R.id.recycler_view);
        // Row 0 is read only after exactly one project has loaded; before that the adapter has no
        // row to return.
        assertTrue(StandIn.await(() -> projects.getAdapter().getItemCount() == 1));
        View project = row(projects, 0);
        assertEquals("软件工程专业实习", text(project, R.id.tv_name));
        assertEquals("王建国老师", text(project, R.id.tv_adviser));
        // Robolectric records the started intent instead of launching it, so the test takes it
        // with getNextStartedActivity and builds the detail screen itself.
        tap(project.findViewById(R.id.lly));

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PraciceDetailActivity.class.getName(), open.getComponent().getClassName());
        // The project travels as a serializable PraciceVO under the DATA extra, and its project id
        // must be 8001.
        assertEquals(8001L, ((PraciceVO) open.getSerializableExtra("DATA")).getProjectId());
        // Because the detail screen is built from the intent the list started, it receives the
        // same DATA extra.
        PraciceDetailActivity detail = Robolectric.buildActivity(PraciceDetailActivity.class, open).setup().get();
        assertEquals("软件工程专业实习", text(detail.getWindow().getDecorView(), R.id.tv_name));
        RecyclerView steps = detail.findViewById(R.id.rv);
        // signed up; sign-in; the daily, weekly and monthly journals the plan asks for; the report; the evaluation
        assertTrue(StandIn.await(() -> steps.getAdapter().getItemCount() == 7));
        View signUp = row(steps, 0);
        assertEquals("实习报名", text(signUp, R.id.tv_step_content_1));
        assertEquals("已报名", text(signUp, R.id.tv_step_content_2));
        // The sign-up step has no action, so its button is GONE.
        assertEquals(View.GONE, signUp.findViewById(R.id.btn_step).getVisibility());
        // Row 2 holds the first journal kind, because row 1 is sign-in.
        assertEquals("实习日志", text(row(steps, 2), R.id.tv_step_content_1));
        View evaluation = row(steps, 6);
        assertEquals("实习评价", text(evaluation, R.id.tv_step_content_1));
        // Only the class of the started evaluation screen is checked; that screen is never built.
        tap(evaluation.findViewById(R.id.btn_step));
        assertEquals(PracticeEvaluationActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Writes a log of a kind on the screen that 我的日志's add menu opens for it (on the current plan),
     * its period handed back by the calendar's page.
     */
    private static void writeLog(int menuItem, String title, int words, String period) {
        // Each call opens a new log list, so every journal starts from the same screen.
        MyBlogListActivity logs = StandIn.open(MyBlogListActivity.class, new Intent(StandIn.app(), MyBlogListActivity.class));
        // The first child of addMenu must be tapped first to open the menu; only after that can
        // menuItem pick the kind of journal.
        tap(((ViewGroup) logs.findViewById(R.id.addMenu)).getChildAt(0));
        tap(logs, menuItem);
        BlogWriteV2Activity write = StandIn.next(logs, BlogWriteV2Activity.class);
        // Typing waits until the writing screen has loaded the current plan's name.
        assertTrue(StandIn.await(() -> "专业顶岗实习".equals(text(write, R.id.tv_plan_name))));
        ((EditText) write.findViewById(R.id.et_title)).setText(title);
        ((EditText) write.findViewById(R.id.et_blog_content)).setText(new String(new char[words]).replace("\0", "学"));
        StandIn.choose(write, R.id.lly_power, "仅老师可见");
        tap(write, R.id.lly_date);
        // The calendar screen returns the period through sureDate. The three calls pass a single
        // day, a range joined by "~", and a month.
        StandIn.next(write, BlogCalendarActivity.class).sureDate(period);
        tap(write, R.id.tv_submit);
        // A successful submit is judged only by the writing screen finishing.
        assertTrue(StandIn.await(write::isFinishing));
    }

    @Test
    public void aDailyAWeeklyAndAMonthlyLogEachShowAsSubmitted() {
        // A separate account is used, so its steps come only from the three journals written
        // below.
        StandIn.signIn("13800003202");
        writeLog(R.id.iv_blog_day, "今天的日志", 50, "2026-12-01");
        writeLog(R.id.iv_blog_week, "本周的周志", 200, "2026-11-30~2026-12-06");
        writeLog(R.id.iv_blog_month, "本月的月志", 500, "2026-12");

        PraciceListActivity list = StandIn.open(PraciceListActivity.class, new Intent(StandIn.app(), PraciceListActivity.class));
        RecyclerView projects = list.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> projects.getAdapter().getItemCount() == 1));
        tap(row(projects, 0).findViewById(R.id.lly));
        PraciceDetailActivity detail = StandIn.next(list, PraciceDetailActivity.class);
        RecyclerView steps = detail.findViewById(R.id.rv);
        // signed up; the daily, weekly and monthly journals
        assertTrue(StandIn.await(() -> steps.getAdapter().getItemCount() == 4));
        String[] kinds = {"实习日志", "实习周志", "实习月志"};
        for (int i = 0; i < kinds.length; i++) {
            // Step rows are offset by one because row 0 is the sign-up step.
            View step = row(steps, i + 1);
            assertEquals(kinds[i], text(step, R.id.tv_step_content_1));
            assertEquals("已提交", text(step, R.id.tv_step_content_2));
            // Each kind must show "1" in its third text, one journal having been written of each;
            // the kind's name labels the failure.
            assertEquals(kinds[i], "1", text(step, R.id.tv_step_content_3));
        }
    }
}
