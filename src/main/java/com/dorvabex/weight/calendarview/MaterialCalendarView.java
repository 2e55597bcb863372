/*
 * Builds a paged month calendar from plain views. The constructor stacks a title bar with arrows,
 * a weekday row and a ViewPager whose MonthAdapter makes one MonthView per month between minDate
 * and maxDate. Page positions and months convert through monthIndex and monthAt, both counted from
 * minDate's month. currentPosition mirrors the pager's page so the title and arrows stay in step.
 * Selection, range and decorators live in this outer object, and every change to them calls
 * adapter.refresh(), which rebinds each live DayView. Range changes go through a State object and
 * its commit(), which rebuilds all pages.
 */
package com.dorvabex.weight.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A month calendar: an optional title bar, the weekday names (Sunday first) and a grid of days,
 * paged month by month between the minimum and maximum dates. Tapping a day in range selects it;
 * decorators style days.
 */
public class MaterialCalendarView extends LinearLayout {
    /**
     * Header order must match MonthView, which starts each row on Sunday (Calendar.DAY_OF_WEEK 1).
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");
    private static final int DISABLED_TEXT_COLOR = Color.parseColor("#CCCCCC");
    private static final int SELECTED_COLOR = Color.parseColor("#FF6A3C");

    private final LinearLayout topbar;
    private final TextView titleView;
    private final LinearLayout weekBar;
    private final ViewPager pager;
    private final MonthAdapter adapter = new MonthAdapter();
    private final List<DayViewDecorator> decorators = new ArrayList<>();

    /**
     * Default paging bounds; State.commit() falls back to the same values when a bound is null.
     */
    private CalendarDay minDate = new CalendarDay(1970, 0, 1);
    private CalendarDay maxDate = new CalendarDay(2099, 11, 31);
    /**
     * Null until a day is picked or set; DayView compares its day with it on every bind.
     */
    private CalendarDay selectedDate;
    /**
     * Pager page shown, as a month offset from minDate. It is set to -1 only briefly inside
     * State.commit(), to force goToMonth to move.
     */
    private int currentPosition;
    /**
     * Fixed day width in pixels. Zero or less (the default -1) lets the seven columns share the
     * row by weight; it is read only when a MonthView is built.
     */
    private int tileWidth = -1;
    /**
     * Height of one week row; the pager is always six of these tall.
     */
    private int tileHeight;
    private OnDateChangedListener dateChangedListener;
    private OnMonthChangedListener monthChangedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        tileHeight = (int) (44 * density);

        topbar = new LinearLayout(context);
        topbar.setGravity(Gravity.CENTER);
        TextView prev = arrow("<", -1);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(DEFAULT_TEXT_COLOR);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        TextView next = arrow(">", 1);
        topbar.addView(prev, new LayoutParams((int) (48 * density), (int) (44 * density)));
        topbar.addView(titleView, new LayoutParams(0, (int) (44 * density), 1));
        topbar.addView(next, new LayoutParams((int) (48 * density), (int) (44 * density)));
        addView(topbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        weekBar = new LinearLayout(context);
        for (String weekDay : WEEK_DAYS) {
            TextView tv = new TextView(context);
            tv.setText(weekDay);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            weekBar.addView(tv, new LayoutParams(0, (int) (32 * density), 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(adapter);
        // Fires for arrow taps, swipes and goToMonth jumps alike, so the title and the month
        // listener are updated in this one place.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTitle();
                if (monthChangedListener != null) {
                    monthChangedListener.onMonthChanged(MaterialCalendarView.this, monthAt(position));
                }
            }
        });
        // Six rows fit every month, since a month spans at most six Sunday-first weeks.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, tileHeight * 6));
        // Starts on today's month, clamped into the default range.
        goToMonth(CalendarDay.today());
    }

