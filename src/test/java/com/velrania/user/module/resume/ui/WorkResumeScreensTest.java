/*
 * Checks two work-page screens opened directly with Robolectric. One is the resume tile, whose
 * rows start the online resume and the list of resumes sent. The other is the progress of one
 * sending, whose steps come from the server for the id passed under ID.
 */
package com.velrania.user.module.resume.ui;

import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.module.job_recommend.ui.MyWorkListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The resume tile of the work page (no extras) and the progress of a resume sent, as the sent
 * list opens it (the sending's id under "ID").
 */
@RunWith(RobolectricTestRunner.class)
public class WorkResumeScreensTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void theResumeTileLeadsToTheOnlineResumeAndToTheResumesSent() {
        StandIn.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkResumeActivity.class);
        WorkResumeActivity tile = Robolectric.buildActivity(WorkResumeActivity.class, intent).setup().get();
        // Checked right after setup, without waiting, in the 完善度：N% form.
        assertTrue(text(tile, R.id.tv_resume_num).matches("完善度：\\d+%"));
        StandIn.tap(tile, R.id.rly_resume);
        // getNextStartedActivity removes the intent it returns, so the check after the next tap
        // sees only that tap's start.
        assertEquals(ResumeOnlineActivity.class.getName(), shadowOf(tile).getNextStartedActivity().getComponent().getClassName());
        StandIn.tap(tile, R.id.rly_resume_send);
        assertEquals(MyWorkListActivity.class.getName(), shadowOf(tile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aResumeSentShowsItsStepsFromTheServer() {
        StandIn.signIn("13800000001");
        // The awaited title shows that sending 1 is the account's Java开发实习生 application.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWorkStateActivity.class).putExtra("ID", "1");
        MyWorkStateActivity state = Robolectric.buildActivity(MyWorkStateActivity.class, intent).setup().get();
        // The title arrives from the server, so it is awaited before the steps are counted.
        assertTrue(StandIn.await(() -> "Java开发实习生".equals(text(state, R.id.tv_title))));
        RecyclerView steps = state.findViewById(R.id.recycler_view);
        // That sending has two steps, shown in order.
        assertEquals(2, steps.getAdapter().getItemCount());
        assertEquals("投递成功", text(row(steps, 0), R.id.tv_state_name));
        assertEquals("面试邀请", text(row(steps, 1), R.id.tv_state_name));
    }
}
