/*
 * Adds entries to each section of the online resume through its editors and checks each entry
 * twice. First on the online screen that opened the editor, then on a freshly opened online
 * resume, whose sections come from the server. openToAdd chooses the route to the editor, unique
 * names the entry so listed can find it among the account's other entries, and saveAndCheck saves,
 * waits for the editor to finish and reopens the resume. The last tests cover deleting a unit
 * inside a school practice and saving an entry that another editor has already deleted.
 */
package com.velrania.user.module.resume.ui;

import static com.velrania.user.StandIn.next;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.resume.ui.ResumeTesting.listed;
import static com.velrania.user.module.resume.ui.ResumeTesting.openToAdd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * The online resume's section editors, each opened to add an entry as the online resume opens it
 * (from the empty section, or from the section's list): what is saved shows on the online resume
 * at once and comes back from the server when the resume is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeSectionsTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * Appends the low five digits of the nanosecond clock, 0 to 99999. A name such as 暑期社会实践12345
     * then marks this run's entry among the same account's earlier ones.
     */
    private static String unique(String prefix) {
        return prefix + System.nanoTime() % 100000;
    }

    /**
     * Waiting for the editor to finish before reopening means the save has come back. The new
     * online resume then reads the section from the server.
     */
    private static void saveAndCheck(android.app.Activity edit, int listId, int rowTextId, String value) {
        StandIn.tap(edit, R.id.tv_right);
        assertTrue(StandIn.await(edit::isFinishing));
        ResumeOnlineActivity reopened = ResumeOnlineActivityTest.openFromMyResume();
        assertTrue(listed(reopened.findViewById(listId), rowTextId, value));
    }

    @Test
    public void aProjectIsAdded() {
        StandIn.signIn("13800000041");
        ResumeOnlineActivity online = ResumeOnlineActivityTest.openFromMyResume();
        // Goes through the empty section or through the list editor, depending on whether account
        // 13800000041 already has projects.
        EditProjectActivity edit = openToAdd(online, R.id.lly_project_empty, R.id.iv_edit_project,
                EditProjectListActivity.class, R.id.lly_project_empty, EditProjectActivity.class);
        String name = unique("校园二手平台");
        StandIn.pickDate(edit, R.id.lly_start_time, 2);
        StandIn.pickDate(edit, R.id.lly_end_time, 1);
        ((EditText) edit.findViewById(R.id.ev_project_name)).setText(name);
        ((EditText) edit.findViewById(R.id.ev_project_zz)).setText("后端开发");
        ((EditText) edit.findViewById(R.id.et_project_ms)).setText("用 Java 写的交易平台");
        StandIn.tap(edit, R.id.tv_right);
        assertTrue(StandIn.await(edit::isFinishing));
        // The toast is read right after the editor finishes, as the confirmation of the add.
        assertEquals("添加成功", StandIn.toast());
        // The online screen that opened the editor shows the new entry without reloading.
        assertTrue(listed(online.findViewById(R.id.project_exp_lvis), R.id.project_exp_tv_name, name));
        assertEquals(View.GONE, online.findViewById(R.id.lly_project_empty).getVisibility());
        // A fresh online resume shows that the entry reached the server.
        ResumeOnlineActivity reopened = ResumeOnlineActivityTest.openFromMyResume();
        assertTrue(listed(reopened.findViewById(R.id.project_exp_lvis), R.id.project_exp_tv_name, name));
    }

    @Test
    public void aTrainingIsAdded() {
        StandIn.signIn("13800000041");
        ResumeOnlineActivity online = ResumeOnlineActivityTest.openFromMyResume();
        EditTrainExpActivity edit = openToAdd(online, R.id.lly_train_empty, R.id.iv_edit_train,
                EditTrainExpListActivity.class, R.id.lly_add, EditTrainExpActivity.class);
        String unit = unique("示例培训中心");
        StandIn.pickDate(edit, R.id.lly_start_time, 1);
        StandIn.pickDate(edit, R.id.lly_end_time, 0);
        ((EditText) edit.findViewById(R.id.et_train_unit)).setText(unit);
        ((EditText) edit.findViewById(R.id.ev_train_course)).setText("Android 开发");
        ((EditText) edit.findViewById(R.id.et_certificate)).setText("结业证书");
        saveAndCheck(edit, R.id.train_exp_lvis, R.id.train_exp_school, unit);
    }

    @Test
    public void aLanguageIsAddedFromTheServersChoices() {
        StandIn.signIn("13800000041");
        ResumeOnlineActivity online = ResumeOnlineActivityTest.openFromMyResume();
        EditLanguageActivity edit = openToAdd(online, R.id.lly_languages_empty, R.id.iv_edit_languages,
                EditLanguageListActivity.class, R.id.lly_add, EditLanguageActivity.class);
        // Saving before anything is chosen is refused with a toast asking for the language name.
        StandIn.tap(edit, R.id.tv_right);
        assertEquals("请选择语言名称", StandIn.toast());
        // choose picks the offered option with that text; the options are the server's.
        StandIn.choose(edit, R.id.lly_name, "日语");
        StandIn.choose(edit, R.id.lly_las_type, "熟练");
        StandIn.choose(edit, R.id.lly_raw_type, "良好");
        StandIn.tap(edit, R.id.tv_right);
        assertTrue(StandIn.await(edit::isFinishing));
        assertTrue(listed(online.findViewById(R.id.languages_lvis), R.id.language_name, "日语"));
        ResumeOnlineActivity reopened = ResumeOnlineActivityTest.openFromMyResume();
        ListView languages = reopened.findViewById(R.id.languages_lvis);
        assertTrue(listed(languages, R.id.language_name, "日语"));
        // The level row reads the chosen 熟练 followed by two spaces, a bar and two spaces, and
        // listed compares against that exact text.
        assertTrue(listed(languages, R.id.language_las, "熟练  |  "));
    }

    /** Opens a new school practice of the resume account, its dates, name and course filled. */
    private static EditSchoolPracticeActivity newSchoolPractice(String name, String curriculum) {
        // Signs in by itself, so the tests that call it do not sign in first.
        StandIn.signIn("13800000041");
        EditSchoolPracticeActivity edit = openToAdd(ResumeOnlineActivityTest.openFromMyResume(),
                R.id.lly_school_practice_empty, R.id.iv_edit_school_practice,
                EditSchoolPracticeListActivity.class, R.id.lly_add, EditSchoolPracticeActivity.class);
        StandIn.pickDate(edit, R.id.lly_start_time, 1);
        StandIn.pickDate(edit, R.id.lly_end_time, 0);
        ((EditText) edit.findViewById(R.id.et_name)).setText(name);
        ((EditText) edit.findViewById(R.id.et_curriculum_name)).setText(curriculum);
        return edit;
    }

    @Test
    public void aSchoolPracticeWithItsEnterpriseIsAdded() {
        String name = unique("暑期社会实践");
        EditSchoolPracticeActivity edit = newSchoolPractice(name, "专业实习");
        RecyclerView units = edit.findViewById(R.id.recycler_view);
        // The add row is the recycler's last item. Tapping it adds a unit, which the next line
        // reads as row 0 because there were no units before.
        StandIn.tap(row(units, units.getAdapter().getItemCount() - 1).findViewById(R.id.lly_add));
        View unit = row(units, 0);
        ((EditText) unit.findViewById(R.id.et_enterprise_name)).setText("示例科技有限公司");
        ((EditText) unit.findViewById(R.id.et_industry_name)).setText("互联网");
        ((EditText) unit.findViewById(R.id.et_post_name)).setText("实习生");
        // Tapped after the unit's fields are filled and before saving.
        StandIn.tap(unit.findViewById(R.id.tv_add_post));
        saveAndCheck(edit, R.id.school_practice_lvis, R.id.school_practice_name, name);
    }

    @Test
    public void aUnitDeletedFromASchoolPracticeLeavesTheOtherUnitsNames() {
        String name = unique("寒假支教");
        EditSchoolPracticeActivity edit = newSchoolPractice(name, "支教");
        RecyclerView units = edit.findViewById(R.id.recycler_view);
        String[] enterprises = {"甲公司", "乙公司", "丙公司"};
        // Each pass taps the add row, which sits at index i after i units, then fills the new unit
        // at index i. Afterwards rows 0 to 2 hold 甲, 乙 and 丙, and row 3 is the add row.
        for (int i = 0; i < enterprises.length; i++) {
            StandIn.tap(row(units, units.getAdapter().getItemCount() - 1).findViewById(R.id.lly_add));
            ((EditText) row(units, i).findViewById(R.id.et_enterprise_name)).setText(enterprises[i]);
        }
        // Deletes the first unit, 甲公司, and confirms in the dialog that asks.
        StandIn.tap(row(units, 0).findViewById(R.id.iv_delete));
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        row(units, 0); // drawn again, as the screen does
        saveAndCheck(edit, R.id.school_practice_lvis, R.id.school_practice_name, name);

        // saveAndCheck has already reopened the resume once. This second opening is searched for
        // the practice by its unique name, to read its units.
        ListView practices = ResumeOnlineActivityTest.openFromMyResume().findViewById(R.id.school_practice_lvis);
        ListView saved = null;
        for (int i = 0; i < practices.getAdapter().getCount(); i++) {
            View practice = ResumeTesting.row(practices, i);
            if (name.equals(text(practice, R.id.school_practice_name))) {
                saved = practice.findViewById(R.id.school_practice_job_lvis);
            }
        }
        // Two units remain, 乙 then 丙: the rows after the deleted one keep their own names, in
        // order.
        assertEquals(2, saved.getAdapter().getCount());
        assertEquals("乙公司", text(ResumeTesting.row(saved, 0), R.id.tv_enterprise_name));
        assertEquals("丙公司", text(ResumeTesting.row(saved, 1), R.id.tv_enterprise_name));
    }

    @Test
    public void aSchoolJobIsAddedAndAnEditOfOneDeletedMeanwhileShowsTheServersError() {
        StandIn.signIn("13800000041");
        ResumeOnlineActivity online = ResumeOnlineActivityTest.openFromMyResume();
        EditSchoolJobActivity add = openToAdd(online, R.id.lly_school_job_empty, R.id.iv_edit_school_job,
                EditSchoolJobListActivity.class, R.id.lly_add, EditSchoolJobActivity.class);
        String job = unique("学习委员");
        // With no dates picked yet, saving is refused first, with the start-time toast.
        StandIn.tap(add, R.id.tv_right);
        assertEquals("请选择开始时间", StandIn.toast());
        StandIn.pickDate(add, R.id.lly_start_time, 2);
        StandIn.pickDate(add, R.id.lly_end_time, 1);
        ((EditText) add.findViewById(R.id.et_name)).setText(job);
        StandIn.tap(add, R.id.tv_right);
        assertTrue(StandIn.await(add::isFinishing));
        // The new job shows on the opening screen once the editor has finished.
        assertTrue(listed(online.findViewById(R.id.school_job_lvis), R.id.scholl_job_tv_name, job));

        // Two editors of the new entry, from the section's list: one deletes it, then the other saves
        StandIn.tap(online, R.id.iv_edit_school_job);
        // The list editor is searched by the unique name, and the same row's edit icon is tapped
        // twice to get two editors of one entry.
        EditSchoolJobListActivity list = next(online, EditSchoolJobListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        View entry = null;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (job.equals(text(row(rows, i), R.id.scholl_job_tv_name))) {
                entry = row(rows, i);
            }
        }
        StandIn.tap(entry.findViewById(R.id.iv_edit));
        EditSchoolJobActivity first = next(list, EditSchoolJobActivity.class);
        StandIn.tap(entry.findViewById(R.id.iv_edit));
        EditSchoolJobActivity second = next(list, EditSchoolJobActivity.class);

        // The first editor deletes the entry after the confirmation dialog.
        StandIn.tap(first, R.id.lly_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        StandIn.tap(confirm.findViewById(R.id.positiveButton));
        assertTrue(StandIn.await(first::isFinishing));
        // The opening online screen no longer lists the deleted job.
        assertFalse(listed(online.findViewById(R.id.school_job_lvis), R.id.scholl_job_tv_name, job));

        ((EditText) second.findViewById(R.id.et_content)).setText("组织学习小组");
        // The second editor still holds the deleted entry and saves it.
        StandIn.tap(second, R.id.tv_right);
        // The server's refusal comes back as its message in a toast, so the test waits for it.
        assertTrue(StandIn.await(() -> "记录不存在".equals(StandIn.toast())));
        // On that error the editor stays open.
        assertFalse(second.isFinishing());
    }
}
