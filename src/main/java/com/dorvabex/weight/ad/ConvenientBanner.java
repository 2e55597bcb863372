/*
 * Places a ViewPager and a bottom row of dots in a RelativeLayout and drives both from one data
 * list. When looping, the adapter reports LOOP_FACTOR times the item count and maps each page back
 * to an item with position modulo the size. It starts near the middle so both directions have
 * room. A posted runnable advances one page every turningTime ms while turning is set, and attach
 * and detach repost or remove it. The pager has no adapter until setPages runs.
 */
package com.dorvabex.weight.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvabex.weight.ad.holder.BannerHolder;
import com.dorvabex.weight.ad.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of pages (one per item, made by the holders of a creator) that can loop, turn by
 * itself every so many ms, and show dots for the pages.
 */
public class ConvenientBanner<T> extends RelativeLayout {
    /**
     * How many times a looping banner repeats its data; for example, 3 items give 900 pages.
     */
    private static final int LOOP_FACTOR = 300;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> indicators = new ArrayList<>();
    private final BannerAdapter adapter = new BannerAdapter();
    private CBViewHolderCreator creator;
    private List<T> datas = new ArrayList<>();
    private boolean canLoop = true;
    private int[] indicatorRes;
    private long turningTime;
    /**
     * Set only by startTurning, and only when the banner may loop.
     */
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling itself once turning ends or when there is at most one page.
            if (turning && adapter.getCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                // Reposts itself, so a single turnTask keeps the banner turning until it is
                // removed.
                postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // ViewPager uses an id to save and restore its state.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicatorLayout, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with every page change, whether it comes from a swipe,
                // setCurrentItem or turnTask.
                updateIndicators();
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator<? extends BannerHolder> creator, List<T> datas) {
        this.creator = creator;
        this.datas = datas == null ? new ArrayList<T>() : datas;
        viewPager.setAdapter(adapter);
        // Jumps to the start page without animation before the dots are built, so updateIndicators
        // reads the start page.
        viewPager.setCurrentItem(startPosition(), false);
        buildIndicators();
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        // The flag changes getCount, so the adapter, start page and dots are rebuilt together.
        notifyDataSetChanged();
        return this;
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        // Every data change resets the banner to its start page.
        viewPager.setCurrentItem(startPosition(), false);
        buildIndicators();
    }

    /**
     * Dots for the pages: indicatorRes[0] for the others, indicatorRes[1] for the current one.
     */
    public ConvenientBanner setPageIndicator(int[] indicatorRes) {
        this.indicatorRes = indicatorRes;
        buildIndicators();
        return this;
    }

    public ConvenientBanner startTurning(long turningTime) {
        this.turningTime = turningTime;
        // A banner that cannot loop never turns by itself, whatever time is given.
        turning = canLoop;
        // Removing first means calling this twice still leaves a single scheduled task.
        removeCallbacks(turnTask);
        if (turning) {
            postDelayed(turnTask, turningTime);
        }
        return this;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes after a reattach, because detaching removed the pending task.
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private int startPosition() {
        if (!canLoop || datas.isEmpty()) {
            return 0;
        }
        // The middle page, rounded down to a multiple of the size, so the banner opens on item 0.
        // For example, 3 items give 900 pages and a middle of 450, already a multiple of 3.
        int middle = adapter.getCount() / 2;
        return middle - middle % datas.size();
    }

    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        indicators.clear();
        // No dots are shown without dot images or for a single item.
        if (indicatorRes == null || datas.size() <= 1) {
            return;
        }
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            indicatorLayout.addView(dot, lp);
            indicators.add(dot);
        }
        updateIndicators();
    }

    private void updateIndicators() {
        if (indicatorRes == null || indicators.isEmpty()) {
            return;
        }
        // Maps the pager page back to an item; for example, page 451 of a 3-item loop lights dot
        // 1.
        int current = viewPager.getCurrentItem() % datas.size();
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(i == current ? indicatorRes[1] : indicatorRes[0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (datas.isEmpty()) {
                return 0;
            }
            // A single item never loops, so it cannot be swiped past itself.
            return canLoop && datas.size() > 1 ? datas.size() * LOOP_FACTOR : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a fresh holder and view from the creator; nothing is reused between
            // pages.
            int realPosition = position % datas.size();
            BannerHolder<T> holder = (BannerHolder<T>) creator.createHolder();
            View view = holder.createView(getContext());
            holder.updateUI(getContext(), realPosition, datas.get(realPosition));
            // The page view is itself the key object, which isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every live page, so
            // changed data always shows.
            return POSITION_NONE;
        }
    }
}
