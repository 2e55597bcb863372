/*
 * Opens `DatePickerWindow` over a plain `TextView` anchor with explicit minimum and maximum
 * calendars and a start date. The tests turn its wheels and read the `Date` the selection listener
 * gets on OK. While shown, the window dims the activity to alpha 0.3, and it restores 1 after
 * closing. Turned wheels settle by scrolling, so tests idle the main looper and call
 * `computeScroll` in rounds before confirming. The last test drives a bare `WheelView` with touch
 * events to check how far a drag moves it.
 */
package com.dorvabex.weight;

import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.R;
import com.dorvabex.weight.wheel.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import com.velrania.user.StandIn;

/**
 * The year-month picker as the sign screens open it (SignPlanPresenter): from January 2008 to
 * now, starting on this month.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerWindowTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * Sets up the window as the sign screens do: minimum 1 January 2008 (time of day taken from
     * now), maximum now, starting on today in `YEAR_MONTH` mode. `picked` is a one-element array
     * so the anonymous listener can write the result back.
     */
    private static DatePickerWindow openPicker(Activity activity, View anchor, final Date[] picked) {
        DatePickerWindow window = new DatePickerWindow(activity, anchor);
        window.setTitle("选择年月");
        Calendar min = Calendar.getInstance();
        // `Calendar` months count from 0, so 0 is January.
        min.set(2008, 0, 1);
        window.getDatePicker().setmMinCalendar(min);
        Calendar max = Calendar.getInstance();
        window.getDatePicker().setmMaxCalendar(max);
        window.getDatePicker().setDate(Calendar.getInstance(), DatePicker.Type.YEAR_MONTH);
        window.setOnDateSelectedListener(new DatePickerWindow.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                picked[0] = date;
            }
        });
        window.show();
        shadowOf(Looper.getMainLooper()).idle();
        return window;
    }

    @Test
    public void theYearAndMonthTurnedToAreHandedOnWithOk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView anchor = new TextView(activity);
        activity.setContentView(anchor);
        Date[] picked = new Date[1];
        DatePickerWindow window = openPicker(activity, anchor, picked);
        // While open, the window dims the activity to 0.3 alpha.
        assertEquals(0.3f, activity.getWindow().getAttributes().alpha, 0.001f);

        DatePicker picker = window.getDatePicker();
        WheelView yearWheel = picker.findViewById(R.id.wv_year);
        WheelView monthWheel = picker.findViewById(R.id.wv_month);
        // A year back, then March (the earlier year shows all twelve months).
        yearWheel.setCurrentItem(yearWheel.getCurrentItem() - 1);
        monthWheel.setCurrentItem(2);
        // OK hands the chosen year and month to the listener and closes the window.
        tap(picker.getRootView().findViewById(R.id.tv_ok));

        Calendar result = Calendar.getInstance();
        result.setTime(picked[0]);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1, result.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, result.get(Calendar.MONTH));
        // The alpha is checked after idling, since the work done on dismissal runs through the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void turningTheMonthAndTheYearKeepsTheDayAndTheMonthPicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView anchor = new TextView(activity);
        activity.setContentView(anchor);
        DatePickerWindow window = new DatePickerWindow(activity, anchor);
        Calendar min = Calendar.getInstance();
        // The range runs from 10 March 2024 to 31 December 2025, and the start date of 20 March
        // 2024 lies inside it.
        min.set(2024, Calendar.MARCH, 10);
        window.getDatePicker().setmMinCalendar(min);
        Calendar max = Calendar.getInstance();
        max.set(2025, Calendar.DECEMBER, 31);
        window.getDatePicker().setmMaxCalendar(max);
        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.MARCH, 20);
        // `YEAR_MONTH_DAY` adds the day wheel, so the picked day can be checked as well.
        window.getDatePicker().setDate(start, DatePicker.Type.YEAR_MONTH_DAY);
        Date[] picked = new Date[1];
        window.setOnDateSelectedListener(date -> picked[0] = date);
        window.show();
        shadowOf(Looper.getMainLooper()).idle();

        DatePicker picker = window.getDatePicker();
        WheelView monthWheel = picker.findViewById(R.id.wv_month);
        // From March, whose days start on the 10th, to April; then from 2024, whose months start
        // in March, to 2025.
        monthWheel.setCurrentItem(monthWheel.getCurrentItem() + 1);
        ((WheelView) picker.findViewById(R.id.wv_year)).setCurrentItem(1);
        // Each round moves the clock 50 ms and lets the month wheel advance its scroll. Twenty
        // rounds, one second, let both turns settle before OK reads the wheels.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            monthWheel.computeScroll();
        }
        tap(picker.getRootView().findViewById(R.id.tv_ok));

        Calendar result = Calendar.getInstance();
        result.setTime(picked[0]);
        assertEquals(2025, result.get(Calendar.YEAR));
        assertEquals(Calendar.APRIL, result.get(Calendar.MONTH));
        // In 2024 the month wheel starts at March, so index 0+1 is April. In 2025 it starts at
        // January, where index 1 would be February. April and day 20 both survive, so the picker
        // keeps values by meaning, not by wheel index.
        assertEquals(20, result.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void cancelHandsNothingOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView anchor = new TextView(activity);
        activity.setContentView(anchor);
        Date[] picked = new Date[1];
        DatePickerWindow window = openPicker(activity, anchor, picked);
        // Cancel closes without calling the listener, so the slot stays null.
        tap(window.getDatePicker().getRootView().findViewById(R.id.tv_cancel));
        assertEquals(null, picked[0]);
    }

    @Test
    public void draggingTheWheelUpByTwoRowsMovesTwoItemsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        // 24 values from 0 to 23, so the item index equals the number shown.
        wheel.setViewAdapter(new com.dorvabex.weight.wheel.adapters.NumericWheelAdapter(activity, 0, 23));
        activity.setContentView(wheel);
        // An exact width of 400 with an unspecified height lets the wheel choose its own height,
        // which the next lines divide into five rows.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, wheel.getMeasuredWidth(), wheel.getMeasuredHeight());
        // For example, a 250-pixel wheel gives 50-pixel rows and a 100-pixel drag.
        int rowHeight = wheel.getMeasuredHeight() / 5;
        final int[] changed = new int[1];
        wheel.addChangingListener((w, oldValue, newValue) -> changed[0] = newValue);

        long t = SystemClock.uptimeMillis();
        float x = 200;
        float y = wheel.getMeasuredHeight() / 2f;
        // The press starts at the vertical centre.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Slowly, in small steps, so it is a drag and not a fling.
        for (int i = 1; i <= 20; i++) {
            // Twenty moves 50 ms apart, each 1/20 of the two-row distance. y decreases, dragging
            // the content up towards later items.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y - rowHeight * 2f * i / 20, 0));
        }
        // Release comes 100 ms after the last move, at the full two-row offset.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y - rowHeight * 2f, 0));
        // Lets any settling scroll finish so the current item is final before it is read.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            wheel.computeScroll();
        }
        assertEquals(2, wheel.getCurrentItem());
        // The changing listener's last `newValue` is 2 as well.
        assertEquals(2, changed[0]);
    }
}
