/*
 * Covers the recommended-job flow: the list with a row opening the detail screen, a signed-in user
 * sending a resume from that screen, the server refusing a repeat sending, and the job search.
 * openJob builds a JobRecommendDetailActivity for a post ID and waits for its name to load, so
 * every test reads a filled page. The sending tests rely on state kept on the server within one
 * test: a first sending changes how later pages of the same post behave.
 */
package com.velrania.user.module.job_recommend.ui;

import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.clearStarted;
import static com.velrania.user.StandIn.nextStarted;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.signIn;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.StandIn.toasted;
import static com.velrania.user.module.home.HomeJobsTesting.awaitRows;
import static com.velrania.user.module.home.HomeJobsTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 岗位推荐: the recommended jobs (as the work page opens them), a job's page with the sending of a
 * resume, and the search of the jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class JobRecommendTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * Returns only once the post name view is non-empty, because the details arrive after setup;
     * asserting here makes a load that never comes fail with "job shown" instead of a confusing
     * mismatch later.
     */
    private static JobRecommendDetailActivity openJob(String postId) {
        Intent intent = new Intent(app(), JobRecommendDetailActivity.class).putExtra("ID", postId);
        JobRecommendDetailActivity page = Robolectric.buildActivity(JobRecommendDetailActivity.class, intent).setup().get();
        assertTrue("job shown", StandIn.await(() -> !text(page, R.id.tv_post_name).isEmpty()));
        return page;
    }

    @Test
    public void theRecommendedJobsOpenTheirPage() {
        JobRecommendActivity list = Robolectric.buildActivity(JobRecommendActivity.class,
                new Intent(app(), JobRecommendActivity.class)).setup().get();
        RecyclerView jobs = list.findViewById(R.id.recycler_view);
        awaitRows(jobs, 4);
        assertEquals("Java开发实习生", text(jobs, 0, R.id.tv_post_name));
        assertEquals("示例软件有限公司", text(jobs, 0, R.id.tv_ent_name));

        clearStarted();
        // The third row (index 2) is tapped, and the ID extra must be that row's own. Tapping past
        // the first row shows the click uses the tapped row's position.
        tap(row(jobs, 2).findViewById(R.id.rly_item));
        Intent next = nextStarted();
        assertEquals(JobRecommendDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9003", next.getStringExtra("ID"));
    }

    @Test
    public void aResumeIsSentOnceFromTheJobsPage() {
        // The sending is made for the account signed in here, before the page opens.
        signIn("13800000002");
        JobRecommendDetailActivity page = openJob("9002");
        assertEquals("示例软件有限公司", text(page, R.id.tv_ent_name));
        Button send = page.findViewById(R.id.btn_toudi);
        assertEquals("投递简历", send.getText().toString());

        clearStarted();
        tap(send);
        // A successful sending finishes the detail page and starts JobRecommendSuccessActivity.
        // The finish is awaited because the server's answer comes after the tap.
        assertTrue("sent", StandIn.await(() -> page.isFinishing()));
        assertEquals(JobRecommendSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());

        // opened again, the job reads as sent and its button no longer sends
        JobRecommendDetailActivity again = openJob("9002");
        Button sent = again.findViewById(R.id.btn_toudi);
        assertEquals("已投递", sent.getText().toString());
        // A new page of the same post shows the sent label on a button that is not clickable. The
        // sent state therefore comes from the post's data as loaded again, not from the first
        // page's objects.
        assertFalse(sent.isClickable());
    }

    @Test
    public void aSecondSendingIsRefusedWithTheServersMessage() {
        signIn("13800000002");
        JobRecommendDetailActivity first = openJob("9004");
        // Both pages open before any sending, so the second still offers the button after the
        // first page's sending has gone through.
        JobRecommendDetailActivity second = openJob("9004");
        tap(first.findViewById(R.id.btn_toudi));
        assertTrue(StandIn.await(() -> first.isFinishing()));

        // the page opened before the sending still offers it: the server refuses, the page stays
        tap(second.findViewById(R.id.btn_toudi));
        assertTrue("refused", StandIn.await(() -> toasted("您已投递过该职位")));
        // Refused, the server's message is toasted and the page stays open, unlike the successful
        // sending, which finishes it.
        assertFalse(second.isFinishing());
    }

    @Test
    public void theSearchListsTheJobsOfTheNameTyped() {
        JobRecommendSearchActivity search = Robolectric.buildActivity(JobRecommendSearchActivity.class,
                new Intent(app(), JobRecommendSearchActivity.class)).setup().get();
        ((android.widget.EditText) search.findViewById(R.id.et_content)).setText("测试");
        // Typing mirrors the query into tv_search at once, before the search button is tapped.
        assertEquals("测试", text(search, R.id.tv_search));
        tap(search.findViewById(R.id.rly_search));
        RecyclerView jobs = search.findViewById(R.id.recycler_view);
        // One job matches the query, and its row opens the detail screen with that job's ID.
        awaitRows(jobs, 1);
        assertEquals("测试工程师实习生", text(jobs, 0, R.id.tv_post_name));

        clearStarted();
        tap(row(jobs, 0).findViewById(R.id.rly_item));
        assertEquals("9002", nextStarted().getStringExtra("ID"));
    }
}
