/*
 * Robolectric tests of adding and changing education entries on the resume. Two static row helpers
 * are imported; Java picks one by argument type, so a RecyclerView goes to StandIn.row and a
 * ListView to ResumeTesting.row. An added entry is found by its unique school name on the resume
 * list, and a changed entry is found by its course text; the empty school name and the missing
 * unified-admission choice are each refused with a toast.
 */
package com.velrania.user.module.resume.ui;

import static com.velrania.user.StandIn.next;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.resume.ui.ResumeTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Education on the resume: added from the list editor the online resume opens, and changed from
 * that list's edit icon (the entry under "DATA", "TYPE" 2).
 */
@RunWith(RobolectricTestRunner.class)
public class EditEducationActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * Scans every row of the resume's education list for the school name and returns true at the
     * first match; an empty list gives false.
     */
    private static boolean listed(ListView list, String school) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (school.equals(text(row(list, i), R.id.education_exp_tv_name))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anEducationAddedFromTheListReachesTheServerAndTheResume() {
        StandIn.signIn("13800000041");
        ResumeOnlineActivity online = ResumeOnlineActivityTest.openFromMyResume();
        // The account's data may or may not already hold education, so the test takes whichever
        // path the resume currently offers to reach a new-entry editor.
        boolean empty = online.findViewById(R.id.lly_education_empty).getVisibility() == View.VISIBLE;
        EditEducationActivity edit;
        if (empty) {
            // No education yet: the empty section opens the editor itself
            StandIn.tap(online, R.id.lly_education_empty);
            edit = next(online, EditEducationActivity.class);
        } else {
            StandIn.tap(online, R.id.iv_edit_education);
            EditEducationListActivity list = next(online, EditEducationListActivity.class);
            StandIn.tap(list, R.id.lly_add);
            edit = next(list, EditEducationActivity.class);
        }
        // A school name unique to the run, so listed() cannot match an entry saved by an earlier
        // run.
        String school = "示例大学" + System.nanoTime() % 100000;
        // Both dates are set through StandIn.pickDate, with index 4 for the start and 0 for the
        // end.
        StandIn.pickDate(edit, R.id.lly_start_time, 4);
        StandIn.pickDate(edit, R.id.lly_end_time, 0);
        ((EditText) edit.findViewById(R.id.et_university_name)).setText(school);
        ((EditText) edit.findViewById(R.id.ev_profession_name)).setText("软件工程");
        StandIn.choose(edit, R.id.lly_education_name, "本科");
        StandIn.choose(edit, R.id.lly_unified, "是");
        StandIn.tap(edit, R.id.tv_right);
        assertTrue(StandIn.await(edit::isFinishing));
        // The resume screen still open under the editor already lists the new school.
        assertTrue(listed(online.findViewById(R.id.education_exp_lvis), school));

        ResumeOnlineActivity reopened = ResumeOnlineActivityTest.openFromMyResume();
        assertTrue(listed(reopened.findViewById(R.id.education_exp_lvis), school));
    }

    @Test
    public void aNewEntryWithoutTheUnifiedChoiceIsRefused() {
        StandIn.signIn("13800000041");
        // Opened with no extras, the editor starts a new entry.
        EditEducationActivity edit = StandIn.open(EditEducationActivity.class, new Intent(StandIn.app(), EditEducationActivity.class));
        StandIn.pickDate(edit, R.id.lly_start_time, 4);
        StandIn.pickDate(edit, R.id.lly_end_time, 0);
        ((EditText) edit.findViewById(R.id.et_university_name)).setText("示例理工大学");
        ((EditText) edit.findViewById(R.id.ev_profession_name)).setText("软件工程");
        StandIn.choose(edit, R.id.lly_education_name, "本科");
        StandIn.tap(edit, R.id.tv_right);
        // Every other field is filled, so the only thing missing is the unified-admission choice.
        assertEquals("请选择是否统招", StandIn.toast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aChangedEntryIsSavedAndAnEmptySchoolIsRefused() {
        StandIn.signIn("13800000001");
        ResumeOnlineActivity online = ResumeOnlineActivityTest.openFromMyResume();
        StandIn.tap(online, R.id.iv_edit_education);
        EditEducationListActivity list = next(online, EditEducationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The edit icon on the first row of the list editor opens that entry.
        StandIn.tap(row(rows, 0).findViewById(R.id.iv_edit));
        EditEducationActivity edit = next(list, EditEducationActivity.class);

        EditText school = edit.findViewById(R.id.et_university_name);
        school.setText("");
        StandIn.tap(edit, R.id.tv_right);
        // An empty school name is refused before anything is sent.
        assertEquals("请填写学校名称", StandIn.toast());
        assertFalse(edit.isFinishing());

        school.setText("示例理工大学");
        // The course text is unique to the run, so the checks below can only pass on this save.
        String content = "主修课程" + System.nanoTime() % 100000;
        ((EditText) edit.findViewById(R.id.et_content)).setText(content);
        StandIn.tap(edit, R.id.tv_right);
        assertTrue(StandIn.await(edit::isFinishing));
        assertEquals("编辑成功", StandIn.toast());
        // The list editor's first row shows the new text after saving.
        assertEquals(content, text(row(rows, 0), R.id.project_exp_tv_kc_content));

        ResumeOnlineActivity reopened = ResumeOnlineActivityTest.openFromMyResume();
        // The reopened resume loads from the server, and its first education row carries the
        // changed text.
        assertEquals(content, text(row((ListView) reopened.findViewById(R.id.education_exp_lvis), 0), R.id.project_exp_tv_kc_content));
    }
}
