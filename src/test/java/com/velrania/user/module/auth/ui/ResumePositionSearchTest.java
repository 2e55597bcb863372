/*
 * Opens the perfect-resume form directly with an empty intent, then goes from the form to the
 * positions picker to the search screen, typing a keyword and waiting for exactly one hit. Tapping
 * the hit must finish the search screen and leave that position picked in the picker. Saving the
 * picker then writes the name, with its category in full-width brackets, into the form.
 */
package com.velrania.user.module.auth.ui;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.module.home.ui.JobIntentionSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.next;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The perfect-resume form, opened as the page's bridge opens it (no extras): a position found by
 * the positions picker's search is shown by its text (its name and category).
 */
@RunWith(RobolectricTestRunner.class)
public class ResumePositionSearchTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void aPositionFoundByTheSearchShowsItsText() {
        StandIn.signIn("13800003601");
        AuthResumePerfectActivity form = StandIn.open(AuthResumePerfectActivity.class, new Intent(app(), AuthResumePerfectActivity.class));
        tap(form, R.id.lly_job_intention_position);
        JobPostMultiSelectedActivity picker = next(form, JobPostMultiSelectedActivity.class);
        tap(picker, R.id.lly_search);
        JobIntentionSearchActivity search = next(picker, JobIntentionSearchActivity.class);
        StandIn.type(search, R.id.etwd, "测试");
        RecyclerView found = search.findViewById(R.id.recycler_view);
        // The count is awaited as exactly 1, so a keyword that matched more positions would fail
        // here rather than pass on row 0.
        assertTrue(StandIn.await(() -> found.getAdapter().getItemCount() == 1));
        assertEquals("测试工程师实习生", text(row(found, 0), R.id.tv_name));
        tap(row(found, 0).findViewById(R.id.lly));
        assertTrue(search.isFinishing());

        // No picker row is tapped before saving, so the text on the form can only come from the
        // pick carried back by the search screen.
        tap(picker, R.id.tv_save);
        assertEquals("测试工程师实习生（软件开发）", text(form, R.id.tv_job_intention_position));
    }
}
