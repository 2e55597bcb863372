/*
 * Walks the practice-evaluation screens under Robolectric: the list activity with its to-do and
 * evaluated fragments, the four-part PersonalEvaluationActivity form that a to-do row opens, and
 * the company evaluation page that an evaluated row opens. Helpers find fragments by class in the
 * support fragment manager, tap rating stars by child index, and read the form's ViewPager
 * position. The tests use that position to see which part is showing. One test fills each part in
 * order and submits. Another checks that the process part needs every field and that parts are
 * reached in order. A third opens a form without a task and leaves it two ways.
 */
package com.velrania.user.module.practice_evaluation;

import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.signIn;
import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvabex.weight.MyRatingBar;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;
import com.velrania.user.module.practice_evaluation.ui.CompanyEvalueActivity;
import com.velrania.user.module.practice_evaluation.ui.CompanyFragment;
import com.velrania.user.module.practice_evaluation.ui.EvalueFinishActivity;
import com.velrania.user.module.practice_evaluation.ui.PersonalEvaluationActivity;
import com.velrania.user.module.practice_evaluation.ui.ProcessFragment;
import com.velrania.user.module.practice_evaluation.ui.TeacherPartFragment;
import com.velrania.user.module.practice_evaluation.ui.XiaoYouBangFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The practice evaluation as the home page's "evaluate" tile opens it (WorkAdapter, no extras):
 * the tasks still to evaluate, the four-part form a task opens, and what a company said of the
 * student.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeEvaluationActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * Returns the first attached fragment of the requested class. If none is attached, it fails
     * the test with that class's simple name instead of returning null.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the n-th star (from 1) of a rating bar. */
    private static void rate(View bar, int stars) {
        // Stars are the bar's child views, indexed from 0, so stars = 4 taps child 3. The argument
        // counts from 1.
        tap(((ViewGroup) bar).getChildAt(stars - 1));
    }

    /**
     * The form's parts are ViewPager pages: the checks after each next tap show 0 for the process,
     * 1 for the advisers, 2 for the platform and 3 for the company.
     */
    private static int page(PersonalEvaluationActivity form) {
        return ((ViewPager) form.findViewById(R.id.vp)).getCurrentItem();
    }

    private static PracticeEvaluationActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeEvaluationActivity.class);
        return Robolectric.buildActivity(PracticeEvaluationActivity.class, intent).setup().get();
    }

    /** Opens the form of the first task still to evaluate, as tapping its row does. */
    private static PersonalEvaluationActivity openFirstTask(PracticeEvaluationActivity list, String ruleId) {
        // The to-do rows come from a request, so the method waits for at least one before it reads
        // row 0.
        RecyclerView todo = fragment(list, NoEvaluationFragment.class).getView().findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> todo.getAdapter().getItemCount() > 0));
        View first = row(todo, 0);
        assertEquals("专业顶岗实习", ((TextView) first.findViewById(R.id.tv_plan)).getText().toString());
        tap(first.findViewById(R.id.lly));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PersonalEvaluationActivity.class.getName(), next.getComponent().getClassName());
        // The rule id shows which task the tapped row carried. The signed-in account decides which
        // task comes first, for example 801 or 803 in these tests.
        assertEquals(ruleId, ((EvaluationVO) next.getSerializableExtra("DATA")).getProjectRuleId());
        return Robolectric.buildActivity(PersonalEvaluationActivity.class, next).setup().get();
    }

    @Test
    public void aTaskIsEvaluatedPartByPartAndLeavesTheToDoList() {
        signIn("13800000001");
        PracticeEvaluationActivity list = openList();
        PersonalEvaluationActivity form = openFirstTask(list, "801");

        // 1. the process: two durations, three ratings, a suggestion
        View process = fragment(form, ProcessFragment.class).getView();
        ((EditText) process.findViewById(R.id.et_adapter_time)).setText("2");
        ((EditText) process.findViewById(R.id.et_hope_time)).setText("4");
        // The two durations are typed as text. The three ratings are tapped star by star through
        // rate().
        rate(process.findViewById(R.id.rb_job_plumpness), 4);
        rate(process.findViewById(R.id.rb_post_competency), 3);
        rate(process.findViewById(R.id.rb_practice_satisfaction), 5);
        ((EditText) process.findViewById(R.id.et_suggest)).setText("多安排项目实践");
        tap(process.findViewById(R.id.btn_next));
        // After a complete process part, next moves the pager from page 0 to page 1.
        assertEquals(1, page(form));

        // 2. the advisers the server names for the task
        View teacher = fragment(form, TeacherPartFragment.class).getView();
        ViewGroup advisers = teacher.findViewById(R.id.lly_content);
        // Adviser rows are added as child views of lly_content once the server answers, so the
        // test waits for exactly one.
        assertTrue(StandIn.await(() -> advisers.getChildCount() == 1));
        StandIn.settle(); // the rows are drawn again once the saved evaluations come back
        View adviser = advisers.getChildAt(0);
        assertEquals("王建国", ((TextView) adviser.findViewById(R.id.tv_teacher_name)).getText().toString());
        // The adviser row carries its own rating bar and suggestion field, so they are looked up
        // inside the row, not in the fragment.
        rate(adviser.findViewById(R.id.rb_satisfaction), 5);
        ((EditText) adviser.findViewById(R.id.et_suggest)).setText("指导耐心");
        tap(teacher.findViewById(R.id.btn_next));
        assertEquals(2, page(form));

        // 3. the platform: the post-value rating shows, as the server recommends posts for this task
        View xyb = fragment(form, XiaoYouBangFragment.class).getView();
        // The ratings below are tapped only after this wait, so the post-value rating is reached
        // once its block is visible.
        assertTrue(StandIn.await(() -> xyb.findViewById(R.id.lly_post_value).getVisibility() == View.VISIBLE));
        tap(xyb.findViewById(R.id.rb_qq));
        rate(xyb.findViewById(R.id.rb_solving_speed), 4);
        rate(xyb.findViewById(R.id.rb_usability), 4);
        rate(xyb.findViewById(R.id.rb_postValue), 3);
        // Next on the platform part moves the pager to page 3, the last part.
        tap(xyb.findViewById(R.id.btn_next));
        assertEquals(3, page(form));

        // 4. the company the server names, and a course to suggest
        View company = fragment(form, CompanyFragment.class).getView();
        ViewGroup companies = company.findViewById(R.id.lly_company_evaluation);
        // Company rows are filled in after the server answers, like the adviser rows, so exactly
        // one is awaited.
        assertTrue(StandIn.await(() -> companies.getChildCount() == 1));
        View row = companies.getChildAt(0);
        assertEquals("北京云帆科技有限公司", ((TextView) row.findViewById(R.id.tv_company_name)).getText().toString());
        // All five company ratings get 4 stars through the same helper.
        for (int id : new int[]{R.id.rb_environment, R.id.rb_post, R.id.rb_emolument, R.id.rb_exerciseValue, R.id.rb_guidance}) {
            rate(row.findViewById(id), 4);
        }
        ViewGroup courses = company.findViewById(R.id.lly_ck);
        ((EditText) courses.getChildAt(0).findViewById(R.id.et_kc_name)).setText("软件工程实践");
        // The last part submits with btn_commit instead of a next button.
        tap(company.findViewById(R.id.btn_commit));

        // Submitted: the task asks the company to evaluate the student next, and it leaves the to-do list
        assertTrue(StandIn.await(form::isFinishing));
        Intent finish = shadowOf(form).getNextStartedActivity();
        assertEquals(EvalueFinishActivity.class.getName(), finish.getComponent().getClassName());
        // The list activity opened at the start is still the one read, so the to-do list shows
        // zero rows without being reopened.
        RecyclerView todo = fragment(list, NoEvaluationFragment.class).getView().findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> todo.getAdapter().getItemCount() == 0));

        // and the evaluated task opens read-only, with what was submitted
        RecyclerView done = fragment(list, EvaluationFragment.class).getView().findViewById(R.id.recycler_view);
        // The evaluated fragment then holds two rows, counting the task just submitted.
        assertTrue(StandIn.await(() -> done.getAdapter().getItemCount() == 2));
    }

    @Test
    public void theProcessPartNeedsEveryFieldAndPartsGoInOrder() {
        // Uses a different account, whose first to-do task has rule 803.
        signIn("13800000002");
        PersonalEvaluationActivity form = openFirstTask(openList(), "803");
        View process = fragment(form, ProcessFragment.class).getView();

        // The next button takes no tap until every field is filled; the next part's tab names the first empty one
        View next = process.findViewById(R.id.btn_next);
        // The next button is not clickable while fields are empty, so the tab row is tapped
        // instead. Its toast names the first empty field.
        assertFalse(next.isClickable());
        tap(form.findViewById(R.id.lly_teacher));
        // With nothing filled, the message names the adaptation time. After both durations and two
        // ratings, it names the third rating, so fields are checked in form order.
        assertEquals("请输入适应岗位时间", StandIn.toast());
        assertEquals(0, page(form));

        ((EditText) process.findViewById(R.id.et_adapter_time)).setText("2");
        ((EditText) process.findViewById(R.id.et_hope_time)).setText("4");
        rate(process.findViewById(R.id.rb_job_plumpness), 4);
        rate(process.findViewById(R.id.rb_post_competency), 3);
        assertFalse(next.isClickable());
        tap(form.findViewById(R.id.lly_teacher));
        assertEquals("请选择实习组织评分", StandIn.toast());
        assertEquals(0, page(form));

        // Complete, the part may not be skipped past: the platform part is two steps on
        rate(process.findViewById(R.id.rb_practice_satisfaction), 5);
        ((EditText) process.findViewById(R.id.et_suggest)).setText("多安排项目实践");
        assertTrue(next.isClickable());
        // lly_xyb leads to page 2, two steps on from page 0, and is refused with a toast even with
        // the process part complete. lly_teacher, one step on, is accepted and moves to page 1.
        tap(form.findViewById(R.id.lly_xyb));
        assertEquals("不能跳转，请按顺序操作", StandIn.toast());
        assertEquals(0, page(form));
        tap(form.findViewById(R.id.lly_teacher));
        assertEquals(1, page(form));
    }

    @Test
    public void aFormOpenedWithoutATaskStillGoesBack() {
        // There is no DATA extra and no sign-in, so the form opens without an EvaluationVO. Both
        // ways back must still finish it.
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), PersonalEvaluationActivity.class);
        PersonalEvaluationActivity byRow = Robolectric.buildActivity(PersonalEvaluationActivity.class, bare).setup().get();
        tap(byRow.findViewById(R.id.lly_back));
        assertTrue(byRow.isFinishing());

        PersonalEvaluationActivity byKey = Robolectric.buildActivity(PersonalEvaluationActivity.class, bare).setup().get();
        // A down then an up event, as a real key press sends them, go through dispatchKeyEvent, so
        // the activity's own back handling runs.
        byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(byKey.isFinishing());
    }

    @Test
    public void anEvaluatedTaskShowsWhatTheCompanySaidOfTheStudent() {
        signIn("13800000001");
        PracticeEvaluationActivity list = openList();
        RecyclerView done = fragment(list, EvaluationFragment.class).getView().findViewById(R.id.recycler_view);
        // The evaluated list fills in after its request answers, so rows are awaited before the
        // search.
        assertTrue(StandIn.await(() -> done.getAdapter().getItemCount() > 0));
        View graduation = null;
        // The loop compares each row's plan name and keeps the last row that matches.
        for (int i = 0; i < done.getAdapter().getItemCount(); i++) {
            if ("毕业实习".contentEquals(((TextView) row(done, i).findViewById(R.id.tv_plan)).getText())) {
                graduation = row(done, i);
            }
        }
        TextView companyButton = graduation.findViewById(R.id.tv_evaluation);
        assertEquals("查看企业评价", companyButton.getText().toString());
        tap(companyButton);

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(CompanyEvalueActivity.class.getName(), open.getComponent().getClassName());
        CompanyEvalueActivity company = Robolectric.buildActivity(CompanyEvalueActivity.class, open).setup().get();
        // The company page fills in after a request, so the first field is awaited and the other
        // two are read right after it.
        assertTrue(StandIn.await(() -> "30".contentEquals(((TextView) company.findViewById(R.id.tv_suggest_day)).getText())));
        assertEquals("2", ((TextView) company.findViewById(R.id.tv_adapt_day)).getText().toString());
        // getStarStep reads the rating the bar shows. The 0 tolerance requires exactly five stars.
        assertEquals(5f, ((MyRatingBar) company.findViewById(R.id.rb_attitude)).getStarStep(), 0f);
    }
}
