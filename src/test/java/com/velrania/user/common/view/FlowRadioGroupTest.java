/*
 * Tests FlowRadioGroup both as a radio group and as a wrapping layout, building each group in code
 * from RadioButtons with fixed 120 by 40 layout params. One test checks that only one button stays
 * checked and what the listener reports. The other measures the group at an exact width of 300 and
 * reads child positions after layout.
 */
package com.velrania.user.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import com.velrania.user.StandIn;

@RunWith(RobolectricTestRunner.class)
public class FlowRadioGroupTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    private FlowRadioGroup group(RadioButton... buttons) {
        Context context = RuntimeEnvironment.getApplication();
        FlowRadioGroup group = new FlowRadioGroup(context);
        for (RadioButton b : buttons) {
            // MarginLayoutParams with no margins make every child exactly 120 by 40, and the row
            // arithmetic in the layout test depends on that.
            group.addView(b, new ViewGroup.MarginLayoutParams(120, 40));
        }
        return group;
    }

    @Test
    public void checkingAButtonUnchecksTheOtherAndReportsItsId() {
        Context context = RuntimeEnvironment.getApplication();
        RadioButton rb1 = new RadioButton(context);
        RadioButton rb2 = new RadioButton(context);
        FlowRadioGroup group = group(rb1, rb2);
        final List<Integer> reported = new ArrayList<>();
        group.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup g, int checkedId) {
                reported.add(checkedId);
            }
        });
        rb1.setChecked(true);
        rb2.setChecked(true);
        assertFalse(rb1.isChecked());
        assertTrue(rb2.isChecked());
        // Two reports, one per setChecked(true) call; the second carries rb2's id.
        assertEquals(2, reported.size());
        assertEquals(rb2.getId(), (int) reported.get(1));
    }

    @Test
    public void aButtonThatDoesNotFitGoesToTheNextRow() {
        Context context = RuntimeEnvironment.getApplication();
        RadioButton rb1 = new RadioButton(context);
        RadioButton rb2 = new RadioButton(context);
        RadioButton rb3 = new RadioButton(context);
        FlowRadioGroup group = group(rb1, rb2, rb3);
        // A width of 300 fits two 120-wide buttons (240) but not a third (360), so rb3 wraps. The
        // height is UNSPECIFIED, so the group sizes itself to its rows.
        group.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Children get their positions only in layout; after measure alone, getLeft and getTop
        // would still read 0.
        group.layout(0, 0, 300, group.getMeasuredHeight());
        // Two rows of 40 give 80.
        assertEquals(80, group.getMeasuredHeight());
        assertEquals(120, rb2.getLeft());
        // rb3 starts the second row at x 0 and y 40, directly under the first row.
        assertEquals(0, rb3.getLeft());
        assertEquals(40, rb3.getTop());
    }
}
