package com.velrania.user.module.practice_progress.ui;

import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.weight.DorvabexEditText;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.db.accessor.UserSession;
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

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void aProjectOpensItsStepsAndTheEvaluationStepLeadsToTheEvaluations() {
        Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TYPE", 1);
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((DorvabexEditText) signIn.findViewById(R.id.et_user)).getEditText().setText("13800000001");
        ((DorvabexEditText) signIn.findViewById(R.id.et_pwd)).getEditText().setText("intern2024");
        tap(signIn.findViewById(R.id.btn_login));
        assertTrue(StandIn.await(() -> signIn.isFinishing() && "10001".equals(UserSession.getUid(signIn))));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PraciceListActivity.class);
        PraciceListActivity list = Robolectric.buildActivity(PraciceListActivity.class, intent).setup().get();
        RecyclerView projects = list.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> projects.getAdapter().getItemCount() == 1));
        View project = row(projects, 0);
        assertEquals("软件工程专业实习", text(project, R.id.tv_name));
        assertEquals("王建国老师", text(project, R.id.tv_adviser));
        tap(project.findViewById(R.id.lly));

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PraciceDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(8001L, ((PraciceVO) open.getSerializableExtra("DATA")).getProjectId());
        PraciceDetailActivity detail = Robolectric.buildActivity(PraciceDetailActivity.class, open).setup().get();
        assertEquals("软件工程专业实习", text(detail.getWindow().getDecorView(), R.id.tv_name));
        RecyclerView steps = detail.findViewById(R.id.rv);
        // signed up; sign-in; the daily, weekly and monthly journals the plan asks for; the report; the evaluation
        assertTrue(StandIn.await(() -> steps.getAdapter().getItemCount() == 7));
        View signUp = row(steps, 0);
        assertEquals("实习报名", text(signUp, R.id.tv_step_content_1));
        assertEquals("已报名", text(signUp, R.id.tv_step_content_2));
        assertEquals(View.GONE, signUp.findViewById(R.id.btn_step).getVisibility());
        assertEquals("实习日志", text(row(steps, 2), R.id.tv_step_content_1));
        View evaluation = row(steps, 6);
        assertEquals("实习评价", text(evaluation, R.id.tv_step_content_1));
        tap(evaluation.findViewById(R.id.btn_step));
        assertEquals(PracticeEvaluationActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