    /**
     * Makes a title-bar arrow that moves the pager by step pages (-1 back, 1 forward). Taps past
     * the first or last month are ignored, and the page listener then updates the title and tells
     * the listener.
     */
    private TextView arrow(String text, final int step) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(DEFAULT_TEXT_COLOR);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int target = currentPosition + step;
                if (target >= 0 && target < adapter.getCount()) {
                    pager.setCurrentItem(target, true);
                }
            }
        });
        return tv;
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * refresh() only rebinds live pages, and layout params are set when a MonthView is built, so
     * the new width shows on pages created afterwards.
     */
    public void setTileWidth(int tileWidth) {
        this.tileWidth = tileWidth;
        adapter.refresh();
    }

    /**
     * Resizes the pager to six rows of the new height; the day rows split that height by equal
     * weight.
     */
    public void setTileHeight(int tileHeight) {
        this.tileHeight = tileHeight;
        ViewGroup.LayoutParams lp = pager.getLayoutParams();
        lp.height = tileHeight * 6;
        pager.setLayoutParams(lp);
        adapter.refresh();
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.dateChangedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        this.monthChangedListener = listener;
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    /**
     * Selects the day (without telling the listener) and shows its month.
     */
    public void setSelectedDate(Date date) {
        // A null result from CalendarDay.from clears the selection and leaves the shown month
        // alone. refresh still runs, so the old circle goes away.
        selectedDate = CalendarDay.from(date);
        if (selectedDate != null) {
            goToMonth(selectedDate);
        }
        adapter.refresh();
    }

    /**
     * Shows the month of date; the month listener is told.
     */
    public void setCurrentDate(Date date) {
        CalendarDay day = CalendarDay.from(date);
        if (day != null) {
            goToMonth(day);
        }
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        adapter.refresh();
    }

    /**
     * Adds in argument order. Order matters because later decorators override earlier text styles
     * and backgrounds, while dots accumulate.
     */
    public void addDecorators(DayViewDecorator... decorators) {
        for (DayViewDecorator decorator : decorators) {
            this.decorators.add(decorator);
        }
        adapter.refresh();
    }

    /**
     * Applies the decorators again (after what they decorate has changed).
     */
    public void invalidateDecorators() {
        adapter.refresh();
    }

    /**
     * state() and edit() both return a fresh State seeded with the current bounds; nothing changes
     * until its commit().
     */
    public State state() {
        return new State();
    }

    public State edit() {
        return new State();
    }

    /**
     * Counts months from minDate's month to day's month. For example, min in month 10 of year Y
     * and a day in month 2 of year Y+1 give 12 + 2 - 10 = 4. The result is negative before
     * minDate, so callers clamp it.
     */
    private int monthIndex(CalendarDay day) {
        return (day.getYear() - minDate.getYear()) * 12 + day.getMonth() - minDate.getMonth();
    }

    private CalendarDay monthAt(int position) {
        // Inverse of monthIndex: counts months from year zero, then splits by 12, and always
        // returns day 1. For example, min month 10 of year Y at position 3 totals Y*12 + 13, which
        // gives year Y+1, month 1.
        int months = minDate.getYear() * 12 + minDate.getMonth() + position;
        return new CalendarDay(months / 12, months % 12, 1);
    }

    private void goToMonth(CalendarDay day) {
        // Clamps to [0, count - 1], so a date outside the range shows the first or last month.
        int index = Math.max(0, Math.min(adapter.getCount() - 1, monthIndex(day)));
        // Already on that page, setCurrentItem would not fire onPageSelected. So only the title is
        // refreshed, and the month listener is not told.
        if (index == pager.getCurrentItem() && index == currentPosition) {
            updateTitle();
            return;
        }
        // Jumps without animation; when the page changes, onPageSelected also runs and tells the
        // month listener. currentPosition is set here as well, so updateTitle reads the new page
        // either way.
        pager.setCurrentItem(index, false);
        currentPosition = index;
        updateTitle();
    }

    private void updateTitle() {
        CalendarDay month = monthAt(currentPosition);
        // CalendarDay months are zero-based, hence + 1 for display.
        titleView.setText(month.getYear() + "年" + (month.getMonth() + 1) + "月");
    }

    private void onDayClicked(CalendarDay day) {
        // Taps outside minDate..maxDate are dropped; such days are also disabled by DayView.bind.
        if (!day.isInRange(minDate, maxDate)) {
            return;
        }
        selectedDate = day;
        // Rebinds all live pages, so the old day loses its circle and the new one gets it. The
        // listener always receives selected = true.
        adapter.refresh();
        if (dateChangedListener != null) {
            dateChangedListener.onDateChanged(this, day, true);
        }
    }

    /**
     * The range of dates the calendar pages through; change it with edit() ... commit().
     */
    public class State {

        /**
         * edit() and builder() return the same object, so calls chain like
         * state().edit().setMinimumDate(d).commit().
         */
        public State edit() {
            return this;
        }

        public State builder() {
            return this;
        }

        /**
         * Seeded from the bounds when the State is created. A bound another State committed in
         * between is overwritten by this commit.
         */
        private CalendarDay newMin = minDate;
        private CalendarDay newMax = maxDate;

        public State setMinimumDate(Date date) {
            newMin = CalendarDay.from(date);
            return this;
        }

        public State setMaximumDate(Date date) {
            newMax = CalendarDay.from(date);
            return this;
        }

        public void commit() {
            // Remembers the shown month before positions shift, since page numbers are counted
            // from minDate.
            CalendarDay shown = monthAt(currentPosition);
            minDate = newMin != null ? newMin : new CalendarDay(1970, 0, 1);
            maxDate = newMax != null ? newMax : new CalendarDay(2099, 11, 31);
            // getItemPosition returns POSITION_NONE, so every page is destroyed and rebuilt for
            // the new count and months.
            adapter.notifyDataSetChanged();
            // Forces goToMonth past its early return, so the pager is set and the title redone
            // even when the index number is unchanged.
            currentPosition = -1;
            goToMonth(shown);
            // Rebinds live pages so enabled and disabled days follow the new range.
            adapter.refresh();
        }
    }

    private class MonthAdapter extends PagerAdapter {
        /**
         * Live pages only: added in instantiateItem and removed in destroyItem, so refresh() never
         * touches pages the pager dropped.
         */
        private final List<MonthView> views = new ArrayList<>();

        @Override
        public int getCount() {
            // Inclusive month count between the bounds, at least 1, so a max before min still
            // gives one page. For example, month 10 of Y to month 1 of Y+1 gives 12 + 1 - 10 + 1 =
            // 4.
            return Math.max(1, (maxDate.getYear() - minDate.getYear()) * 12 + maxDate.getMonth() - minDate.getMonth() + 1);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView view = new MonthView(getContext(), monthAt(position));
            container.addView(view);
            views.add(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            views.remove(object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes notifyDataSetChanged drop and rebuild every page, since each page's month
            // depends on minDate.
            return POSITION_NONE;
        }

        void refresh() {
            for (MonthView view : views) {
                view.bind();
            }
        }
    }

    /**
     * One month: six rows of seven days, Sunday first.
     */
    private class MonthView extends LinearLayout {
        /**
         * The page's month, always on day 1 because it comes from monthAt. bind compares each
         * cell's year and month with it.
         */
        private final CalendarDay month;
        private final List<DayView> dayViews = new ArrayList<>();

        MonthView(Context context, CalendarDay month) {
            super(context);
            this.month = month;
            setOrientation(VERTICAL);
            Calendar calendar = month.getCalendar();
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this is the number of cells before the
            // first day. Backing up that many days starts the grid on Sunday; for example, a month
            // that begins on Wednesday (4) starts the grid 3 days earlier.
            int firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            calendar.add(Calendar.DAY_OF_MONTH, -firstWeekDay);
            // Always 42 cells. Days of the neighbouring months are created but hidden by bind.
            for (int row = 0; row < 6; row++) {
                LinearLayout rowView = new LinearLayout(context);
                rowView.setGravity(Gravity.CENTER_HORIZONTAL);
                for (int col = 0; col < 7; col++) {
                    DayView dayView = new DayView(context, CalendarDay.from(calendar));
                    dayViews.add(dayView);
                    // tileWidth > 0 gives fixed-width cells centred in the row; otherwise the
                    // seven cells share the width equally.
                    LayoutParams lp = tileWidth > 0 ? new LayoutParams(tileWidth, LayoutParams.MATCH_PARENT)
                            : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                    rowView.addView(dayView, lp);
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                addView(rowView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            bind();
        }

        void bind() {
            for (DayView dayView : dayViews) {
                // Only days of this page's month are shown. The year is compared too, so the same
                // month in another year never matches.
                dayView.bind(dayView.day.getMonth() == month.getMonth() && dayView.day.getYear() == month.getYear());
            }
        }
    }

    /**
     * A day cell showing the day number. bind() sets its styling, and onDraw adds the selection
     * circle behind the text and the decorator dots near the bottom.
     */
    private class DayView extends TextView {
        final CalendarDay day;
        private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Each entry is {colour, radius}, as read by onDraw.
         */
        private final List<int[]> dots = new ArrayList<>();
        private boolean selected;

        DayView(Context context, CalendarDay day) {
            super(context);
            this.day = day;
            setGravity(Gravity.CENTER);
            setText(String.valueOf(day.getDay()));
            selectPaint.setColor(SELECTED_COLOR);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClicked(DayView.this.day);
                }
            });
        }

        void bind(boolean inMonth) {
            // INVISIBLE rather than GONE, so the cell keeps its slot in the seven-column row.
            if (!inMonth) {
                setVisibility(INVISIBLE);
                return;
            }
            setVisibility(VISIBLE);
            boolean enabled = day.isInRange(minDate, maxDate);
            setEnabled(enabled);
            // Size, colour and background are reset on every bind because cells are rebound after
            // decorator or selection changes; without this, a removed decoration would stay.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setTextColor(enabled ? DEFAULT_TEXT_COLOR : DISABLED_TEXT_COLOR);
            setBackgroundColor(Color.TRANSPARENT);
            dots.clear();
            DayViewFacade facade = new DayViewFacade();
            // Decorators run in the order added, on one facade. A later text style or background
            // overrides an earlier one, and dots from all of them are kept.
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            // Zero means no style was set. Disabled days keep the grey colour even when styled.
            if (facade.textAppearance != 0 && enabled) {
                setTextAppearance(facade.textAppearance);
            }
            if (facade.backgroundColor != null) {
                setBackgroundColor(facade.backgroundColor);
            }
            dots.addAll(facade.dots);
            selected = day.equals(selectedDate);
            // Set last, so white text on the circle wins over decorator styles.
            if (selected) {
                setTextColor(Color.WHITE);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (selected) {
                // The circle spans 80% of the smaller side. It is drawn before super.onDraw so the
                // number stays on top.
                float r = Math.min(getWidth(), getHeight()) / 2f * 0.8f;
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, selectPaint);
            }
            super.onDraw(canvas);
            float x = getWidth() / 2f;
            float offset = 0;
            for (int[] dot : dots) {
                dotPaint.setColor(dot[0]);
                // Each dot is at least 2 px in radius, with its centre two radii above the bottom
                // edge. The next dot starts 3 radii to the right; for example, radius 3 gives
                // centres at x, x + 9 and x + 18.
                float radius = Math.max(dot[1], 2);
                canvas.drawCircle(x + offset, getHeight() - radius * 2, radius, dotPaint);
                offset += radius * 3;
            }
        }
    }
}
