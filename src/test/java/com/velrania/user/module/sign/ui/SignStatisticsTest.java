/*
 * Tests the sign screens: the records view with its monthly statistics, calendar marks and ranking
 * tab, and the three plan lists that switch the plan shown. Records are opened the way the H5 link
 * does, through SignActivity.startActivity with a built PlanDefaultVO and type 1; the started
 * intent is read from the launching activity and then opened. Each test first signs a student in
 * and sets a location with SignTesting's helpers, then waits on server answers with StandIn.await
 * before asserting. The plan-list tests share pickPlan601; after it the list must be finishing and
 * the calling screen must show the new plan name.
 */
package com.velrania.user.module.sign.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.weight.flycotablayout.CommonTabLayout;
import com.dorvabex.weight.wheel.WheelView;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.module.sign.entity.PlanDefaultVO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.laidOut;
import static com.velrania.user.StandIn.open;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.sign.ui.SignTesting.PLAN_LAT;
import static com.velrania.user.module.sign.ui.SignTesting.PLAN_LNG;
import static com.velrania.user.module.sign.ui.SignTesting.SINGLE_LAT;
import static com.velrania.user.module.sign.ui.SignTesting.SINGLE_LNG;
import static com.velrania.user.module.sign.ui.SignTesting.login;
import static com.velrania.user.module.sign.ui.SignTesting.shown;
import static com.velrania.user.module.sign.ui.SignTesting.standAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sign records (SignActivity opened by the H5 pages' "sign statistics" link: the statistics
 * and the diligence ranking), and the plan lists each tab opens to change the plan shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SignStatisticsTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    private static View root(Activity a) {
        // Searching from the decor view reaches every view in the activity's window, including
        // those of its fragments.
        return a.getWindow().getDecorView();
    }

    private static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so once one is caught the check
        // short-circuits on next[0] instead of asking again and getting null.
        assertTrue(StandIn.await(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null));
        return next[0];
    }

    /** What the H5 page's "sign statistics" link does: the plan it names, the records screen (TYPE 1). */
    private SignActivity openRecords(String traineeId, String planName, String start, String end) {
        // A bare Activity serves as the launcher, so the intent SignActivity.startActivity builds
        // can be read back from its shadow.
        Activity page = open(Activity.class, new Intent(app(), Activity.class));
        PlanDefaultVO plan = new PlanDefaultVO();
        plan.setModuleName("企业实习");
        plan.setTraineeId(traineeId);
        plan.setStartDate(start);
        plan.setEndDate(end);
        plan.setProjectName("软件工程专业实习");
        plan.setPlanName(planName);
        // Type 1 selects the records screen; the assertions below check that it travels as the
        // TYPE extra.
        SignActivity.startActivity(page, plan, 1);
        Intent records = next(page);
        assertEquals(SignActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(1, records.getIntExtra("TYPE", 0));
        return open(SignActivity.class, records);
    }

    /** The plan lists: the entry of plan 601 (the student's other plan) tapped. */
    private static void pickPlan601(Activity list) {
        RecyclerView plans = root(list).findViewById(R.id.recycler_view);
        // Both of the student's plans must arrive before layout, or the row being searched for may
        // not exist yet.
        assertTrue(StandIn.await(() -> plans.getAdapter().getItemCount() == 2));
        // A RecyclerView creates its child rows only when laid out, so layout comes before the
        // loop reads getChildAt.
        laidOut(plans);
        for (int i = 0; i < plans.getChildCount(); i++) {
            View row = plans.getChildAt(i);
            if ("专业顶岗实习".equals(text(row, R.id.tv_plan_name))) {
                ViewGroup entries = row.findViewById(R.id.lisfl_projects);
                // Inside the matching plan's row, the first entry of its project list is tapped
                // through its lly view.
                tap(entries.getChildAt(0).findViewById(R.id.lly));
                return;
            }
        }
        // Reached only when no laid-out row carries that plan name, which fails the test.
        throw new AssertionError("plan 601 not listed");
    }

    /** The month picker of the statistics: June 2023 picked. */
    private static void pickJune2023(Activity records) {
        tap(root(records).findViewById(R.id.lly_select_date));
        // Idling the main looper lets the popup opened by the tap appear before it is looked up as
        // the latest popup window.
        shadowOf(Looper.getMainLooper()).idle();
        View picker = shadowOf(app()).getLatestPopupWindow().getContentView();
        WheelView years = picker.findViewById(R.id.wv_year);
        // Steps the year wheel back by the years between now and 2023, e.g. two items when the
        // current year is two after 2023; this lands on 2023 only if the wheel opens on the
        // current year with one item per year. The month wheel then takes index 5, the sixth item,
        // June when months are listed from January.
        years.setCurrentItem(years.getCurrentItem() - (Calendar.getInstance().get(Calendar.YEAR) - 2023));
        ((WheelView) picker.findViewById(R.id.wv_month)).setCurrentItem(5);
        // The OK button is searched from the popup's root view, not only from its content view.
        tap(picker.getRootView().findViewById(R.id.tv_ok));
    }

    /**
     * Whether the calendar, showing June 2023 (five weeks, Sunday first, the 1st a Thursday), draws
     * the green mark of a sign-in in the day's cell.
     */
    private static boolean marked(View calendar, int day) {
        // The calendar must be laid out to have a size before it can be drawn into a bitmap of
        // that size.
        laidOut(calendar);
        Bitmap drawn = Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888);
        calendar.draw(new Canvas(drawn));
        // June 2023 starts on a Thursday, column 4 when Sunday is column 0, so day d lands in cell
        // 3 + d: day 12 is cell 15, row 2 column 1; day 20 is cell 23, row 3 column 2.
        int cell = 4 + day - 1;
        // Each cell is a seventh of the width and a fifth of the height by integer division, so
        // leftover pixels at the right and bottom edges belong to no cell.
        int width = calendar.getWidth() / 7;
        int height = calendar.getHeight() / 5;
        int[] pixels = new int[width * height];
        // Copies just that cell's rectangle into the array, with a stride equal to the cell width
        // so rows pack without gaps.
        drawn.getPixels(pixels, 0, width, cell % 7 * width, cell / 7 * height, width, height);
        for (int pixel : pixels) {
            // Only an exact opaque match counts; anti-aliased edge pixels of another shade do not.
            if (pixel == 0xFF40DB25) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theStatisticsShowAPickedMonthsSignIns() {
        login("13800000036");
        standAt(PLAN_LAT, PLAN_LNG);
        SignActivity records = openRecords("8036", "专业顶岗实习", "2023-03-01", "2023-06-30");
        assertEquals("专业顶岗实习", text(root(records), R.id.tv_plan_name));
        // the screen asks for this month more than once as it opens: all its answers in first
        assertTrue(StandIn.await(() -> shown(root(records), R.id.tv_month_day)));
        StandIn.settle();
        // Before any month is picked, the month it opens on shows zero signed days.
        assertEquals("0", text(root(records), R.id.tv_month_day));

        pickJune2023(records);

        // The wait needs both the year switched to 2023 and the June count, so a stale value from
        // the opening month cannot pass.
        assertTrue(StandIn.await(() -> "2023".equals(text(root(records), R.id.tv_current_year))
                && "2".equals(text(root(records), R.id.tv_month_day))));
        // June holds two sign-ins, and the sign-day field agrees with the month count.
        assertEquals("2", text(root(records), R.id.tv_sign_day));
    }

    @Test
    public void theRankingListsTheClassOnThePlanAndOpensAClassmate() {
        login("13800000036");
        standAt(PLAN_LAT, PLAN_LNG);
        SignActivity records = openRecords("8036", "专业顶岗实习", "2023-03-01", "2023-06-30");
        ((CommonTabLayout) root(records).findViewById(R.id.tabs)).setCurrentTab(1);

        // Tab 1 shows the ranking, whose list fills from the server; more than one row means
        // classmates arrived, not just the student.
        RecyclerView ranking = root(records).findViewById(R.id.rv_list);
        assertTrue(StandIn.await(() -> ranking.getAdapter() != null && ranking.getAdapter().getItemCount() > 1));
        assertEquals("吴倩", text(root(records), R.id.tv_my_name));
        assertTrue(text(root(records), R.id.tv_school_class).contains("软件2101班"));
        laidOut(ranking);
        View classmate = null;
        // The loop keeps the last row naming that classmate; rows exist only because of the
        // laidOut call before it.
        for (int i = 0; i < ranking.getChildCount(); i++) {
            if ("林晓".equals(text(ranking.getChildAt(i), R.id.tv_my_name))) {
                classmate = ranking.getChildAt(i);
            }
        }
        assertNotNull(classmate);

        tap(classmate.findViewById(R.id.lly_user_info));

        // The profile screen receives the classmate's user id under the ID extra.
        Intent profile = next(records);
        assertEquals("10001", profile.getStringExtra("ID"));
    }

    @Test
    public void theSignPlanListChangesThePlanTheSignScreenShows() {
        login("13800000033");
        standAt(SINGLE_LAT, SINGLE_LNG);
        // Opened with no extras, the sign screen finds the student's running plan itself, which
        // the wait below reads.
        SignActivity sign = open(SignActivity.class, new Intent(app(), SignActivity.class));
        assertTrue(StandIn.await(() -> "毕业实习".equals(text(root(sign), R.id.tv_plan_name))));

        tap(root(sign).findViewById(R.id.lly_sign_list));
        Intent intent = next(sign);
        // The sign plan list is opened with the student's trainee id under ID.
        assertEquals("8033", intent.getStringExtra("ID"));
        SignPlanListActivity list = open(SignPlanListActivity.class, intent);
        pickPlan601(list);

        // Picking an entry finishes the list, and the sign screen then shows the picked plan's
        // name.
        assertTrue(list.isFinishing());
        assertTrue(StandIn.await(() -> "专业顶岗实习".equals(text(root(sign), R.id.tv_plan_name))));
    }

    @Test
    public void theStatisticsPlanListChangesThePlanTheStatisticsShow() {
        login("13800000033");
        standAt(PLAN_LAT, PLAN_LNG);
        // The records open on the plan named in the built PlanDefaultVO, with a range that runs
        // well past the current date.
        SignActivity records = openRecords("8033", "毕业实习", "2024-09-01", "2030-06-30");

        tap(root(records).findViewById(R.id.lly_plan));
        // The statistics tab has its own list activity, opened from lly_plan.
        SignPlanStatisticalListActivity list = open(SignPlanStatisticalListActivity.class, next(records));
        pickPlan601(list);

        assertTrue(list.isFinishing());
        assertTrue(StandIn.await(() -> "专业顶岗实习".equals(text(root(records), R.id.tv_plan_name))));
    }

    @Test
    public void theRankingPlanListChangesThePlanTheRankingShows() {
        login("13800000033");
        standAt(PLAN_LAT, PLAN_LNG);
        SignActivity records = openRecords("8033", "毕业实习", "2024-09-01", "2030-06-30");
        ((CommonTabLayout) root(records).findViewById(R.id.tabs)).setCurrentTab(1);
        // Fragment 1 is the ranking; its plan name lives in the fragment's own view, not in the
        // activity's.
        View qinfen = records.getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue(StandIn.await(() -> "毕业实习".equals(text(qinfen, R.id.tv_plan_name))));

        tap(qinfen.findViewById(R.id.rly_plan));
        // The ranking has a third list activity, reached from rly_plan inside the fragment.
        SignPlanQinfenListActivity list = open(SignPlanQinfenListActivity.class, next(records));
        pickPlan601(list);

        assertTrue(list.isFinishing());
        // The picked plan reaches the ranking fragment's own name field.
        assertTrue(StandIn.await(() -> "专业顶岗实习".equals(text(qinfen, R.id.tv_plan_name))));
    }

    /** 叶楠's running plan is 毕业实习; the records are opened on her ended plan 专业顶岗实习. */
    @Test
    public void theRankingShowsThePlanTheRecordsWereOpenedOn() {
        login("13800005201");
        standAt(PLAN_LAT, PLAN_LNG);
        SignActivity records = openRecords("85202", "专业顶岗实习", "2023-03-01", "2023-06-30");
        ((CommonTabLayout) root(records).findViewById(R.id.tabs)).setCurrentTab(1);
        View qinfen = records.getSupportFragmentManager().getFragments().get(1).getView();
        // settle instead of await: the name is checked once pending work ends, with no change
        // expected to wait for.
        StandIn.settle();
        // The ranking keeps the plan the records were opened on, not the student's running plan.
        assertEquals("专业顶岗实习", text(qinfen, R.id.tv_plan_name));
    }

    /** 方晴 signed in on 12 June 2023 on her plan 602 and on 20 June on plan 601. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPlanPickedFromTheListShowsOnlyItsOwnSignInsOnTheCalendar() {
        login("13800004801");
        standAt(PLAN_LAT, PLAN_LNG);
        SignActivity records = openRecords("84801", "毕业实习", "2023-03-01", "2023-06-30");
        assertTrue(StandIn.await(() -> shown(root(records), R.id.tv_month_day)));
        StandIn.settle();
        pickJune2023(records);
        // Native graphics mode, set on this test, makes the calendar's drawing readable as real
        // pixels for marked.
        View calendar = root(records).findViewById(R.id.calendarView);
        // Before the switch, the 12th carries a mark from the plan the records were opened on.
        assertTrue(StandIn.await(() -> marked(calendar, 12)));

        tap(root(records).findViewById(R.id.lly_plan));
        pickPlan601(open(SignPlanStatisticalListActivity.class, next(records)));

        assertTrue(StandIn.await(() -> marked(calendar, 20)));
        // After switching to plan 601 the 20th is marked and the 12th, signed on the other plan,
        // no longer is.
        assertFalse(marked(calendar, 12));
    }
}
