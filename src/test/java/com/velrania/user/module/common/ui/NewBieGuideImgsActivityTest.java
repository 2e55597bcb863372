/*
 * Pages through the four-image guide. Only the last page carries a click listener, and tapping it
 * finishes the screen.
 */
package com.velrania.user.module.common.ui;

import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velrania.user.R;
import com.velrania.user.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewBieGuideImgsActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * Returns the first attached page that has a click listener, or null when none has one.
     * ViewPager keeps only the current page and its neighbours attached, so the answer depends on
     * the current item.
     */
    private static View clickablePage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void pagesThroughTheGuideAndTheLastImageLeavesIt() {
        // As the version guide opens it: no extras
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBieGuideImgsActivity.class);
        NewBieGuideImgsActivity activity = Robolectric.buildActivity(NewBieGuideImgsActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.guide_viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        // Only the last image leaves the guide
        assertEquals(null, clickablePage(pager));
        // Jumps without smooth scrolling, and idling then lets the pager attach page 3.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View last = clickablePage(pager);
        assertNotNull(last);
        assertFalse(activity.isFinishing());
        tap(last);
        assertTrue(activity.isFinishing());
    }
}
