/*
 * Robolectric test of the job-wishes editor opened from the online resume. Industries are picked
 * on SelectJobExpectancyActivity from the server's grouped list and return to the editor when
 * confirmed; then the join time is chosen and the salary entered. A salary over the length limit
 * is refused, a valid one is saved, and the resume shows the new values both at once and after a
 * fresh load.
 */
package com.velrania.user.module.resume.ui;

import static com.velrania.user.StandIn.next;
import static com.velrania.user.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.velrania.user.R;
import com.velrania.user.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job wishes as the online resume's edit icon opens them (the resume's wishes under "DATA"):
 * industries picked on their own screen, a start date and a salary are saved and shown on the
 * online resume.
 */
@RunWith(RobolectricTestRunner.class)
public class EditJobIntentionActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void industriesStartDateAndSalaryAreSaved() {
        StandIn.signIn("13800000001");
        ResumeOnlineActivity online = ResumeOnlineActivityTest.openFromMyResume();
        StandIn.tap(online, R.id.iv_edit_job_intention);
        EditJobIntentionActivity edit = next(online, EditJobIntentionActivity.class);

        // Industries come from their own screen, the server's list grouped by field
        StandIn.tap(edit, R.id.lly_job_expectancy);
        SelectJobExpectancyActivity industries = next(edit, SelectJobExpectancyActivity.class);
        ExpandableListView groups = industries.findViewById(R.id.elv);
        // The grouped list is loaded from the server; its adapter is attached only when that
        // answer has arrived.
        assertTrue(StandIn.await(() -> groups.getExpandableListAdapter() != null));
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        assertEquals("互联网/IT", text(adapter.getGroupView(0, true, null, groups), R.id.tv_name));
        // Tapping the first child of the first group selects one industry, which the counter
        // tv_select_num then shows as 1.
        StandIn.tap(adapter.getChildView(0, 0, false, null, groups));
        assertEquals("1", text(industries, R.id.tv_select_num));
        StandIn.tap(industries, R.id.tv_right);
        // Confirming closes the picker at once and hands the chosen name back to the editor, so no
        // wait is needed.
        assertTrue(industries.isFinishing());
        assertEquals("软件开发", text(edit, R.id.tv_job_expectancy));

        StandIn.choose(edit, R.id.lly_job_join_time, "一周内");
        EditText salary = edit.findViewById(R.id.ev_job_salary);
        salary.setText("12345678");
        StandIn.tap(edit, R.id.tv_right);
        // 12345678 has eight digits, one over the seven-digit limit, so the save is refused and
        // the editor stays open.
        assertEquals("期望薪资最大输入7位数", StandIn.toast());
        assertFalse(edit.isFinishing());
        salary.setText("4000");
        StandIn.tap(edit, R.id.tv_right);
        assertTrue(StandIn.await(edit::isFinishing));
        // The resume screen updates at once; the salary line is checked only after a reopen, where
        // it must come back from the server as 4000.
        assertEquals("到岗日期：一周内", text(online, R.id.job_intention_tv_join_time));
        assertEquals("期望行业：软件开发", text(online, R.id.job_intention_tv_jobs));

        ResumeOnlineActivity reopened = ResumeOnlineActivityTest.openFromMyResume();
        assertEquals("到岗日期：一周内", text(reopened, R.id.job_intention_tv_join_time));
        assertEquals("期望薪水：4000", text(reopened, R.id.job_intention_tv_salary));
    }
}
