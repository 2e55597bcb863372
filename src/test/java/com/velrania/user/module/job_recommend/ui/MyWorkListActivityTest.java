/*
 * Checks the list of posts a signed-in user sent a resume to, and that its right-hand title action
 * starts MyResumeActivity. The account is signed in before the screen is built, so the first load
 * is already for that user.
 */
package com.velrania.user.module.job_recommend.ui;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.module.resume.ui.MyResumeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.clearStarted;
import static com.velrania.user.StandIn.nextStarted;
import static com.velrania.user.StandIn.signIn;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.home.HomeJobsTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 工作求职 (the profile's work entry opens it): the posts the user sent a resume to.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWorkListActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void theResumesSentAreListed() {
        signIn("13800000001");
        MyWorkListActivity work = Robolectric.buildActivity(MyWorkListActivity.class,
                new Intent(app(), MyWorkListActivity.class)).setup().get();
        RecyclerView posts = work.findViewById(R.id.recycler_view);
        // Waits for at least two rows, not exactly two. The next lines only check that both
        // expected post names appear among the first two rows, in either order, so the list's sort
        // order is not pinned down.
        assertTrue("sent posts", StandIn.await(() -> posts.getAdapter().getItemCount() >= 2));
        String first = text(posts, 0, R.id.tv_post_name) + "," + text(posts, 1, R.id.tv_post_name);
        assertTrue(first, first.contains("Java开发实习生") && first.contains("幼儿教师助理"));

        // Cleared so that the intent read next is the one the tv_right tap starts.
        clearStarted();
        tap(work.findViewById(R.id.tv_right));
        assertEquals(MyResumeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
