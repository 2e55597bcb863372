/*
 * Builds one vertical icon-and-title child per CustomTabEntity. currentTab is the single source
 * for styling, the indicator and which fragment is visible. setTabData rebuilds all children; the
 * fragment overload first adds every fragment hidden in one transaction, then shows the current
 * one. A tap either switches tabs through setCurrentTab and reports onTabSelect, or reports
 * onTabReselect for the tab already chosen. Child index, entity index and fragment index are taken
 * to line up.
 */
package com.dorvabex.weight.flycotablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvabex.weight.flycotablayout.listener.CustomTabEntity;
import com.dorvabex.weight.flycotablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal tabs (icon and title) with a line under the current one. With fragments, picking
 * a tab shows its fragment in the container and hides the others.
 */
public class CommonTabLayout extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#FF6A3C");
    private static final int UNSELECTED_COLOR = Color.parseColor("#666666");

    private final List<CustomTabEntity> tabEntities = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentTab;
    private OnTabSelectListener listener;
    private FragmentManager fragmentManager;
    private int containerViewId;
    /**
     * Null until the fragment overload of setTabData runs; until then showFragment does nothing.
     */
    private List<Fragment> fragments;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this the indicator would not be drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setTabData(List<? extends CustomTabEntity> tabEntities) {
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        notifyDataSetChanged();
    }

    /**
     * Tabs whose fragments (one per tab, same order) are put in containerViewId; the first is shown.
     */
    public void setTabData(List<? extends CustomTabEntity> tabEntities, FragmentManager fragmentManager, int containerViewId, List<? extends Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerViewId = containerViewId;
        // Copied, so later changes to the caller's list do not shift the tab-to-fragment indexes.
        this.fragments = new ArrayList<>(fragments);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : this.fragments) {
            transaction.add(containerViewId, fragment);
            transaction.hide(fragment);
        }
        // commitAllowingStateLoss lets this run even after the host's state is saved, at the cost
        // of the transaction not being restored.
        transaction.commitAllowingStateLoss();
        setTabData(tabEntities);
        // Runs after setTabData, so currentTab has already been clamped to the new tab count.
        showFragment(currentTab);
    }

    private void notifyDataSetChanged() {
        // Every call rebuilds the tab views from scratch, and each click listener captures its own
        // position.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            CustomTabEntity entity = tabEntities.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // An icon slot is made only when the entity has some icon; updateTabStyles finds it by
            // type.
            if (entity.getTabSelectedIcon() != 0 || entity.getTabUnselectedIcon() != 0) {
                ImageView icon = new ImageView(getContext());
                tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            }
            TextView title = new TextView(getContext());
            title.setText(entity.getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab already shown does not rerun setCurrentTab; the listener
                    // gets onTabReselect instead.
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the index valid when the new list is shorter. For example, on tab 2 and given two
        // tabs, tab 0 is chosen.
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            for (int j = 0; j < tab.getChildCount(); j++) {
                View child = tab.getChildAt(j);
                if (child instanceof ImageView) {
                    // A zero resource for this state leaves the previous image in place.
                    int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
                    if (icon != 0) {
                        ((ImageView) child).setImageResource(icon);
                    }
                } else if (child instanceof TextView) {
                    ((TextView) child).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
                }
            }
        }
        // Redraws so onDraw moves the indicator.
        invalidate();
    }

    public void setCurrentTab(int currentTab) {
        // An index of count or more draws no indicator and shows no fragment. The select listener
        // is called only from taps, never from here.
        this.currentTab = currentTab;
        updateTabStyles();
        showFragment(currentTab);
    }

    public int getCurrentTab() {
        return currentTab;
    }


    private void showFragment(int position) {
        if (fragmentManager == null || fragments == null || position >= fragments.size()) {
            return;
        }
        // One transaction shows the chosen fragment and hides all the others, so exactly one is
        // visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab < getChildCount()) {
            View tab = getChildAt(currentTab);
            float density = getResources().getDisplayMetrics().density;
            float width = 20 * density;
            // The indicator is 20 dp wide and 3 dp tall, centred under the tab at the bottom edge.
            // For example, density 2, tab left 100 and width 120 give width 40 and left 100 + (120
            // - 40) / 2 = 140.
            float left = tab.getLeft() + (tab.getWidth() - width) / 2;
            canvas.drawRect(left, getHeight() - 3 * density, left + width, getHeight(), indicatorPaint);
        }
    }
}
