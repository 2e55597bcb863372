/*
 * Robolectric tests of the collected-posts list opened with a plain intent. Each test signs in as
 * a different account, so the server's data for that account decides the rows. There is one post
 * to take out, a post taking an attachment resume next to a closed post, and a post whose sending
 * needs a fuller resume. open builds a new activity each time, so reopening shows what the server
 * kept.
 */
package com.velrania.user.module.job_post.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.web.entity.WebInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.nextStarted;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.signIn;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.home.HomeJobsTesting.awaitRows;
import static com.velrania.user.module.home.HomeJobsTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 职位收藏, as the web home opens it (a plain intent): the user's collected posts, and taking one out.
 */
@RunWith(RobolectricTestRunner.class)
public class JobPostCollectActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    private static JobPostCollectActivity open() {
        return Robolectric.buildActivity(JobPostCollectActivity.class, new Intent(app(), JobPostCollectActivity.class))
                .setup().get();
    }

    @Test
    public void aCollectedPostIsListedAndTakenOut() {
        signIn("13800000001");
        JobPostCollectActivity collect = open();
        RecyclerView posts = collect.findViewById(R.id.recycler_view);
        awaitRows(posts, 1);
        assertEquals("机械设计助理", text(posts, 0, R.id.tv_name));

        // Taking a post out needs confirming in a dialog. awaitRows with 0 then waits until the
        // row has left the list after the server answers.
        tap(row(posts, 0).findViewById(R.id.rly_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        awaitRows(posts, 0);

        // the stand-in kept it: opened again, the list is empty
        JobPostCollectActivity again = open();
        // The new activity loads from the server again, so a visible empty view shows the removal
        // was kept and not only dropped on screen.
        View empty = again.findViewById(R.id.empty);
        assertTrue("empty shown", StandIn.await(() -> empty.getVisibility() == View.VISIBLE));
    }

    @Test
    public void aPostTakingAnAttachmentResumeAndAClosedPostShowTheirButtons() {
        signIn("13800003405");
        RecyclerView posts = open().findViewById(R.id.recycler_view);
        awaitRows(posts, 2);
        assertEquals("投递简历(附件)", text(posts, 0, R.id.tv_delivery));
        assertEquals("该职位已失效", text(posts, 1, R.id.tv_delivery));
        // The closed post's button has no click listener, so a tap on it does nothing.
        assertFalse(row(posts, 1).findViewById(R.id.tv_delivery).hasOnClickListeners());
    }

    @Test
    public void sendingAnIncompleteResumeAsksForItToBeCompleted() {
        signIn("13800003406");
        JobPostCollectActivity collect = open();
        RecyclerView posts = collect.findViewById(R.id.recycler_view);
        awaitRows(posts, 1);
        tap(row(posts, 0).findViewById(R.id.tv_delivery));
        // The first dialog confirms sending. The server's refusal then brings a second dialog,
        // whose text is awaited below.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));

        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && StandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先补全简历")));
        // Earlier recorded intents are dropped so that nextStarted returns only the one started by
        // confirming the second dialog.
        StandIn.clearStarted();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        assertEquals(UrlConfig.studentUrl + "myresume", ((WebInfo) nextStarted().getSerializableExtra("DATA")).getUrl());
    }
}
