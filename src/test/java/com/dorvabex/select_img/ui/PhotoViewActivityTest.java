/*
 * Checks the picture viewer end to end. `PhotoViewActivity.startActivity` is called on a bare host
 * activity, and the intent it starts is captured from Robolectric and used to build the viewer.
 * The test then checks that the page counter counts from 1 while the pager index counts from 0, so
 * starting index 1 reads "2/3".
 */
package com.dorvabex.select_img.ui;

import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorvabex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import com.velrania.user.StandIn;

/**
 * The picture viewer, opened on the second of three pictures as the sign statistics and the
 * message screens open it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void opensOnTheGivenPictureAndCountsThePages() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoViewActivity.startActivity(host, Arrays.asList("file:///a.png", "file:///b.png", "file:///c.png"), 1);
        // `startActivity` only records the intent on the host. The viewer is not created until the
        // next line builds it from that intent, so whatever extras `startActivity` sets reach it
        // unchanged.
        Intent intent = shadowOf(host).getNextStartedActivity();
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();

        TextView pageNum = activity.findViewById(R.id.tv_num);
        ViewPager pager = activity.findViewById(R.id.hvp);
        assertEquals("2/3", pageNum.getText().toString());
        assertEquals(1, pager.getCurrentItem());

        // The counter is read right after turning the pager, with no looper idling, so it must
        // update synchronously with the page change.
        pager.setCurrentItem(2);
        assertEquals("3/3", pageNum.getText().toString());

        // The back control finishes the viewer instead of moving to another screen.
        tap(activity.findViewById(R.id.lly_back));
        assertTrue(activity.isFinishing());
    }
}
