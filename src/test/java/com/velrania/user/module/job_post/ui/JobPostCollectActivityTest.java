package com.velrania.user.module.job_post.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.signIn;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.home.HomeJobsTesting.awaitRows;
import static com.velrania.user.module.home.HomeJobsTesting.text;
import static org.junit.Assert.assertEquals;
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

        tap(row(posts, 0).findViewById(R.id.rly_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        awaitRows(posts, 0);

        // the stand-in kept it: opened again, the list is empty
        JobPostCollectActivity again = open();
        View empty = again.findViewById(R.id.empty);
        assertTrue("empty shown", StandIn.await(() -> empty.getVisibility() == View.VISIBLE));
    }
}
